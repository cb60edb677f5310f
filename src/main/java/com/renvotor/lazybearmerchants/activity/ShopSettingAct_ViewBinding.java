/*
 * Connects ShopSettingAct's annotated fields and click handler to views found under a source view.
 * The one-argument constructor uses the activity window's decor view as that source. The
 * two-argument constructor looks up each required view by id and stores it in the activity's
 * field. For each of the eight clickable views it also keeps a reference and sets a listener that
 * forwards to target.onClick. unbind clears those fields and listeners and can succeed only once.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.lazybearmerchants.R;

public class ShopSettingAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private ShopSettingAct target;

  /**
   * Each of the eight View fields keeps one clicked view so unbind can remove its listener.
   */
  private View view7f080105;

  private View view7f08022a;

  private View view7f0801ff;

  private View view7f080204;

  private View view7f0801e2;

  private View view7f0801ef;

  private View view7f080224;

  private View view7f080226;

  @UiThread
  public ShopSettingAct_ViewBinding(ShopSettingAct target) {
    // Uses the whole window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSettingAct_ViewBinding(final ShopSettingAct target, View source) {
    this.target = target;

    View view;
    // The quoted description names what depends on the view and is used in the error raised when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_hangye, "field 'tvHY' and method 'onClick'");
    target.tvHY = Utils.castView(view, R.id.tv_hangye, "field 'tvHY'", TextView.class);
    view7f0801ff = view;
    // Debounces rapid repeat clicks before forwarding to the activity's single onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leibie, "field 'tvLB' and method 'onClick'");
    target.tvLB = Utils.castView(view, R.id.tv_leibie, "field 'tvLB'", TextView.class);
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onClick'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    view7f0801e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view7f0801ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three amount fields are only looked up and cast; they get no click listener.
    target.edit_person_money = Utils.findRequiredViewAsType(source, R.id.edit_person_money, "field 'edit_person_money'", EditText.class);
    target.edit_all_money = Utils.findRequiredViewAsType(source, R.id.edit_all_money, "field 'edit_all_money'", EditText.class);
    target.edit_reduce_money = Utils.findRequiredViewAsType(source, R.id.edit_reduce_money, "field 'edit_reduce_money'", EditText.class);
    // The back, logo, picture and submit views are bound only for clicks, so the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_logo, "method 'onClick'");
    view7f080224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_pic, "method 'onClick'");
    view7f080226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f08022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSettingAct target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds the views.
    target.tvHY = null;
    target.tvLB = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.edit_person_money = null;
    target.edit_all_money = null;
    target.edit_reduce_money = null;

    // Removes each listener so the view no longer calls back into the activity.
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f0801e2.setOnClickListener(null);
    view7f0801e2 = null;
    view7f0801ef.setOnClickListener(null);
    view7f0801ef = null;
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f080224.setOnClickListener(null);
    view7f080224 = null;
    view7f080226.setOnClickListener(null);
    view7f080226 = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
  }
}

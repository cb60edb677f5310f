/*
 * Connects ShopLogoAct to its layout. The title and logo image are stored in the activity's
 * fields. The logo image, back button and submit button each get a debounced listener that
 * forwards to the activity's onClick. The three clickable views are kept in fields so unbind can
 * detach their listeners; unbind also nulls the activity's view fields and works only once.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.lazybearmerchants.R;

public class ShopLogoAct_ViewBinding implements Unbinder {
  private ShopLogoAct target;

  private View view7f090244;

  private View view7f09022a;

  private View view7f090468;

  @UiThread
  public ShopLogoAct_ViewBinding(ShopLogoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopLogoAct_ViewBinding(final ShopLogoAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // img_logo is both a field and a click target, so it is found once as a plain View and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'img_logo' and method 'onClick'");
    target.img_logo = Utils.castView(view, R.id.img_logo, "field 'img_logo'", ImageView.class);
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound only for clicks; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f090468 = view;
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
    ShopLogoAct target = this.target;
    // The first call clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.img_logo = null;

    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
  }
}

/*
 * Butter Knife binder for MerchantRZ3Act. The constructor finds each required view in the decor
 * view or a given root, fills the title and both ID-card image fields, and sends clicks on the two
 * card images, the back area and the submit button to the activity's onClick through debouncing
 * listeners. unbind nulls the three fields, detaches all four listeners and releases the views,
 * and it throws if called a second time.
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

public class MerchantRZ3Act_ViewBinding implements Unbinder {
  private MerchantRZ3Act target;

  private View imgIDCard1View;

  private View imgIDCard2View;

  private View llBackView;

  private View tvSubmitView;

  @UiThread
  public MerchantRZ3Act_ViewBinding(MerchantRZ3Act target) {
    // Without an explicit root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantRZ3Act_ViewBinding(final MerchantRZ3Act target, View source) {
    this.target = target;

    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    View view;
    // The description names both field and method so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.img_IDCard1, "field 'img_IDCard1' and method 'onClick'");
    target.img_IDCard1 = Utils.castView(view, R.id.img_IDCard1, "field 'img_IDCard1'", ImageView.class);
    imgIDCard1View = view;
    // Debouncing drops a repeat click before re-enable, so one tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_IDCard2, "field 'img_IDCard2' and method 'onClick'");
    target.img_IDCard2 = Utils.castView(view, R.id.img_IDCard2, "field 'img_IDCard2'", ImageView.class);
    imgIDCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and submit get listeners only; their views are kept so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    MerchantRZ3Act target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks these bindings as released.
    this.target = null;

    target.sameTopTitle = null;
    target.img_IDCard1 = null;
    target.img_IDCard2 = null;

    // Removing listeners breaks the link from the views back to the activity.
    imgIDCard1View.setOnClickListener(null);
    imgIDCard1View = null;
    imgIDCard2View.setOnClickListener(null);
    imgIDCard2View = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

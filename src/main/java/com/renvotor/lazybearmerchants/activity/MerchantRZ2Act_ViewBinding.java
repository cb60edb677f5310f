/*
 * Butter Knife binder for MerchantRZ2Act. The constructor finds each required view in the
 * activity's decor view or a given root, fills the title and licence-image fields, and routes
 * clicks on the licence image, back area and next button to the activity's onClick through
 * debouncing listeners. unbind clears the fields and listeners, and it may run only once.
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

public class MerchantRZ2Act_ViewBinding implements Unbinder {
  private MerchantRZ2Act target;

  private View imgYyzzView;

  private View llBackView;

  private View tvNextView;

  @UiThread
  public MerchantRZ2Act_ViewBinding(MerchantRZ2Act target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantRZ2Act_ViewBinding(final MerchantRZ2Act target, View source) {
    this.target = target;

    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.img_yyzz, "field 'img_yyzz' and method 'onClick'");
    target.img_yyzz = Utils.castView(view, R.id.img_yyzz, "field 'img_yyzz'", ImageView.class);
    imgYyzzView = view;
    // The debouncing listener drops a second click that lands before it re-enables, so a double
    // tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area gets only a listener, no field; the view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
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
    MerchantRZ2Act target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is how a later call detects that bindings are already cleared.
    this.target = null;

    target.sameTopTitle = null;
    target.img_yyzz = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    imgYyzzView.setOnClickListener(null);
    imgYyzzView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

/*
 * Connects MyOrdersAct's annotated fields to views found by id in a root view, and routes clicks
 * on the back area to the activity's onClick through a debouncing listener. unbind reverses this
 * by clearing the fields and the listener, and it may run only once per binding.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renvotor.lazybearmerchants.R;

public class MyOrdersAct_ViewBinding implements Unbinder {
  private MyOrdersAct target;

  private View viewLlBack;

  @UiThread
  public MyOrdersAct_ViewBinding(MyOrdersAct target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersAct_ViewBinding(final MyOrdersAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.mOrderTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mOrderTabLayout'", TabLayout.class);
    target.mOrderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'mOrderPager'", ViewPager.class);
    viewLlBack = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // The debouncing listener filters rapid repeated taps, so a quick double tap on back calls
    // onClick once.
    viewLlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersAct target = this.target;
    // A second unbind finds target already null and throws, so the activity must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.viewTop = null;
    target.mOrderTabLayout = null;
    target.mOrderPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}

/*
 * Connects SettingAct to its layout. The constructor stores two text views in the activity's
 * fields, then finds six clickable views and sends each of their clicks to the activity's single
 * onClick, which tells them apart by view id. The clickable views are kept here so unbind can
 * remove their listeners later. unbind may be called only once.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.lazybearmerchants.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  private View llBackView;

  private View tvCustomerServiceView;

  private View llBankView;

  private View llTxPwdView;

  private View llVersionView;

  private View tvExitView;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // Searches from the window's decor view, so the activity's content must already be set for the
    // ids below to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at once if the id is missing or the view has another type, so a
    // layout change is caught while binding rather than as a later null.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // The debouncing listener drops taps that follow too quickly after one another, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClick'");
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onClick'");
    llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_pwd, "method 'onClick'");
    llTxPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    tvExitView = view;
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
    SettingAct target = this.target;
    // Because target is cleared before anything else, a second unbind stops at this check instead
    // of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.tv_version = null;

    // Each listener holds the activity, so removing the listeners keeps a view that outlives the
    // screen from keeping the activity alive.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;
    llTxPwdView.setOnClickListener(null);
    llTxPwdView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}

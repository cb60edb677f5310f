/*
 * Binds a BalanceTXAct to its layout. The constructor finds five views by id under a root view,
 * stores them in the activity's fields, and sends clicks on five views (right title, bank card,
 * back, now, tomorrow) to the activity's onClick. unbind clears all of these.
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

public class BalanceTXAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already cleared.
   */
  private BalanceTXAct target;

  private View sameRightTitleView;

  private View tvBankcardView;

  private View llBackView;

  private View tvNowView;

  private View tvTomorrowView;

  @UiThread
  public BalanceTXAct_ViewBinding(BalanceTXAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must exist
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceTXAct_ViewBinding(final BalanceTXAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field.
    // The same instance keeps the listener, so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.same_right_title, "field 'sameRightTitle' and method 'onClick'");
    target.sameRightTitle = Utils.castView(view, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    sameRightTitleView = view;
    // Each debouncing listener forwards the clicked view to target.onClick, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bankcard, "field 'tv_bankcard' and method 'onClick'");
    target.tv_bankcard = Utils.castView(view, R.id.tv_bankcard, "field 'tv_bankcard'", TextView.class);
    tvBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_tx_balance = Utils.findRequiredViewAsType(source, R.id.edit_tx_balance, "field 'edit_tx_balance'", EditText.class);
    // The back, now and tomorrow views have no field in the activity. They are kept here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now, "method 'onClick'");
    tvNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tomorrow, "method 'onClick'");
    tvTomorrowView = view;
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
    BalanceTXAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a second unbind throws at the check above.
    this.target = null;

    target.sameTopTitle = null;
    target.sameRightTitle = null;
    target.tv_balance = null;
    target.tv_bankcard = null;
    target.edit_tx_balance = null;

    // Removing each listener stops the views from holding callbacks that capture the activity.
    sameRightTitleView.setOnClickListener(null);
    sameRightTitleView = null;
    tvBankcardView.setOnClickListener(null);
    tvBankcardView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvNowView.setOnClickListener(null);
    tvNowView = null;
    tvTomorrowView.setOnClickListener(null);
    tvTomorrowView = null;
  }
}

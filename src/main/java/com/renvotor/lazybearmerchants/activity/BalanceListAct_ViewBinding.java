/*
 * Binds a BalanceListAct to its layout. The constructor finds four views by id under a root view,
 * stores them in the activity's fields, and sends back-button clicks to the activity's onClick.
 * unbind reverses both.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvotor.lazybearmerchants.R;

public class BalanceListAct_ViewBinding implements Unbinder {
  private BalanceListAct target;

  private View llBackView;

  @UiThread
  public BalanceListAct_ViewBinding(BalanceListAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceListAct_ViewBinding(final BalanceListAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_recycler, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mOrderRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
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
    BalanceListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws, instead of
    // nulling the fields twice.
    this.target = null;

    target.sameTopTitle = null;
    target.ll_noData = null;
    target.mRefreshLayout = null;
    target.mOrderRecycler = null;

    // Removing the listener stops the back view from holding the click callback that captures the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}

/*
 * Binds ShopShowEvFra's list and empty-state views from a root view using ButterKnife. The
 * constructor finds both views by id and casts them, failing if either is missing, and unbind
 * clears them again. Each binding supports one unbind after construction.
 */
package com.renvotor.lazybearmerchants.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvotor.lazybearmerchants.R;

public class ShopShowEvFra_ViewBinding implements Unbinder {
  private ShopShowEvFra target;

  @UiThread
  public ShopShowEvFra_ViewBinding(ShopShowEvFra target, View source) {
    this.target = target;

    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mOrderRecycler'", RecyclerView.class);
    target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopShowEvFra target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment stop holding the views after unbind.
    target.mOrderRecycler = null;
    target.ll_noData = null;
  }
}

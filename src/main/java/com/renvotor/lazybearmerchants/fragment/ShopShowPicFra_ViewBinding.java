/*
 * Generated ButterKnife binding: the constructor finds the grid's RecyclerView and the empty-state
 * layout by id and stores them in the fragment, and unbind clears both fields.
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

public class ShopShowPicFra_ViewBinding implements Unbinder {
  private ShopShowPicFra target;

  @UiThread
  public ShopShowPicFra_ViewBinding(ShopShowPicFra target, View source) {
    this.target = target;

    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mOrderRecycler'", RecyclerView.class);
    target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopShowPicFra target = this.target;
    // Clearing target on the first unbind makes a second call throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderRecycler = null;
    target.ll_noData = null;
  }
}

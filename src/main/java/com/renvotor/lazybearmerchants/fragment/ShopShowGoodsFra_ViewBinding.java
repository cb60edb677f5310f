/*
 * Generated ButterKnife binding: the constructor looks up both RecyclerViews by id in the inflated
 * view and stores them in the fragment, and unbind sets them back to null.
 */
package com.renvotor.lazybearmerchants.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvotor.lazybearmerchants.R;

public class ShopShowGoodsFra_ViewBinding implements Unbinder {
  private ShopShowGoodsFra target;

  @UiThread
  public ShopShowGoodsFra_ViewBinding(ShopShowGoodsFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.goods_category_list = Utils.findRequiredViewAsType(source, R.id.goods_category_list, "field 'goods_category_list'", RecyclerView.class);
    target.goods_recycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goods_recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopShowGoodsFra target = this.target;
    // A second unbind fails loudly because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_category_list = null;
    target.goods_recycleView = null;
  }
}

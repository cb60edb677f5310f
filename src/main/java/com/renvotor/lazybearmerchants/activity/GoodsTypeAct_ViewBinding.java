/*
 * Connects GoodsTypeAct to its layout for ButterKnife. The constructor finds three views by id,
 * stores them in the activity's fields, and routes clicks on the back and add-category views to
 * the activity's onClick. unbind reverses this and can run only once.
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

import com.renvotor.lazybearmerchants.R;

public class GoodsTypeAct_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as released.
   */
  private GoodsTypeAct target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View llBackView;

  private View tvAddGoodsTypeView;

  @UiThread
  public GoodsTypeAct_ViewBinding(GoodsTypeAct target) {
    // Without a source view, the search covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTypeAct_ViewBinding(final GoodsTypeAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so a layout without
    // these views fails here rather than later.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mOrderRecycler'", RecyclerView.class);
    target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the main thread's next pass,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_goods_type, "method 'onClick'");
    tvAddGoodsTypeView = view;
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
    GoodsTypeAct target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.mOrderRecycler = null;
    target.ll_noData = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvAddGoodsTypeView.setOnClickListener(null);
    tvAddGoodsTypeView = null;
  }
}

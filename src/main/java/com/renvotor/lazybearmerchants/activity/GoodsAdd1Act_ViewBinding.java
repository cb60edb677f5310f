/*
 * Binds GoodsAdd1Act's annotated views: the constructor finds the five views in the given root,
 * assigns them to the activity's fields, and routes clicks on the category, back and next views to
 * the activity's onClick. unbind clears those fields and listeners and may run only once.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.lazybearmerchants.R;

public class GoodsAdd1Act_ViewBinding implements Unbinder {
  private GoodsAdd1Act target;

  private View tvGoodsTypeView;

  private View llBackView;

  private View tvNextView;

  @UiThread
  public GoodsAdd1Act_ViewBinding(GoodsAdd1Act target) {
    // Uses the window's decor view as the root, so it works only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAdd1Act_ViewBinding(final GoodsAdd1Act target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view is missing, naming the field or method in the
    // message.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_type, "field 'tv_goods_type' and method 'onClick'");
    target.tv_goods_type = Utils.castView(view, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    tvGoodsTypeView = view;
    // A debouncing listener ignores rapid repeated clicks before forwarding the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridViewPic = Utils.findRequiredViewAsType(source, R.id.gridView_pic, "field 'gridViewPic'", GridView.class);
    target.edit_goods_name = Utils.findRequiredViewAsType(source, R.id.edit_goods_name, "field 'edit_goods_name'", EditText.class);
    target.edit_goods_detail = Utils.findRequiredViewAsType(source, R.id.edit_goods_detail, "field 'edit_goods_detail'", EditText.class);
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
    GoodsAdd1Act target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.tv_goods_type = null;
    target.gridViewPic = null;
    target.edit_goods_name = null;
    target.edit_goods_detail = null;

    // Removing the listeners stops the views from holding the activity through their click
    // handlers.
    tvGoodsTypeView.setOnClickListener(null);
    tvGoodsTypeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

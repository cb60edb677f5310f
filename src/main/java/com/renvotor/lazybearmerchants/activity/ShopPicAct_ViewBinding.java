/*
 * Binds ShopPicAct's title and grid views to its fields by id, and makes the back and submit views
 * forward debounced clicks to ShopPicAct.onClick. unbind undoes all of this once.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.lazybearmerchants.R;

public class ShopPicAct_ViewBinding implements Unbinder {
  private ShopPicAct target;

  private View llBackView;

  private View submitView;

  @UiThread
  public ShopPicAct_ViewBinding(ShopPicAct target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPicAct_ViewBinding(final ShopPicAct target, View source) {
    this.target = target;

    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.gridViewPic = Utils.findRequiredViewAsType(source, R.id.gridView_pic, "field 'gridViewPic'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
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
    ShopPicAct target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.gridViewPic = null;

    // Clearing the listeners drops their references to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

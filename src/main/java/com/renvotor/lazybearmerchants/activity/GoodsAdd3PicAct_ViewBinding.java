/*
 * Binds GoodsAdd3PicAct's title field and sends back-button clicks, debounced, to its onClick.
 * view7f080105 holds that button so unbind can remove its listener.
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

public class GoodsAdd3PicAct_ViewBinding implements Unbinder {
  private GoodsAdd3PicAct target;

  private View view7f080105;

  @UiThread
  public GoodsAdd3PicAct_ViewBinding(GoodsAdd3PicAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAdd3PicAct_ViewBinding(final GoodsAdd3PicAct target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks same_top_title or if that view is not a TextView.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f080105 = view;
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
    GoodsAdd3PicAct target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;

    // Removing the listener drops the anonymous listener that captured target, so the button no
    // longer refers to the activity.
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
  }
}

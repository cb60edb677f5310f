/*
 * Binds GoodsAdd2PriceAct's title and row-container fields and routes the back, add-price and next
 * buttons to its onClick through DebouncingOnClickListener, which drops rapid repeat clicks. The
 * three view fields keep the button views so unbind can detach their listeners. unbind may run
 * only once: a second call finds target cleared and throws.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.lazybearmerchants.R;

public class GoodsAdd2PriceAct_ViewBinding implements Unbinder {
  private GoodsAdd2PriceAct target;

  private View view7f080105;

  private View view7f0801da;

  private View view7f080210;

  @UiThread
  public GoodsAdd2PriceAct_ViewBinding(GoodsAdd2PriceAct target) {
    // Binds against the activity's decor view, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAdd2PriceAct_ViewBinding(final GoodsAdd2PriceAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or of another type, naming the field or
    // method in the message.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.ll_add_shop_price = Utils.findRequiredViewAsType(source, R.id.ll_add_shop_price, "field 'll_add_shop_price'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_goods_price, "method 'onClick'");
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view7f080210 = view;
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
    GoodsAdd2PriceAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at once instead of clearing the fields
    // again.
    this.target = null;

    target.sameTopTitle = null;
    target.ll_add_shop_price = null;

    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f080210.setOnClickListener(null);
    view7f080210 = null;
  }
}

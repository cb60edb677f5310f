/*
 * Connects ShowShopAct to its layout with ButterKnife. The constructor looks up each annotated
 * view by id inside the given root view, stores it in the activity's field, and wires taps on the
 * back image to the activity's onClick. unbind reverses this: it clears every field and detaches
 * the click listener, and it may run only once per binding.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renvotor.lazybearmerchants.R;

public class ShowShopAct_ViewBinding implements Unbinder {
  private ShowShopAct target;

  /**
   * Kept so that unbind can remove the click listener it set on the back image.
   */
  private View view7f0800c4;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or the lookups fail.
   */
  @UiThread
  public ShowShopAct_ViewBinding(ShowShopAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowShopAct_ViewBinding(final ShowShopAct target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes this throw. The quoted field name appears in
    // that error message.
    target.goodsTabLayout = Utils.findRequiredViewAsType(source, R.id.goods_tab_layout, "field 'goodsTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.img_shop_logo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'img_shop_logo'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_time = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tv_shop_time'", TextView.class);
    target.tv_shop_addr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'tv_shop_addr'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_full_coupon = Utils.findRequiredViewAsType(source, R.id.tv_full_coupon, "field 'tv_full_coupon'", TextView.class);
    target.tv_coupon_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tv_coupon_time'", TextView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.shopCartNum = Utils.findRequiredViewAsType(source, R.id.shopCartNum, "field 'shopCartNum'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.img_zhuanche = Utils.findRequiredViewAsType(source, R.id.img_zhuanche, "field 'img_zhuanche'", ImageView.class);
    target.shopCartMain = Utils.findRequiredViewAsType(source, R.id.shopCartMain, "field 'shopCartMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0800c4 = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous tap
    // has been handled, so fast double taps do not call onClick twice.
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
    ShowShopAct target = this.target;
    // Clearing target first means a second call finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbinding.
    target.goodsTabLayout = null;
    target.viewPager = null;
    target.img_shop_logo = null;
    target.tv_shop_name = null;
    target.tv_shop_time = null;
    target.tv_shop_addr = null;
    target.tv_coupon = null;
    target.tv_full_coupon = null;
    target.tv_coupon_time = null;
    target.ll_coupon = null;
    target.img_collect = null;
    target.img_share = null;
    target.rating_bar = null;
    target.shopCartNum = null;
    target.tv_price = null;
    target.tv_zan = null;
    target.img_zhuanche = null;
    target.shopCartMain = null;

    // The anonymous listener holds the activity, so detaching it also releases the activity from
    // the view.
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
  }
}

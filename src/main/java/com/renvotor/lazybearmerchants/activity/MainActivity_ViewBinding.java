/*
 * Connects MainActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id and stores the ones MainActivity reads into its fields. It also hangs a
 * debouncing listener on every clickable view, and each listener forwards to MainActivity.onClick.
 * The binding keeps its own reference to each clickable view so that unbind can detach the
 * listeners later. unbind also empties the target's fields and may run only once per binding.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.lazybearmerchants.R;

/**
 * Binds MainActivity's views and click handlers; unbind undoes all of it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already undone.
   */
  private MainActivity target;

  /**
   * This and the following View fields exist only for unbind, which needs the views to remove
   * their click listeners; they are not handed to MainActivity.
   */
  private View imgUserView;

  private View llSettingShopView;

  private View llSettingGoodsView;

  private View llShopExtensionView;

  private View llSettingView;

  private View tvShowShopView;

  private View llMyOrdersView;

  private View imgSkmView;

  private View imgDpmView;

  private View llBalanceView;

  private View llRmoneyView;

  private View imgIsRestView;

  private View tvNewsView;

  private View tvIsZdjdView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity window.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, makes Utils throw and
   * the binding fails. The quoted text names the field or method in the error message.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused as a scratch variable by every click binding below.
    View view;
    // Display-only views: each is assigned to a MainActivity field and gets no listener.
    target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    target.tv_gz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    target.tv_ll = Utils.findRequiredViewAsType(source, R.id.tv_ll, "field 'tv_ll'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_tgtime = Utils.findRequiredViewAsType(source, R.id.tv_tgtime, "field 'tv_tgtime'", TextView.class);
    target.tv_zhuanche = Utils.findRequiredViewAsType(source, R.id.tv_zhuanche, "field 'tv_zhuanche'", TextView.class);
    target.tv_is_rest = Utils.findRequiredViewAsType(source, R.id.tv_is_rest, "field 'tv_is_rest'", TextView.class);
    target.img_unread = Utils.findRequiredViewAsType(source, R.id.img_unread, "field 'img_unread'", ImageView.class);
    target.tv_rmoney = Utils.findRequiredViewAsType(source, R.id.tv_rmoney, "field 'tv_rmoney'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // Click-only views like this one are not stored in MainActivity; only this binding keeps them.
    view = Utils.findRequiredView(source, R.id.img_user, "method 'onClick'");
    imgUserView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap can't run onClick twice. Every view passes itself to the same onClick,
    // which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_shop, "method 'onClick'");
    llSettingShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_goods, "method 'onClick'");
    llSettingGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_extension, "method 'onClick'");
    llShopExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_shop, "method 'onClick'");
    tvShowShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_orders, "method 'onClick'");
    llMyOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_skm, img_dpm, img_is_rest and tv_is_zdjd are both fields and click targets: each view is
    // found once, cast for the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.img_skm, "field 'img_skm' and method 'onClick'");
    target.img_skm = Utils.castView(view, R.id.img_skm, "field 'img_skm'", ImageView.class);
    imgSkmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dpm, "field 'img_dpm' and method 'onClick'");
    target.img_dpm = Utils.castView(view, R.id.img_dpm, "field 'img_dpm'", ImageView.class);
    imgDpmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rmoney, "method 'onClick'");
    llRmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id img_is_rest fills the field imgIsRest, not a field named after the id.
    view = Utils.findRequiredView(source, R.id.img_is_rest, "field 'imgIsRest' and method 'onClick'");
    target.imgIsRest = Utils.castView(view, R.id.img_is_rest, "field 'imgIsRest'", ImageView.class);
    imgIsRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "method 'onClick'");
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_zdjd, "field 'tv_is_zdjd' and method 'onClick'");
    target.tv_is_zdjd = Utils.castView(view, R.id.tv_is_zdjd, "field 'tv_is_zdjd'", TextView.class);
    tvIsZdjdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run only once. Afterwards the target's fields are null, so any later use of them fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call is caught by the check above.
    this.target = null;

    // Every field the constructor filled is emptied, including those also bound to clicks.
    target.tv_dz = null;
    target.tv_gz = null;
    target.img_skm = null;
    target.img_dpm = null;
    target.tv_ll = null;
    target.tv_balance = null;
    target.tv_tgtime = null;
    target.tv_zhuanche = null;
    target.imgIsRest = null;
    target.tv_is_rest = null;
    target.img_unread = null;
    target.tv_rmoney = null;
    target.tv_status = null;
    target.tv_is_zdjd = null;

    // Removing each listener lets go of the anonymous listener that holds the old target; then the
    // view reference itself is dropped.
    imgUserView.setOnClickListener(null);
    imgUserView = null;
    llSettingShopView.setOnClickListener(null);
    llSettingShopView = null;
    llSettingGoodsView.setOnClickListener(null);
    llSettingGoodsView = null;
    llShopExtensionView.setOnClickListener(null);
    llShopExtensionView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    tvShowShopView.setOnClickListener(null);
    tvShowShopView = null;
    llMyOrdersView.setOnClickListener(null);
    llMyOrdersView = null;
    imgSkmView.setOnClickListener(null);
    imgSkmView = null;
    imgDpmView.setOnClickListener(null);
    imgDpmView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    llRmoneyView.setOnClickListener(null);
    llRmoneyView = null;
    imgIsRestView.setOnClickListener(null);
    imgIsRestView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
    // Last of the click views. This list must match the listeners set in the constructor one for
    // one, or a view keeps forwarding clicks to MainActivity.
    tvIsZdjdView.setOnClickListener(null);
    tvIsZdjdView = null;
  }
}

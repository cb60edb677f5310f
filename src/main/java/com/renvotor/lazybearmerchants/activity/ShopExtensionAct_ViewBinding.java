/*
 * Connects ShopExtensionAct to its layout. It fills seven view fields in the activity and sends
 * clicks on the right title, the ll_bg area and the back button to the activity's onClick. The
 * three clickable views are also kept here so unbind can remove their listeners. The binding must
 * exist before the activity uses any bound field, and unbind may run only once.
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

public class ShopExtensionAct_ViewBinding implements Unbinder {
  private ShopExtensionAct target;

  private View sameRightTitleView;

  private View llBgView;

  private View llBackView;

  @UiThread
  public ShopExtensionAct_ViewBinding(ShopExtensionAct target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopExtensionAct_ViewBinding(final ShopExtensionAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // One lookup serves both the field and the listener. castView then checks that the view is a
    // TextView and throws if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.same_right_title, "field 'sameRightTitle' and method 'onClick'");
    target.sameRightTitle = Utils.castView(view, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    sameRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two lists and the featured-offer texts are only assigned here; item taps are handled by
    // the adapters the activity sets up.
    target.mOrderRecycler1 = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'mOrderRecycler1'", RecyclerView.class);
    target.mOrderRecycler2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'mOrderRecycler2'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bg, "field 'll_bg' and method 'onClick'");
    target.ll_bg = Utils.castView(view, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    llBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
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
    ShopExtensionAct target = this.target;
    // Setting target to null first means a repeated unbind throws here instead of using views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.sameRightTitle = null;
    target.mOrderRecycler1 = null;
    target.mOrderRecycler2 = null;
    target.tv_title = null;
    target.tv_price = null;
    target.ll_bg = null;

    // The listeners hold the activity, so they are removed before the references are dropped.
    sameRightTitleView.setOnClickListener(null);
    sameRightTitleView = null;
    llBgView.setOnClickListener(null);
    llBgView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}

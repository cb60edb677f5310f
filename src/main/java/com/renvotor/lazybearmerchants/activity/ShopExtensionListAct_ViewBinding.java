/*
 * Connects ShopExtensionListAct to its layout. The constructor looks up four required views by id,
 * stores them in the activity's fields, and attaches a debounced click listener to the back button
 * that forwards to the activity's onClick. unbind reverses this once, clearing the fields and
 * removing the listener.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvotor.lazybearmerchants.R;

public class ShopExtensionListAct_ViewBinding implements Unbinder {
  private ShopExtensionListAct target;

  private View view7f090245;

  @UiThread
  public ShopExtensionListAct_ViewBinding(ShopExtensionListAct target) {
    // With no explicit root, views are searched under the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopExtensionListAct_ViewBinding(final ShopExtensionListAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_recycler, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mOrderRecycler'", RecyclerView.class);
    // Only the click handler is bound for the back view. It is kept in view7f090245 so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090245 = view;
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
    ShopExtensionListAct target = this.target;
    // The first call sets target to null, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.ll_noData = null;
    target.mRefreshLayout = null;
    target.mOrderRecycler = null;

    view7f090245.setOnClickListener(null);
    view7f090245 = null;
  }
}

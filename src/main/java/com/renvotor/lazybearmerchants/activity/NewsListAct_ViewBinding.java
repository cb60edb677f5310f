/*
 * Looks up NewsListAct's title, refresh layout, recycler and no-data views by id in a root view
 * and stores them in its fields, and forwards back-area clicks to onClick through a debouncing
 * listener. unbind clears those fields and the listener; calling it a second time throws.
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

public class NewsListAct_ViewBinding implements Unbinder {
  private NewsListAct target;

  private View viewLlBack;

  @UiThread
  public NewsListAct_ViewBinding(NewsListAct target) {
    // Binds against the decor view so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListAct_ViewBinding(final NewsListAct target, View source) {
    this.target = target;

    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // findRequiredViewAsType throws when the view is missing or has another class, naming the
    // field from the quoted text.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_recycler, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
    viewLlBack = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check above.
    this.target = null;

    target.sameTopTitle = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.ll_noData = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}

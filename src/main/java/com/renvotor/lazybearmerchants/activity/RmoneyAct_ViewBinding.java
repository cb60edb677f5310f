/*
 * Binds an RmoneyAct's views and clicks. The constructor looks up four text views by id, stores
 * them in the activity's fields, and attaches debounced click listeners to the right title, the
 * back row and the submit view, all routed to the activity's onClick. The three clicked views are
 * kept in fields so unbind can detach their listeners. unbind also nulls the activity fields and
 * may run only once.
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

public class RmoneyAct_ViewBinding implements Unbinder {
  private RmoneyAct target;

  /**
   * Kept only so unbind can remove the click listener it set on the right-title view.
   */
  private View view7f080178;

  private View view7f080105;

  private View view7f08022a;

  @UiThread
  public RmoneyAct_ViewBinding(RmoneyAct target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmoneyAct_ViewBinding(final RmoneyAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // The right title is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.same_right_title, "field 'sameRightTitle' and method 'onClick'");
    target.sameRightTitle = Utils.castView(view, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    view7f080178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_rmoney = Utils.findRequiredViewAsType(source, R.id.tv_rmoney, "field 'tv_rmoney'", TextView.class);
    target.tv_rmoney_total = Utils.findRequiredViewAsType(source, R.id.tv_rmoney_total, "field 'tv_rmoney_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f08022a = view;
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
    RmoneyAct target = this.target;
    // target is nulled on the first call, so a second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.sameRightTitle = null;
    target.tv_rmoney = null;
    target.tv_rmoney_total = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f080178.setOnClickListener(null);
    view7f080178 = null;
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
  }
}

/*
 * Binds RmoneyToBAct's title, available-amount label and amount input to its fields, and sends
 * debounced clicks on the back row and the submit view to the activity's onClick. Both clicked
 * views are kept so unbind can remove their listeners. unbind also nulls the three fields and
 * throws on a second call.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.lazybearmerchants.R;

public class RmoneyToBAct_ViewBinding implements Unbinder {
  private RmoneyToBAct target;

  private View view7f080105;

  private View view7f08022a;

  @UiThread
  public RmoneyToBAct_ViewBinding(RmoneyToBAct target) {
    // Uses the decor view as root, so the layout must be set first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmoneyToBAct_ViewBinding(final RmoneyToBAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.tv_tx_rmoney = Utils.findRequiredViewAsType(source, R.id.tv_tx_rmoney, "field 'tv_tx_rmoney'", TextView.class);
    target.edit_tx_rmoney = Utils.findRequiredViewAsType(source, R.id.edit_tx_rmoney, "field 'edit_tx_rmoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view is needed only as a click target, so it is found without being cast to a
    // field type.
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
    RmoneyToBAct target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.tv_tx_rmoney = null;
    target.edit_tx_rmoney = null;

    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
  }
}

/*
 * Connects AddBankCardAct to its layout. The constructor finds the title, the four input fields
 * and the back and add views, stores them in the activity's fields, and routes clicks on back and
 * add to the activity's onClick. The one-argument form searches from the window's decor view.
 * unbind releases all of this and may run only once.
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

public class AddBankCardAct_ViewBinding implements Unbinder {
  private AddBankCardAct target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View view7f080105;

  private View view7f0801d7;

  @UiThread
  public AddBankCardAct_ViewBinding(AddBankCardAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardAct_ViewBinding(final AddBankCardAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another class, so the
    // layout must keep these ids and widget types.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.edit_bank_name = Utils.findRequiredViewAsType(source, R.id.edit_bank_name, "field 'edit_bank_name'", EditText.class);
    target.edit_bank_khname = Utils.findRequiredViewAsType(source, R.id.edit_bank_khname, "field 'edit_bank_khname'", EditText.class);
    target.edit_bank_no = Utils.findRequiredViewAsType(source, R.id.edit_bank_no, "field 'edit_bank_no'", EditText.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f080105 = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick, which guards
    // against a double tap sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view7f0801d7 = view;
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
    AddBankCardAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity even if a later step fails.
    this.target = null;

    target.sameTopTitle = null;
    target.edit_bank_name = null;
    target.edit_bank_khname = null;
    target.edit_bank_no = null;
    target.edit_name = null;

    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
  }
}

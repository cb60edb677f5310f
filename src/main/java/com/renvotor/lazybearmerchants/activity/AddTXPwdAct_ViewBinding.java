/*
 * Connects AddTXPwdAct to its layout. It looks up the title and the three password fields into the
 * activity's fields, and sends clicks on back and add to the activity's onClick. The one-argument
 * constructor searches from the window's decor view. unbind clears the fields and listeners and
 * must not be called twice.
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

public class AddTXPwdAct_ViewBinding implements Unbinder {
  private AddTXPwdAct target;

  private View view7f080105;

  private View view7f0801d7;

  @UiThread
  public AddTXPwdAct_ViewBinding(AddTXPwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTXPwdAct_ViewBinding(final AddTXPwdAct target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another class, so the layout must
    // keep these ids and widget types.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.edit_old_pwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'edit_old_pwd'", EditText.class);
    target.edit_new_pwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'edit_new_pwd'", EditText.class);
    target.edit_again_pwd = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'edit_again_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f080105 = view;
    // Rapid repeated clicks are filtered before reaching onClick, so a quick double tap on add is
    // less likely to submit twice.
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
    AddTXPwdAct target = this.target;
    // Guards against a second unbind, which would otherwise act on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.edit_old_pwd = null;
    target.edit_new_pwd = null;
    target.edit_again_pwd = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
  }
}

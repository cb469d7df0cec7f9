/*
 * Connects EditPhoneActivity to its layout. The constructor finds the toolbar, both PrefixEditText
 * phone fields and the submit button under the given root, stores them on the activity, and sends
 * debounced button clicks to onSubmitClick. Each lookup is required and type-checked, so a missing
 * id or a view of another class fails at bind time. unbind clears the activity's fields and the
 * click listener, and may run only once.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.PrefixEditText;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  /**
   * Held so unbind can remove the listener it installed.
   */
  private View view2131361897;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Searches from the window's decor view, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputPhoneCharacteristic = Utils.findRequiredViewAsType(source, R.id.inputPhoneCharacteristic, "field 'inputPhoneCharacteristic'", PrefixEditText.class);
    target.inputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.inputPhoneNumber, "field 'inputPhoneNumber'", PrefixEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view2131361897 = view;
    // Debouncing means a rapid double tap calls onSubmitClick once, so only one password dialog
    // opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPhoneActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on state that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputPhoneCharacteristic = null;
    target.inputPhoneNumber = null;

    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}

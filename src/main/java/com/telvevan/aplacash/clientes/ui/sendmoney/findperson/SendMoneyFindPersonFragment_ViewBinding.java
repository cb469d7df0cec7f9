/*
 * Binds the fragment's annotated view fields to views found in a layout, wires the submit button
 * to onSubmitClick, and undoes all of that in unbind. The constructor looks up each view by id,
 * with a typed lookup wherever the field needs a specific class. It keeps the submit button in
 * view2131361897 so that unbind can remove its listener. unbind works once; a second call throws
 * because target has already been cleared.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.common.NoSelectableEditText;

public class SendMoneyFindPersonFragment_ViewBinding implements Unbinder {
  private SendMoneyFindPersonFragment target;

  private View view2131361897;

  @UiThread
  public SendMoneyFindPersonFragment_ViewBinding(final SendMoneyFindPersonFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from
    // source, so the layout and the fields must stay in sync.
    target.layoutDni = Utils.findRequiredView(source, R.id.layoutDni, "field 'layoutDni'");
    target.inputDni = Utils.findRequiredViewAsType(source, R.id.inputDni, "field 'inputDni'", TextInputEditText.class);
    target.layoutEmail = Utils.findRequiredView(source, R.id.layoutEmail, "field 'layoutEmail'");
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", TextInputEditText.class);
    target.layoutPhoneNumber = Utils.findRequiredView(source, R.id.layoutPhoneNumber, "field 'layoutPhoneNumber'");
    target.inputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.inputPhoneNumber, "field 'inputPhoneNumber'", TextInputEditText.class);
    target.btnContacts = Utils.findRequiredViewAsType(source, R.id.btnContacts, "field 'btnContacts'", Button.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.inputAmount, "field 'inputAmount'", NoSelectableEditText.class);
    target.inputObservations = Utils.findRequiredViewAsType(source, R.id.inputObservations, "field 'inputObservations'", TextInputEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view2131361897 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap does not trigger several
    // submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMoneyFindPersonFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutDni = null;
    target.inputDni = null;
    target.layoutEmail = null;
    target.inputEmail = null;
    target.layoutPhoneNumber = null;
    target.inputPhoneNumber = null;
    target.btnContacts = null;
    target.inputAmount = null;
    target.inputObservations = null;
    target.inputPassword = null;

    // Removing the listener stops the button from keeping the fragment reachable through the
    // anonymous listener.
    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}

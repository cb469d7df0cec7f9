/*
 * Connects CreateUserFragment's fields to views in its inflated layout and routes taps on the
 * locality field and the submit button to the fragment's handlers. The constructor looks up each
 * view by id under the given root. unbind reverses this, clearing every field and both listeners
 * so the fragment no longer holds the views.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.PrefixEditText;

public class CreateUserFragment_ViewBinding implements Unbinder {
  private CreateUserFragment target;

  /**
   * Kept only so unbind can detach the locality field's click listener; view2131361897 plays the
   * same role for the submit button.
   */
  private View view2131362015;

  private View view2131361897;

  @UiThread
  public CreateUserFragment_ViewBinding(final CreateUserFragment target, View source) {
    this.target = target;

    View view;
    target.inputDni = Utils.findRequiredViewAsType(source, R.id.inputDni, "field 'inputDni'", TextInputEditText.class);
    target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.inputFirstName, "field 'inputFirstName'", TextInputEditText.class);
    target.inputLastName = Utils.findRequiredViewAsType(source, R.id.inputLastName, "field 'inputLastName'", TextInputEditText.class);
    target.inputAddressStreet = Utils.findRequiredViewAsType(source, R.id.inputAddressStreet, "field 'inputAddressStreet'", TextInputEditText.class);
    target.inputAddressNumber = Utils.findRequiredViewAsType(source, R.id.inputAddressNumber, "field 'inputAddressNumber'", TextInputEditText.class);
    target.inputPhoneCharacteristic = Utils.findRequiredViewAsType(source, R.id.inputPhoneCharacteristic, "field 'inputPhoneCharacteristic'", PrefixEditText.class);
    target.inputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.inputPhoneNumber, "field 'inputPhoneNumber'", PrefixEditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", TextInputEditText.class);
    target.inputConfirmEmail = Utils.findRequiredViewAsType(source, R.id.inputConfirmEmail, "field 'inputConfirmEmail'", TextInputEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", TextInputEditText.class);
    target.inputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.inputConfirmPassword, "field 'inputConfirmPassword'", TextInputEditText.class);
    // The locality field is both a bound field and a click target, so the view is found once, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.inputLocality, "field 'inputLocality' and method 'onInputLocalityClick'");
    target.inputLocality = Utils.castView(view, R.id.inputLocality, "field 'inputLocality'", TextInputEditText.class);
    view2131362015 = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputLocalityClick();
      }
    });
    target.labelTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.labelTermsAndConditions, "field 'labelTermsAndConditions'", TextView.class);
    target.labelActivationCodeInfo = Utils.findRequiredViewAsType(source, R.id.labelActivationCodeInfo, "field 'labelActivationCodeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view2131361897 = view;
    // Debounced the same way, so a double tap on submit triggers onSubmitClick once.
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
    CreateUserFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputDni = null;
    target.inputFirstName = null;
    target.inputLastName = null;
    target.inputAddressStreet = null;
    target.inputAddressNumber = null;
    target.inputPhoneCharacteristic = null;
    target.inputPhoneNumber = null;
    target.inputEmail = null;
    target.inputConfirmEmail = null;
    target.inputPassword = null;
    target.inputConfirmPassword = null;
    target.inputLocality = null;
    target.labelTermsAndConditions = null;
    target.labelActivationCodeInfo = null;

    // The listeners are removed so the views stop referencing the fragment through the anonymous
    // classes.
    view2131362015.setOnClickListener(null);
    view2131362015 = null;
    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}

/*
 * Sign-up form screen that gathers a person's details and lets the presenter validate and confirm
 * them. The presenter is built from the create-extension argument and attached once the views are
 * ready. The presenter then drives the flow through the view methods, for example asking for a
 * person search, filling the form or showing a confirm dialog. Person and locality lookups run in
 * activities started for a result, and their answers reach the presenter through onActivityResult.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Locality;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.policy.PolicyActivity;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.terms.TermsActivity;
import com.telvevan.aplacash.clientes.ui.account.signup.findlocality.FindLocalityActivity;
import com.telvevan.aplacash.clientes.ui.account.signup.findperson.FindPersonActivity;
import com.telvevan.aplacash.commons.ui.PrefixEditText;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class CreateUserFragment extends BaseMvpFragment implements CreateUserMvpView {

  public static final String TAG = "CreateUserFragment";

  /**
   * Argument key holding the create-extension flag given to newInstance.
   */
  private static final String ARG_CREATE_EXTENSION = "ARG_CREATE_EXTENSION";

  @BindView(R.id.inputDni) TextInputEditText inputDni;
  @BindView(R.id.inputFirstName) TextInputEditText inputFirstName;
  @BindView(R.id.inputLastName) TextInputEditText inputLastName;
  @BindView(R.id.inputAddressStreet) TextInputEditText inputAddressStreet;
  @BindView(R.id.inputAddressNumber) TextInputEditText inputAddressNumber;
  @BindView(R.id.inputPhoneCharacteristic) PrefixEditText inputPhoneCharacteristic;
  @BindView(R.id.inputPhoneNumber) PrefixEditText inputPhoneNumber;
  @BindView(R.id.inputEmail) TextInputEditText inputEmail;
  @BindView(R.id.inputConfirmEmail) TextInputEditText inputConfirmEmail;
  @BindView(R.id.inputPassword) TextInputEditText inputPassword;
  @BindView(R.id.inputConfirmPassword) TextInputEditText inputConfirmPassword;
  @BindView(R.id.inputLocality) TextInputEditText inputLocality;
  @BindView(R.id.labelTermsAndConditions) TextView labelTermsAndConditions;
  @BindView(R.id.labelActivationCodeInfo) TextView labelActivationCodeInfo;

  /**
   * Set in initVars and used by every callback. The chosen locality reaches it only through
   * onLocalitySelected, since createUser never reads the locality field.
   */
  private CreateUserPresenter<CreateUserMvpView> presenter;

  /**
   * The flag travels as a fragment argument so it survives the system recreating the fragment.
   */
  public static CreateUserFragment newInstance(boolean createExtension) {
    CreateUserFragment fragment = new CreateUserFragment();

    Bundle args = new Bundle();
    args.putBoolean(ARG_CREATE_EXTENSION, createExtension);

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.content_create_user, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    // Attaching after initViews lets the presenter call back into views that are fully set up; the
    // presenter must already exist, which initVars provides.
    presenter.onAttach(this);
  }

  @Override
  protected void initVars() {
    // Missing arguments count as false, so the presenter defaults to plain user creation.
    boolean isCreateExtension = getArguments() != null && getArguments().getBoolean(ARG_CREATE_EXTENSION);
    presenter = new CreateUserPresenter<>(isCreateExtension);
  }

  @Override
  protected BasePresenter getPresenter() {
    return presenter;
  }

  @Override
  protected void initViews() {
    initPhoneInputs();
    initActivationCodeInfo();
    initTermsAndPolicyLabel();
  }

  private void initPhoneInputs() {
    inputPhoneCharacteristic.setPrefix(getString(R.string.signup_phone_characteristic_prefix));
    inputPhoneNumber.setPrefix(getString(R.string.signup_phone_number_prefix));
  }

  private void initActivationCodeInfo() {
    labelActivationCodeInfo.setText(
        Html.fromHtml(getString(R.string.signup_activation_code_info)));
  }

  private void initTermsAndPolicyLabel() {
    String termsAndConditionsHighlight = getString(R.string.signup_terms_and_conditions);
    String privacyPolicyHighlight = getString(R.string.signup_privacy_policy);
    // The highlight texts are formatted into the label, then located again so only those parts
    // become clickable. Each must occur in the formatted label: otherwise indexOf gives -1 and
    // setSpan rejects the negative start.
    String termsAndPolicyLabel = getString(R.string.signup_accept_terms,
        termsAndConditionsHighlight, privacyPolicyHighlight);

    SpannableString spannableString = new SpannableString(termsAndPolicyLabel);

    // Example: label Accept Terms and Policy with highlight Terms gives termsNamePos 7 and a span
    // over 7..12. indexOf takes the first match, so an earlier copy of the highlight text would be
    // marked instead.
    int termsNamePos = termsAndPolicyLabel.indexOf(termsAndConditionsHighlight);
    ClickableSpan termsNameSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        navigateToTermsAndConditions();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link color from the base span but drops the underline.
        ds.setUnderlineText(false);
      }
    };
    // EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from joining the span.
    spannableString.setSpan(termsNameSpan, termsNamePos,
        termsNamePos + termsAndConditionsHighlight.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    int policyNamePos = termsAndPolicyLabel.indexOf(privacyPolicyHighlight);
    ClickableSpan policyNameSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        navigateToPrivacyPolicy();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    };
    spannableString.setSpan(policyNameSpan, policyNamePos,
        policyNamePos + privacyPolicyHighlight.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    labelTermsAndConditions.setText(spannableString);
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
    labelTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void navigateToTermsAndConditions() {
    // Both pages open with an empty bundle, and no result is awaited.
    Intent intent = TermsActivity.newIntent(getActivity(), new Bundle());
    startActivity(intent);
  }

  private void navigateToPrivacyPolicy() {
    Intent intent = PolicyActivity.newIntent(getActivity(), new Bundle());
    startActivity(intent);
  }

  @OnClick(R.id.inputLocality)
  public void onInputLocalityClick() {
    showPickLocalityDialog();
  }

  @OnClick(R.id.btnSubmit)
  public void onSubmitClick() {
    createUser();
  }

  @Override
  public void showPersonInfo(Person person) {
    inputDni.setText(person.getDni());
    // Fields prefilled from the found person are locked; a field stays editable only when the
    // person has no value for it. An empty string still counts as a value and locks the field.
    inputDni.setEnabled(person.getDni() == null);

    inputFirstName.setText(person.getFirstName());
    inputFirstName.setEnabled(person.getFirstName() == null);

    inputLastName.setText(person.getLastName());
    inputLastName.setEnabled(person.getLastName() == null);

    // Address, email and phone are prefilled but stay editable.
    inputAddressStreet.setText(person.getAddressStreet());
    inputAddressNumber.setText(person.getAddressNumber());

    inputEmail.setText(person.getEmail());

    inputPhoneCharacteristic.setText(person.getPhoneCharacteristic());
    inputPhoneNumber.setText(person.getPhoneNumber());

    // Locality text is set only when an id is known, and it is built from the person.
    if (person.getLocalityId() != null) {
      inputLocality.setText(Locality.getFullName(person));
    }
  }

  @Override
  public void navigateToLogin() {
    // Finishing the host activity returns to whatever screen launched sign-up.
    getActivity().finish();
  }

  @Override
  public void showCreateUserConfirmDialog() {
    // Creation waits for this confirmation: only the positive button reaches the presenter, and
    // cancel just closes the dialog.
    new AlertDialog.Builder(getActivity())
        .setMessage(R.string.signup_confirm_create_user)
        .setPositiveButton(getString(R.string.signup_create_user), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            presenter.onCreateUserConfirm();
          }
        })
        .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // do nothing
          }
        })
        .show();
  }

  @Override
  public void showCreateExtensionConfirmDialog() {
    // Same pattern as the user dialog, but it confirms through onCreateExtensionConfirm.
    new AlertDialog.Builder(getActivity())
        .setMessage(R.string.signup_confirm_create_extension)
        .setPositiveButton(getString(R.string.signup_create_extension), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            presenter.onCreateExtensionConfirm();
          }
        })
        .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // do nothing
          }
        })
        .show();
  }

  @Override
  public void requestFindPerson() {
    Intent intent = FindPersonActivity.newIntent(getActivity(), new Bundle());
    // Request code 1001 must match the case in onActivityResult that routes the answer to
    // handleOnFindPersonResult.
    startActivityForResult(intent, 1001);
  }

  @Override
  public void onExtensionNotCreatedExistingUser() {
    // Shows the reason before the host activity closes.
    showToast(R.string.signup_error_create_extension_existing_user);
    getActivity().finish();
  }

  @Override
  public void onExtensionCreated() {
    // RESULT_OK tells the screen that started the host activity for a result that the extension
    // was created.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes other than 1001 and 100 fall through with no action.
    switch (requestCode) {
      case 1001:
        handleOnFindPersonResult(resultCode, data);
        break;
      case 100:
        handleOnFindLocalityResult(resultCode, data);
        break;
    }
  }

  private void createUser() {
    // Every text is trimmed, so input made only of spaces arrives as an empty string. The
    // confirmation email and password stay out of the Person and are passed to the presenter
    // separately.
    Person person = new Person();
    person.setDni(inputDni.getText().toString().trim());
    person.setFirstName(inputFirstName.getText().toString().trim());
    person.setLastName(inputLastName.getText().toString().trim());
    person.setAddressStreet(inputAddressStreet.getText().toString().trim());
    person.setAddressNumber(inputAddressNumber.getText().toString().trim());
    person.setEmail(inputEmail.getText().toString().trim());
    person.setPhoneCharacteristic(
        inputPhoneCharacteristic.getText().toString().trim());
    person.setPhoneNumber(inputPhoneNumber.getText().toString().trim());
    person.setPassword(inputPassword.getText().toString().trim());

    String confirmEmail = inputConfirmEmail.getText().toString().trim();
    String confirmPassword = inputConfirmPassword.getText().toString().trim();

    presenter.onCreateUserClick(person, confirmEmail, confirmPassword);
  }

  /**
   * A cancelled locality pick leaves the previous locality unchanged.
   */
  private void handleOnFindLocalityResult(int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      // The result intent must carry the Locality under ARG_LOCALITY.
      Locality locality = (Locality) data.getParcelableExtra("ARG_LOCALITY");
      onLocalitySelected(locality);
    }
  }

  /**
   * A cancelled search closes the host activity. So does a result with no person under ARG_STORE,
   * after an error toast. Only a found person is handed to the presenter.
   */
  private void handleOnFindPersonResult(int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      Person person = (Person) data.getParcelableExtra("ARG_STORE");
      if (person != null) {
        presenter.onPersonFound(person);
      } else {
        showToast(R.string.signup_error_find_person);
        getActivity().finish();
      }
    } else {
      getActivity().finish();
    }
  }

  private void onLocalitySelected(Locality locality) {
    // The presenter is told first, then the field shows the locality's full name. The field is
    // only a display: tapping it opens the picker.
    presenter.onLocalitySelected(locality);
    inputLocality.setText(locality.getFullName());
  }

  private void showPickLocalityDialog() {
    Intent intent = FindLocalityActivity.newIntent(getActivity(), new Bundle());
    // Request code 100 pairs with the locality case in onActivityResult.
    startActivityForResult(intent, 100);
  }
}

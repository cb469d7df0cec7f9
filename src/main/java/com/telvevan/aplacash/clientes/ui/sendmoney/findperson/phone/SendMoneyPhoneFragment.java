/*
 * Shows the find-person screen with the phone field visible and builds the request body from the
 * typed number, as the DNI and email variants do. It also lets the user fill that field from the
 * device contacts. Tapping the contacts button opens PhoneContactsActivity directly, or first asks
 * for READ_CONTACTS; a grant then opens the picker and a refusal shows a toast. The picked contact
 * comes back through onActivityResult and replaces the text of the phone input.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson.phone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.clientes.ui.common.phonecontacts.PhoneContactsActivity;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonFragment;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonPresenter;
import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.utils.PermissionsUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class SendMoneyPhoneFragment extends SendMoneyFindPersonFragment implements SendMoneyPhoneMvpView {
    public static final String TAG = SendMoneyPhoneFragment.class.getSimpleName();

    /**
     * Assigned only in initPresenter, which must have run before onViewCreated calls onAttach, or
     * that call fails on null.
     */
    private SendMoneyPhonePresenter<SendMoneyPhoneMvpView> presenter;

    public static SendMoneyPhoneFragment newInstance() {
        Bundle bundle = new Bundle();
        SendMoneyPhoneFragment fragment = new SendMoneyPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        super.initVars();
    }

    @Override
    protected void initPresenter() {
        presenter = new SendMoneyPhonePresenter<> ();
    }

    @Override
    protected void initViews() {
        super.initViews();
        showPhoneNumberInput();
    }

    @OnClick(R.id.btnContacts)
    public void onContactsClick() {
        beforeNavigateToPhoneContacts();
    }

    private void beforeNavigateToPhoneContacts() {
        // Checked on every tap, so a permission granted or revoked since the last tap is seen.
        // When a request is made, the answer arrives later in onRequestPermissionsResult, not
        // here.
        if (!PermissionsUtils.isReadContactsPermissionGranted(getActivity())) {
            // 3000: request code for the read contacts permission
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 3000);

        } else {
            navigateToPhoneContacts();
        }
    }

    private void navigateToPhoneContacts() {
        // Passes an empty Bundle, so the contacts screen gets no arguments from here; its result
        // comes back through onActivityResult under the code below.
        Intent intent = PhoneContactsActivity.newIntent(getActivity(), new Bundle());
        // 2003: request code for picking a phone contact
        startActivityForResult(intent, 2003);
    }

    @Override
    protected SendMoneyFindPersonPresenter getPresenter() {
        return presenter;
    }

    private void showPhoneNumberInput() {
        layoutPhoneNumber.setVisibility(View.VISIBLE);
    }

    @Override
    protected ValidateSendMoneyBody getValidateSendMoneyBodyWithPersonIdentifier() {
        ValidateSendMoneyBody validateSendMoneyBody = new ValidateSendMoneyBody();
        // Trimmed, so a number of only spaces becomes empty and fails the presenter's check. A
        // number picked from the contacts is read the same way once it is in the input.
        validateSendMoneyBody.setPhoneNumber(inputPhoneNumber.getText().toString().trim());
        return validateSendMoneyBody;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are handled only by the super call.
        if (requestCode == 2003) {
            handlePhoneContactsResult(resultCode, data);
        }
    }

    private void handlePhoneContactsResult(int resultCode, Intent data) {
        // A cancelled pick, missing extras or a missing ARG_CONTACT entry all leave the current
        // phone text as it is. A found contact replaces that text entirely.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                PhoneContact contact = data.getExtras().getParcelable("ARG_CONTACT");
                if (contact != null) {
                    inputPhoneNumber.setText(contact.getPhoneNumber());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d(TAG, "onRequestPermissionsResult() - ReqCode: " + requestCode);
        Log.d(TAG, "onRequestPermissionsResult() - Permissions: " + StringUtils.toString(permissions));
        Log.d(TAG, "onRequestPermissionsResult() - GrantResults: " + StringUtils.toString(grantResults));

        // Only the contacts request is handled here. Anything but a single granted result counts
        // as refused: an empty grantResults, as when the request is interrupted, shows the toast
        // instead of opening the picker.
        if (requestCode == 3000) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                navigateToPhoneContacts();
            } else {
                showLongToast("Debes conceder permiso para leer los contactos para acceder a esta funcionalidad");
            }
        }
    }
}

/*
 * Lets the signed-in user change their phone, entered as two prefixed fields. Creation binds the
 * views, sets the field prefixes, and attaches a presenter that loads the current person into both
 * fields. Submit opens a password dialog; once a password is entered, both trimmed values and the
 * password go to the presenter. After a successful update the presenter calls navigateToSplash,
 * which starts the splash screen in a fresh task. The presenter is assigned only in initVars,
 * which must run before onCreate attaches it.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.ui.common.PasswordDialogFragment;
import com.telvevan.aplacash.clientes.ui.splash.SplashActivity;
import com.telvevan.aplacash.commons.ui.PrefixEditText;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class EditPhoneActivity extends BaseMvpActivity implements PasswordDialogFragment.PasswordDialogListener, EditPhoneMvpView {

    public static final String TAG = "EditPhoneActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.inputPhoneCharacteristic)
    PrefixEditText inputPhoneCharacteristic;
    @BindView(R.id.inputPhoneNumber)
    PrefixEditText inputPhoneNumber;

    private EditPhoneMvpPresenter<EditPhoneMvpView> presenter;

    /**
     * Builds the launch intent, copying every entry of extras onto it.
     */
    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, EditPhoneActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone);
        // Views and prefixes are set up before attaching, because attaching starts the lookup
        // whose result is written into the two fields.
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new EditPhonePresenter<>();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
        // Prefixes come from string resources and are applied after binding, since both fields
        // must exist first.
        initPhoneInputs();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initPhoneInputs() {
        inputPhoneCharacteristic.setPrefix(getString(R.string.signup_phone_characteristic_prefix));
        inputPhoneNumber.setPrefix(getString(R.string.signup_phone_number_prefix));
    }

    /**
     * Only opens the password dialog; the update itself starts from onPasswordEntered.
     */
    @OnClick(R.id.btnSubmit) public void onSubmitClick() {
        App.closeKeyboard(this);
        showPasswordDialog();
    }

    private void showPasswordDialog() {
        PasswordDialogFragment dialog = PasswordDialogFragment.newInstance();
        dialog.show(getSupportFragmentManager(), PasswordDialogFragment.TAG);
    }

    /**
     * Reads both fields when the password arrives, trims outer spaces, and leaves all validation
     * to the presenter; extra is not used.
     */
    @Override
    public void onPasswordEntered(String password, Parcelable extra) {
        App.closeKeyboard(this);
        String phoneCharacteristic = inputPhoneCharacteristic.getText().toString().trim();
        String phoneNumber = inputPhoneNumber.getText().toString().trim();
        presenter.onPhoneChanged(phoneCharacteristic, phoneNumber, password);
    }

    /**
     * An empty password only produces a toast; nothing is sent and the fields keep their values.
     */
    @Override
    public void onPasswordEmpty(Parcelable extra) {
        showToast(R.string.common_password_not_entered);
    }

    @Override
    public void showCurrentPhone(Person person) {
        inputPhoneCharacteristic.setText(person.getPhoneCharacteristic());
        inputPhoneNumber.setText(person.getPhoneNumber());
    }

    /**
     * Leaves the screen when the current person cannot be loaded.
     */
    @Override
    public void onFindPersonError() {
        finish();
    }

    @Override
    public void navigateToSplash() {
        // NEW_TASK together with CLEAR_TASK removes every activity of the current task, this one
        // included, so pressing back from the splash screen cannot return to this screen. An empty
        // bundle is passed because newIntent copies its extras.
        Intent intent = SplashActivity.newIntent(this, new Bundle())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}

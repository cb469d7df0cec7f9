/*
 * Runs the change-email screen. It shows the user's current email and collects a new email plus a
 * confirmation. It then asks for the account password in a PasswordDialogFragment before handing
 * all three to its presenter. The presenter is created in initVars, attached in onCreate once the
 * views are bound, and detached in onDestroy. Attaching starts a lookup of the current user, which
 * fills the email field through showCurrentEmail.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.common.PasswordDialogFragment;
import com.telvevan.aplacash.clientes.ui.splash.SplashActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class EditEmailActivity extends BaseMvpActivity
        implements PasswordDialogFragment.PasswordDialogListener, EditEmailMvpView {

    public static final String TAG = "EditEmailActivity";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.inputEmail) TextInputEditText inputEmail;

    @BindView(R.id.inputConfirmEmail) TextInputEditText inputConfirmEmail;

    /**
     * Assigned only in initVars, so initVars must have run before onCreate reaches onAttach.
     */
    private EditEmailMvpPresenter<EditEmailMvpView> presenter;

    public static Intent newIntent(Context context, Bundle bundle){
        Intent intent = new Intent(context, EditEmailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email);
        initViews();
        // Attached only after initViews, because attaching starts the user lookup whose result is
        // written into inputEmail.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new EditEmailPresenter<>();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {onBackPressed();}
        });
    }

    @OnClick(R.id.btnSubmit) public void onSubmitClick(){submit();}
    /**
     * Only closes the keyboard and opens the password dialog. The presenter checks the email
     * fields later, after a password is entered.
     */
    private void submit() {
        App.closeKeyboard(this);
        showPasswordDialog();

    }

    private void showPasswordDialog() {
        PasswordDialogFragment fragment = PasswordDialogFragment.newInstance();
        fragment.show(getSupportFragmentManager(), PasswordDialogFragment.TAG);
    }

    @Override public void onPasswordEntered(String password, Parcelable icicle){
        App.closeKeyboard(this);
        presenter.onEmailChanged(
                inputEmail.getText().toString().trim(),
                inputConfirmEmail.getText().toString().trim(),
                password);
    }

    @Override public void onPasswordEmpty(Parcelable icicle){
        showToast(R.string.common_password_not_entered);
    }

    @Override
    public void showCurrentEmail(String email) {
        inputEmail.setText(email);
        // Puts the cursor at the end of the prefilled email. Only inputEmail is filled, so the
        // user must type the confirmation.
        inputEmail.setSelection(inputEmail.length());
    }

    @Override
    public void onFindPersonError() {
        // Closes the screen when the current user can't be loaded; the presenter shows its toast
        // before calling this.
        finish();
    }

    @Override
    public void navigateToSplash() {
        Bundle bundle = new Bundle();
        Intent intent = SplashActivity.newIntent(this, bundle);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, this one included. The
        // splash screen becomes the root, so back can't return to the edit screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}

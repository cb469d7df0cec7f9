/*
 * Screen where an account holder reviews and changes what one extension user may do. The extension
 * User arrives in the intent under ARG_USER and is handed to a presenter in initVars. The
 * presenter pushes the user's name, email and current permission flags back through showUserInfo
 * and showCheckedPermissions. Tapping submit opens a password dialog. When the dialog reports a
 * password, the seven checkbox states are copied into a fresh ExtensionPermissions and passed with
 * that password to presenter.onSubmit.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions.permissions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.ExtensionPermissions;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.ui.common.PasswordDialogFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class ExtensionPermissionsActivity extends BaseMvpActivity implements ExtensionPermissionsMvpView,
        PasswordDialogFragment.PasswordDialogListener {

    public static final String TAG = "ExtensionPermissionsActivity";

    /**
     * Extras key under which callers must store the extension User parcelable. initVars reads it
     * back, and a missing key or missing extras leave the user null.
     */
    public static final String ARG_USER = "ARG_USER";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.labelName)
    TextView labelName;
    @BindView(R.id.labelEmail)
    TextView labelEmail;
    @BindView(R.id.checkBuyCredit)
    AppCompatCheckBox checkBuyCredit;
    @BindView(R.id.checkChat)
    AppCompatCheckBox checkChat;
    @BindView(R.id.checkPayStores)
    AppCompatCheckBox checkPayStores;
    @BindView(R.id.checkReceiveCash)
    AppCompatCheckBox checkReceiveCash;
    @BindView(R.id.checkManageAccount)
    AppCompatCheckBox checkManageAccount;
    @BindView(R.id.checkSendMoney)
    AppCompatCheckBox checkSendMoney;
    @BindView(R.id.checkTransactions)
    AppCompatCheckBox checkTransactions;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Created in initVars, attached in onCreate and detached in onDestroy; all loading and network
     * work for this screen goes through it.
     */
    private ExtensionPermissionsPresenter<ExtensionPermissionsMvpView> presenter;

    /**
     * Copies every entry of args into the intent, so the caller must already have put the
     * extension User under ARG_USER.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, ExtensionPermissionsActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extension_permissions);

        initViews();

        // Attaching last means the views are bound when the presenter immediately calls
        // showUserInfo and starts loading. It also relies on initVars having set presenter
        // beforehand.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // Yields null when the intent has no extras at all, avoiding a call on a null Bundle.
        User user = getIntent().getExtras() != null ? getIntent().getExtras().getParcelable(ARG_USER) : null;
        presenter = new ExtensionPermissionsPresenter<>(user);
    }

    @Override
    protected void initViews() {
        // Must run before any use of the annotated view fields, which stay null until bound.
        ButterKnife.bind(this);
        initToolbar();
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // Nothing is sent yet; the presenter only submits once a password comes back from the
        // dialog.
        showPasswordDialog();
    }

    @Override
    public void showUserInfo(User user) {
        labelName.setText(user.getFullName());
        labelEmail.setText(user.getEmail());
    }

    @Override
    public void showCheckedPermissions(ExtensionPermissions permissions) {
        checkBuyCredit.setChecked(permissions.isPermissionBuyCredit());
        checkChat.setChecked(permissions.isPermissionChat());
        checkPayStores.setChecked(permissions.isPermissionPayStore());
        checkReceiveCash.setChecked(permissions.isPermissionReceiveCash());
        checkManageAccount.setChecked(permissions.isPermissionManageAccount());
        checkSendMoney.setChecked(permissions.isPermissionSendMoney());
        checkTransactions.setChecked(permissions.isPermissionViewTransactions());
    }

    @Override
    public void onPasswordEntered(String password, Parcelable args) {
        App.closeKeyboard(this);

        // Built from scratch from the checkboxes, so all seven flags are sent as currently shown,
        // not just the ones the user toggled.
        ExtensionPermissions permissions = new ExtensionPermissions();
        permissions.setPermissionBuyCredit(checkBuyCredit.isChecked());
        permissions.setPermissionChat(checkChat.isChecked());
        permissions.setPermissionPayStore(checkPayStores.isChecked());
        permissions.setPermissionReceiveCash(checkReceiveCash.isChecked());
        permissions.setPermissionManageAccount(checkManageAccount.isChecked());
        permissions.setPermissionViewTransactions(checkTransactions.isChecked());
        permissions.setPermissionSendMoney(checkSendMoney.isChecked());

        // The presenter shows an error toast instead of sending if the signed-in account has not
        // been loaded yet.
        presenter.onSubmit(permissions, password);
    }

    @Override
    public void onPasswordEmpty(Parcelable args) {
        App.closeKeyboard(this);
        // With a blank password nothing is submitted, and the checkboxes keep their state for
        // another try.
        showToast("Por favor indica la contraseña");
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void showPasswordDialog() {
        // No args are given to the dialog; the password callbacks here ignore their Parcelable
        // parameter.
        PasswordDialogFragment dialogFragment = PasswordDialogFragment.newInstance(null);
        dialogFragment.show(getSupportFragmentManager(), PasswordDialogFragment.TAG);
    }
}

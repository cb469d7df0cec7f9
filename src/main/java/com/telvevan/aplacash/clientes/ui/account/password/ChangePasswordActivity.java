/*
 * Collects the current, new and confirmation passwords and hands them to the presenter on submit.
 * onCreate sets the layout, binds views, sets up the back-arrow toolbar and attaches the presenter
 * created in initVars; onDestroy detaches it. Validation, hashing and the request live in the
 * presenter. It reports problems as toasts and calls onPasswordChanged only after the server
 * accepts the change.
 */
package com.telvevan.aplacash.clientes.ui.account.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class ChangePasswordActivity extends BaseMvpActivity implements ChangePasswordMvpView {
    public static final String TAG = "ChangePasswordActivity";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.inputCurrentPassword) TextInputEditText inputCurrentPassword;
    @BindView(R.id.inputNewPassword) TextInputEditText inputNewPassword;
    @BindView(R.id.inputConfirmNewPassword) TextInputEditText inputConfirmNewPassword;

    private ChangePasswordPresenter<ChangePasswordMvpView> presenter;

    public static Intent newIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtras(data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding happens here rather than in initViews, and it must come before initViews because
        // initToolbar uses the bound toolbar.
        ButterKnife.bind(this);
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
        presenter = new ChangePasswordPresenter<>();
    }

    @Override
    protected void initViews() {
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // Each field is trimmed, so "  abc123 " is sent as "abc123", and whitespace-only input
        // arrives empty and fails the presenter's empty checks.
        presenter.changePassword(
                inputCurrentPassword.getText().toString().trim(),
                inputNewPassword.getText().toString().trim(),
                inputConfirmNewPassword.getText().toString().trim());
    }

    @Override
    public void onPasswordChanged() {
        // Only success closes the screen; failures leave the inputs in place for another try.
        showToast(R.string.change_password_change_success);
        finish();
    }

}

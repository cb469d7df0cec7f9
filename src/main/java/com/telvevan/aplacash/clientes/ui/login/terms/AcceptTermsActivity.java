/*
 * Shows the signed-in user's name and the terms text, and forwards the checkbox state and logout
 * requests to AcceptTermsPresenter, which drives every screen change back through the
 * AcceptTermsMvpView methods. The presenter is attached in onCreate after the views are bound, and
 * attaching starts its loads of the user and the terms. Each navigation method finishes this
 * activity so Back does not return to the terms screen.
 */
package com.telvevan.aplacash.clientes.ui.login.terms;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.clientes.ui.splash.SplashActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class AcceptTermsActivity extends BaseMvpActivity implements AcceptTermsMvpView {

    public static final String TAG = "AcceptTermsActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.labelName)
    TextView labelName;

    @BindView(R.id.labelTermsAndConditions)
    TextView labelTermsAndConditions;

    @BindView(R.id.checkAcceptTerms)
    AppCompatCheckBox checkAcceptTerms;

    private AcceptTermsPresenter<AcceptTermsMvpView> presenter;

    /**
     * Builds the intent that opens this screen, carrying over every entry of extras.
     */
    public static Intent newIntent(Context packageContext, Bundle extras) {
        Intent intent = new Intent(packageContext, AcceptTermsActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
        // Binding must come before the presenter is attached, because the presenter's callbacks
        // write to labelName and labelTermsAndConditions and would find them null otherwise.
        ButterKnife.bind(this);

        initViews();
        
        // presenter is assigned only in initVars, which this class never calls itself, so it must
        // already have run by this point; attaching immediately starts loading the current user
        // and the terms.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new AcceptTermsPresenter<>();
    }

    @Override
    protected void initViews() {
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_terms, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Logout only opens a confirmation dialog here; the event still goes to super whatever the
        // item.
        if (id == R.id.actionLogout) {
            onLogoutClick();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // Only the checkbox state is passed; the presenter decides between a warning and sending
        // the acceptance, and ignores the click until the user has loaded.
        presenter.onAcceptClick(checkAcceptTerms.isChecked());
    }

    @Override
    public void showUserInfo(User user) {
        labelName.setText(user.getFullName());
    }

    @Override
    public void showTermsAndConditions(String termsAndConditions) {
        labelTermsAndConditions.setText(termsAndConditions);
    }

    @Override
    public void navigateToHome() {
        // Calling finish() after starting the next screen removes this one from the back stack;
        // navigateToSplash works the same way.
        startActivity(HomeActivity.newIntent(this, new Bundle()));
        finish();
    }

    @Override
    public void navigateToSplash() {
        startActivity(SplashActivity.newIntent(this, new Bundle()));
        finish();
    }

    @Override
    public void close() {
        // The presenter calls this when the terms cannot be loaded.
        finish();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
    }

    private void onLogoutClick() {
        // The presenter's logout runs only from the positive button; the negative listener does
        // nothing, and the dialog dismisses itself on either button.
        new AlertDialog.Builder(this)
                .setMessage(R.string.common_confirm_logout)
                .setPositiveButton(getString(R.string.common_logout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onLogoutClick();
                    }
                })
                .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
}

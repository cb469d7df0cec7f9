/*
 * Shows the account's extensions as a list and lets the user add, edit or delete them. The
 * activity is the view for ExtensionsPresenter: attaching in onCreate makes the presenter load the
 * list, which comes back through showExtensions into ExtensionsAdapter, and the adapter's
 * empty-state callbacks toggle emptyView. A delete goes through a confirm dialog and then
 * PasswordDialogFragment, and onPasswordEntered hands the chosen user and the password to the
 * presenter. Adding opens CreateUserActivity for a result under request code 1003, and only a
 * RESULT_OK reply makes the presenter reload the list.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.ui.account.extensions.permissions.ExtensionPermissionsActivity;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.CreateUserActivity;
import com.telvevan.aplacash.clientes.ui.common.PasswordDialogFragment;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Acts as the presenter's view, the adapter's row-menu and empty-state listener, and the password
 * dialog's listener, so every callback of the screen lands here.
 */
public class ExtensionsActivity extends BaseMvpActivity implements ExtensionsMvpView,
        ExtensionsAdapter.OnExtensionClickListener, BaseRecyclerAdapter.OnEmptyStateListener,
        PasswordDialogFragment.PasswordDialogListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.listExtensions) RecyclerView listExtensions;
    @BindView(R.id.btnAddExtension) FloatingActionButton btnAddExtension;
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.emptyView) View emptyView;

    /**
     * Created in initVars together with the adapter; both must exist before initViews sets the
     * adapter on the list and before onCreate attaches the presenter.
     */
    private ExtensionsPresenter<ExtensionsMvpView> presenter;
    private ExtensionsAdapter extensionsAdapter;

    /**
     * Every extra in args is copied into the intent, so callers choose which arguments the screen
     * receives.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, ExtensionsActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews binds fields, and the views must be bound before
        // onAttach, because attaching starts a load that calls showProgress on progressBar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extensions);
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches before the activity is torn down, so the presenter stops reaching this view
        // while it is being destroyed.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new ExtensionsPresenter<>();
        extensionsAdapter = new ExtensionsAdapter(this, this);
    }

    @Override
    protected void initViews() {
        // Binding has to come first, since initToolbar and initExtensionsList use the bound
        // toolbar and list fields.
        ButterKnife.bind(this);
        initToolbar();
        initExtensionsList();
    }

    @OnClick(R.id.btnAddExtension)
    public void onAddExtensionClick() {
        navigateToAddExtension();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showExtensions(List<User> extensions) {
        extensionsAdapter.setItems(extensions);
    }

    @Override
    public void onExtensionEditClick(User extension) {
        navigateToSetPermissions(extension);
    }

    /**
     * A delete asks twice: this dialog confirms the intent, and only its positive button opens the
     * password dialog; cancel just closes it.
     */
    @Override
    public void onExtensionDeleteClick(final User extension) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.extensions_confirm_delete_extension)
                .setPositiveButton(getString(R.string.common_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPasswordDialog(extension);
                    }
                })
                .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    public void onAdapterEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExtensionsActivity.this.onBackPressed();
            }
        });
    }

    private void initExtensionsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listExtensions.setLayoutManager(layoutManager);
        // Tells the RecyclerView that content changes do not change its own size, so it can skip a
        // full layout when the items change.
        listExtensions.setHasFixedSize(true);
        listExtensions.addItemDecoration(new SimpleDividerItemDecoration(this));
        listExtensions.setAdapter(extensionsAdapter);
    }

    /**
     * The user being deleted travels through the dialog as its item id and comes back unchanged in
     * onPasswordEntered.
     */
    private void showPasswordDialog(Parcelable itemId) {
        PasswordDialogFragment passwordDialogFragment = PasswordDialogFragment.newInstance(itemId);
        passwordDialogFragment.show(getSupportFragmentManager(), PasswordDialogFragment.TAG);
    }

    @Override
    public void onPasswordEmpty(Parcelable itemId) {
        // Do nothing
    }

    @Override
    public void onPasswordEntered(String password, Parcelable itemId) {
        App.closeKeyboard(this);
        // The cast holds because showPasswordDialog is only called with a User here.
        User extension = (User) itemId;
        presenter.deleteExtension(extension, password);
    }

    private void navigateToSetPermissions(User extension) {
        Bundle args = new Bundle();
        // Passes the tapped user to the permissions screen under the "ARG_USER" key.
        args.putParcelable("ARG_USER", extension);
        startActivity(ExtensionPermissionsActivity.newIntent(this, args));
    }

    private void navigateToAddExtension() {
        Bundle args = new Bundle();
        args.putBoolean("ARG_CREATE_EXTENSION", true);
        // Request code 1003 is the same value onActivityResult checks for, so the two must be
        // changed together.
        startActivityForResult(CreateUserActivity.newIntent(this, args), 1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes fall through to the superclass only.
        if (requestCode == 1003) {
            handleCreateExtensionResult(resultCode);
        }
    }

    private void handleCreateExtensionResult(int resultCode) {
        // A cancelled or failed creation leaves the current list as it is.
        if (resultCode == Activity.RESULT_OK) {
            presenter.refresh();
        }
    }

}

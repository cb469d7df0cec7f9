/*
 * Lets the signed-in user change their nickname. On creation it binds the views and attaches a
 * presenter, which loads the current person and fills the nickname field. The submit button asks
 * for a password in a dialog, and only then hands the trimmed nickname and the password to the
 * presenter. The presenter is assigned only in initVars, so initVars must have run before onCreate
 * calls presenter.onAttach.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.nickname;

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
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.ui.common.PasswordDialogFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class EditNicknameActivity extends BaseMvpActivity implements PasswordDialogFragment.PasswordDialogListener, EditNicknameMvpView {

    public static final String TAG = "EditNicknameActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.inputNickname)
    TextInputEditText inputNickname;

    private EditNicknameMvpPresenter<EditNicknameMvpView> presenter;

    /**
     * Builds the launch intent, copying every entry of extras onto it.
     */
    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, EditNicknameActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        // Views must be bound before the presenter attaches, because onAttach starts the person
        // lookup whose result is written into inputNickname.
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching first tells the presenter the view is going away before the activity's own
        // teardown runs.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new EditNicknamePresenter<>();
    }

    @Override
    protected void initViews() {
        // Fills the @BindView fields; toolbar must be non-null before initToolbar uses it.
        ButterKnife.bind(this);
        initToolbar();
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

    /**
     * Submitting sends nothing yet: it hides the keyboard and opens the password dialog, and the
     * request itself starts from onPasswordEntered.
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
     * Called back by PasswordDialogFragment with the entered password; extra is not used. The
     * nickname is read and trimmed at this moment, so edits made while the dialog was open are
     * included, and an entry of only spaces becomes an empty string that the presenter rejects.
     */
    @Override
    public void onPasswordEntered(String password, Parcelable extra) {
        App.closeKeyboard(this);
        String nickname = inputNickname.getText().toString().trim();
        presenter.onNicknameChanged(nickname, password);
    }

    @Override
    public void onPasswordEmpty(Parcelable extra) {
        showToast(R.string.common_password_not_entered);
    }

    @Override
    public void showCurrentNickname(Person person) {
        inputNickname.setText(person.getNickname());
        // Moves the cursor to the end of the loaded nickname, so typing appends to it.
        inputNickname.setSelection(inputNickname.length());
    }

    /**
     * Closes the screen when the current person cannot be loaded, since there is nothing to
     * prefill.
     */
    @Override
    public void onFindPersonError() {
        finish();
    }
}

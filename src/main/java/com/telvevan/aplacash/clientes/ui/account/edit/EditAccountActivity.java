/*
 * Shows the account-editing menu: a toolbar with a back arrow and four buttons that each open a
 * separate screen for email, phone, password or nickname. initViews binds the layout through
 * ButterKnife, whose binding routes each button tap to its @OnClick handler. Each handler builds
 * an empty Bundle, gets an Intent from the target activity's newIntent and starts it. The screen
 * keeps no state and has no presenter, so initVars does nothing.
 */
package com.telvevan.aplacash.clientes.ui.account.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.account.edit.email.EditEmailActivity;
import com.telvevan.aplacash.clientes.ui.account.edit.nickname.EditNicknameActivity;
import com.telvevan.aplacash.clientes.ui.account.edit.phone.EditPhoneActivity;
import com.telvevan.aplacash.clientes.ui.account.password.ChangePasswordActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class EditAccountActivity extends BaseMvpActivity {

    public static final String TAG = "EditAccountActivity";

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Builds the Intent that opens this screen, with each entry of the given bundle copied in as
     * an extra.
     */
    public static Intent newIntent(Context context, Bundle bundle){
        Intent intent = new Intent(context, EditAccountActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account);
        // initViews must come after setContentView, because ButterKnife.bind looks the toolbar and
        // buttons up in the inflated layout and fails if they aren't there yet.
        initViews();
    }

    @Override
    protected void initVars() {}

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * Installs the toolbar as the action bar and makes its navigation arrow act like the system
     * back button.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {onBackPressed();}
        });
    }

    /**
     * The handlers only delegate. Each navigate method passes an empty Bundle, so the next screen
     * gets no extras from here. None of them finishes this activity, so back returns to this menu.
     */
    @OnClick(R.id.btnEditEmail) public void onEditEmailClick(){navigateToEditEmail();}
    private void navigateToEditEmail(){
        Bundle bundle = new Bundle();
        Intent intent = EditEmailActivity.newIntent(this, bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnEditPhone) public void onEditPhoneClick(){navigateToEditPhone();}
    private void navigateToEditPhone(){
        Bundle bundle = new Bundle();
        Intent intent = EditPhoneActivity.newIntent(this, bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnChangePassword) public void onChangePasswordClick(){navigateToChangePassword();}
    private void navigateToChangePassword() {
        Bundle bundle = new Bundle();
        Intent intent = ChangePasswordActivity.newIntent(this, bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnEditNickname) public void onEditNicknameClick(){navigateToEditNickname();}
    private void navigateToEditNickname(){
       Bundle bundle = new Bundle();
       Intent intent = EditNicknameActivity.newIntent(this, bundle);
       startActivity(intent);

    }
}

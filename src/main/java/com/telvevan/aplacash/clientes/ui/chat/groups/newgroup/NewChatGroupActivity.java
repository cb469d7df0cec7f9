/*
 * Screen where the user enters a name for a new chat group. The submit button sends the trimmed
 * name to a NewChatGroupPresenter, which validates it and creates the group. When the presenter
 * reports success, the screen shows a toast, sets an OK result and closes. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.newgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class NewChatGroupActivity extends BaseMvpActivity implements NewChatGroupMvpView {

    /**
     * Request code that callers can use when starting this screen for a result.
     */
    public static final int REQUEST_CODE = 5001;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.inputName)
    TextInputEditText inputName;

    private NewChatGroupMvpPresenter<NewChatGroupMvpView> presenter;

    /**
     * Copies every extra from the given bundle. The bundle must not be null, because putExtras
     * reads it.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NewChatGroupActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_chat_group);
        initViews();
        // presenter is only assigned in initVars, so initVars must have run before this call.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches before the base teardown, so the presenter stops using this view first.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new NewChatGroupPresenter<>();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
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

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        App.closeKeyboard(this);
        // Trimming turns a name made only of spaces into an empty string, which the presenter
        // rejects.
        presenter.onSubmit(inputName.getText().toString().trim());
    }

    @Override
    public void onGroupCreated() {
        showToast(R.string.chat_create_group_success);
        // The OK result is set before finish, so the calling screen receives it.
        setOkResult();
        finish();
    }
}

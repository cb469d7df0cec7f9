/*
 * Hosts a screen with a back-arrow toolbar whose body is a ChatContactsFragment created with the
 * flag true and placed in the content container under the chat orders title. onCreate sets the
 * layout and then runs initViews. initViews binds the views, configures the toolbar and mounts the
 * fragment, in that order.
 */
package com.telvevan.aplacash.clientes.ui.chat.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.contacts.ChatContactsFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class ChatOrdersActivity extends BaseMvpActivity {

    public static final String TAG = ChatOrdersActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public ChatOrdersActivity() {
    }

    /**
     * Builds the launch intent and copies every entry of extras onto it.
     */
    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, ChatOrdersActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        initViews();
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initViews() {
        // Binding has to come first: toolbar stays null until ButterKnife fills it, so initToolbar
        // would fail if it ran earlier.
        ButterKnife.bind(this);
        initToolbar();
        mountContactsFragment();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow does exactly what the system back key does.
                onBackPressed();
            }
        });
    }

    private void mountContactsFragment() {
        ChatContactsFragment mountFragment = ChatContactsFragment.newInstance(true);
        // Replaces whatever is in R.id.content and tags the new fragment with
        // ChatContactsFragment.TAG.
        navigateHorizontalReplaceToFragment(
                mountFragment,
                R.id.content,
                getString(R.string.chat_orders_screen_title),
                ChatContactsFragment.TAG
        );
    }
}

/*
 * Hosts the chat screen: a toolbar with back navigation and four tabs (chats, stores, phone
 * contacts, groups), each of which swaps one reused fragment into the content area. The phone
 * contacts tab first checks the READ_CONTACTS permission. When it has to ask,
 * onRequestPermissionsResult either finishes the switch or falls back to the previous tab. While
 * the activity is resumed, a broadcast receiver listens for chat notifications, refreshes the chat
 * list if it is attached, and consumes the broadcast. lastSelectedTabIndex connects these paths by
 * recording which tab's fragment was mounted last.
 */
package com.telvevan.aplacash.clientes.ui.chat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.chatlist.ChatListFragment;
import com.telvevan.aplacash.clientes.ui.chat.contacts.ChatContactsFragment;
import com.telvevan.aplacash.clientes.ui.chat.groups.GroupsFragment;
import com.telvevan.aplacash.clientes.ui.chat.phonecontacts.ChatPhoneContactsFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.PermissionsUtils;

public class ChatActivity extends BaseMvpActivity implements ChatListFragment.OnFragmentInteractionListener, GroupsFragment.OnFragmentInteractionListener {

    public static final int REQUEST_CODE = 1001;

    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the contacts
     * permission request.
     */
    private static final int REQUEST_CODE_READ_CONTACTS = 3000;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private GroupsFragment groupsFragment;
    private ChatListFragment chatListFragment;
    private ChatContactsFragment contactsFragment;
    private ChatPhoneContactsFragment phoneContactsFragment;

    /**
     * Index of the tab whose fragment was mounted last; it starts at -1 and becomes 0 once
     * initViews mounts the chat list. The indexes set in the mount methods must match the order of
     * the addTab calls in initTabLayout.
     */
    private int lastSelectedTabIndex = -1;

    private BroadcastReceiver chatNotificationReceiver;
    private IntentFilter chatNotificationIntentFilter;

    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // initViews mounts the fragments built in initVars, so those must already exist before
        // this call.
        initViews();
    }

    @Override
    protected void initVars() {
        chatListFragment = ChatListFragment.newInstance();
        groupsFragment = GroupsFragment.newInstance();
        contactsFragment = ChatContactsFragment.newInstance();
        phoneContactsFragment = ChatPhoneContactsFragment.newInstance();
        chatNotificationIntentFilter = new IntentFilter("com.telvevan.aplacash.clientes.notification.chat");
        // The receiver is created once and is registered only between onResume and onPause.
        chatNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChatActivity.this.updateFragments();
                // Aborting stops an ordered broadcast from reaching lower-priority receivers, so
                // the notification is consumed while this screen is in front.
                this.abortBroadcast();
            }
        };
    }

    private void updateFragments() {
        // The list is told about new messages only when its fragment is attached; on the other
        // tabs the update is skipped.
        if (chatListFragment.isAdded()) {
            chatListFragment.onNewMessage();
        }
    }

    @Override
    protected void initViews() {
        // Binding must come first, because the toolbar and tab setup below use the bound views.
        ButterKnife.bind(this);
        initToolbar();
        initTabLayout();
        mountChatsFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(chatNotificationReceiver, chatNotificationIntentFilter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(chatNotificationReceiver);
        super.onPause();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatActivity.this.onBackPressed();
            }
        });
    }

    private void initTabLayout() {
        // Each tab's tag is its fragment's TAG, which onTabSelected compares to choose the
        // fragment; the order of these calls fixes the indexes 0 to 3.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.chat_chats)).setTag(ChatListFragment.TAG));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.chat_stores)).setTag(ChatContactsFragment.TAG));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.chat_contacts)).setTag(ChatPhoneContactsFragment.TAG));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.chat_groups)).setTag(GroupsFragment.TAG));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tag = (String) tab.getTag();

                if (tag != null && tag.equals(ChatListFragment.TAG)) {
                    mountChatsFragment();
                }

                if (tag != null && tag.equals(GroupsFragment.TAG)) {
                    mountGroupsFragment();
                }

                if (tag != null && tag.equals(ChatContactsFragment.TAG)) {
                    mountContactsFragment();
                }

                if (tag != null && tag.equals(ChatPhoneContactsFragment.TAG)) {
                    // This tab does not mount directly: it goes through the permission check,
                    // which may delay or cancel the switch.
                    beforeShowingPhoneContacts();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void mountChatsFragment() {
        // The same fragment instance from initVars is passed each time, so switching tabs reuses
        // it rather than building a new one.
        navigateHorizontalReplaceToFragment(chatListFragment, R.id.content, getString(R.string.chat_screen_title), ChatListFragment.TAG);
        lastSelectedTabIndex = 0;
    }

    private void mountGroupsFragment() {
        navigateHorizontalReplaceToFragment(groupsFragment, R.id.content, getString(R.string.chat_screen_title), GroupsFragment.TAG);
        lastSelectedTabIndex = 3;
    }

    private void mountContactsFragment() {
        navigateHorizontalReplaceToFragment(contactsFragment, R.id.content, getString(R.string.chat_screen_title), ChatContactsFragment.TAG);
        lastSelectedTabIndex = 1;
    }

    private void mountPhoneContactsFragment() {
        navigateHorizontalReplaceToFragment(phoneContactsFragment, R.id.content, getString(R.string.chat_screen_title), ChatPhoneContactsFragment.TAG);
        lastSelectedTabIndex = 2;
    }

    private void beforeShowingPhoneContacts() {
        boolean isReadContactsPermissionGranted = PermissionsUtils.isReadContactsPermissionGranted(this);

        // Without the permission, API 23 and above ask at run time and the result arrives in
        // onRequestPermissionsResult; the tab switch waits for that result.
        if (!isReadContactsPermissionGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, REQUEST_CODE_READ_CONTACTS);
            }
        } else {
            mountPhoneContactsFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        @NonNull String[] permissions,
        @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_READ_CONTACTS:
                // Only a single granted result counts; a denial or an empty result array falls
                // back to the previous tab.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mountPhoneContactsFragment();
                } else {
                    showLongToast("Primero debes conceder permiso para leer los contactos");
                    // Example: on the stores tab (index 1) the user picks contacts and denies the
                    // permission; tab 1 is selected again, and its onTabSelected mounts the stores
                    // fragment back.
                    selectLastSelectedTab();
                }
                break;
        }
    }

    private void selectLastSelectedTab() {
        // getTabAt returns null for an index out of range, such as the initial -1, so nothing is
        // selected in that case.
        TabLayout.Tab lastSelectedTab = tabLayout.getTabAt(lastSelectedTabIndex);
        if (lastSelectedTab != null) {
            lastSelectedTab.select();
        }
    }

    @Override
    public void onFragmentInteraction() {
    }
}

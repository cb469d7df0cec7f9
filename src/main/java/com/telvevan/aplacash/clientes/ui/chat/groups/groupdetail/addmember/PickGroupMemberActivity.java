/*
 * Hosts the contact picker for adding a member to a chat group and hands the chosen contact back
 * to the starting screen as an activity result. On creation it binds the toolbar. It shows
 * PickContactGroupMemberFragment only once read-contacts permission is held, asking for it first
 * if needed and mounting the fragment when the request is granted. The fragment reports the choice
 * through onMemberPicked, which packs the contact under ARG_CONTACT and finishes.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember.phonecontacts.PickContactGroupMemberFragment;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.PermissionsUtils;

public class PickGroupMemberActivity extends BaseMvpActivity
        implements PickContactGroupMemberFragment.OnPickMemberListener {

    /**
     * ARG_CONTACT is the key of the picked ChatContact in the result extras. REQUEST_CODE is a
     * code a caller can use when starting this activity for a result.
     */
    public static final String ARG_CONTACT = "ARG_CONTACT";
    public static final int REQUEST_CODE = 3001;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private PickContactGroupMemberFragment pickContactGroupMemberFragment;

    /**
     * Copies all entries of args into the intent extras.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, PickGroupMemberActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        initViews();
    }

    @Override
    protected void initVars() {
        pickContactGroupMemberFragment = PickContactGroupMemberFragment.newInstance();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
        beforeShowingPhoneContacts();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void beforeShowingPhoneContacts() {
        if (!PermissionsUtils.isReadContactsPermissionGranted(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 3000 must match the value checked in onRequestPermissionsResult,
                // and that callback mounts the fragment once the permission is granted.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 3000);
            }
        } else {
            mountPickPhoneContactFragment();
        }
    }

    private void mountPickPhoneContactFragment() {
        navigateHorizontalReplaceToFragment(
                pickContactGroupMemberFragment,
                R.id.content,
                getString(R.string.chat_group_add_member),
                PickContactGroupMemberFragment.TAG
        );
    }

    @Override
    public void onMemberPicked(ChatContact chatContact) {
        sendContactResult(chatContact);
    }

    /**
     * The contact is stored as a Parcelable, so the receiver reads it back from the result data
     * under ARG_CONTACT.
     */
    private void sendContactResult(ChatContact chatContact) {
        Bundle extras = new Bundle();
        extras.putParcelable(ARG_CONTACT, chatContact);
        setOkResultWithData(extras);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3000) {
            // A cancelled request arrives with no results, so it falls into the else branch: only
            // the toast is shown and no list is mounted.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mountPickPhoneContactFragment();
            } else {
                showLongToast("Primero debes conceder permiso para leer los contactos");
            }
        }
    }
}

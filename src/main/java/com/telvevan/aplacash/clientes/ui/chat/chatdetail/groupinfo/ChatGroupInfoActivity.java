/*
 * Shows the members of one chat group in a read-only list. initVars reads the group id from the
 * launch extras and builds the adapter and the presenter. onCreate binds the views and then
 * attaches the presenter, which loads the members and hands them back through showMembers. The
 * adapter reports empty or non-empty through the OnEmptyStateListener callbacks, which toggle the
 * empty view. Adding members and pull-to-refresh are switched off here.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail.groupinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class ChatGroupInfoActivity extends BaseMvpActivity implements BaseRecyclerAdapter.OnEmptyStateListener, ChatGroupInfoMvpView {

    /**
     * Extra key for the group id, which must be stored as a Serializable Integer because initVars
     * reads it with getSerializable and casts it.
     */
    public static final String ARG_GROUP_ID = "ARG_GROUP_ID";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listMembers)
    RecyclerView listMembers;

    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.btnAddMember)
    View btnAddMember;

    private ChatGroupInfoMvpPresenter<ChatGroupInfoMvpView> presenter;
    private ChatGroupInfoMembersAdapter groupMembersAdapter;

    /**
     * The caller's bundle is copied into the intent, so it must carry ARG_GROUP_ID for the
     * presenter to get a group id.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent i = new Intent(context, ChatGroupInfoActivity.class);
        i.putExtras(bundle);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_group_detail);

        initViews();

        // Attaching starts the members request, so the views and the adapter must be ready before
        // this call, and presenter must already have been created by initVars.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        // Detach before super so the presenter drops this view before the activity is torn down.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // Passing this as the listener routes the adapter's empty-state changes to onAdapterEmpty
        // and onAdapterNotEmpty.
        groupMembersAdapter = new ChatGroupInfoMembersAdapter(this);

        Bundle extras = getIntent().getExtras();
        // Stays null when the activity is started without extras, and the presenter is then built
        // with a null group id.
        Integer groupId = null;
        if (extras != null) {
            groupId = (Integer)extras.getSerializable(ARG_GROUP_ID);
        }

        presenter = new ChatGroupInfoPresenter<>(groupId);
    }

    @Override
    protected void initViews() {
        // Binding has to come first, because every init helper below touches the bound fields.
        ButterKnife.bind(this);

        initToolbar();

        initMembersList();

        initSwipeRefreshLayout();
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

    private void initMembersList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listMembers.setLayoutManager(linearLayoutManager);
        listMembers.setHasFixedSize(true);
        listMembers.addItemDecoration(new SimpleDividerItemDecoration(this));
        listMembers.setAdapter(groupMembersAdapter);

        // The add-member button is hidden, so this screen offers no way to add members.
        btnAddMember.setVisibility(View.GONE);
    }

    private void initSwipeRefreshLayout() {
        // disable swipe refresh
        swipeRefresh.setEnabled(false);
    }

    @Override
    public void onAdapterEmpty() {
        // Shown when the presenter reports an empty list, including the one it sends after a
        // failed load.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showMembers(List<ChatContact> members) {
        // The adapter takes the list and decides whether to raise the empty or non-empty callback.
        groupMembersAdapter.setItems(members);
    }
}

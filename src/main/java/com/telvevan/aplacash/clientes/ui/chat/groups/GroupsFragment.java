/*
 * Hosts the chat group list screen and acts as the presenter's view. initVars creates the adapter
 * and the presenter, and it must have run before onViewCreated uses them. onViewCreated sets up
 * the list and pull-to-refresh, then attaches the presenter, which loads groups and calls back
 * showGroups and the progress methods. Row taps open the group detail screen, and the delete menu
 * goes through a confirm dialog to the presenter. A RESULT_OK from the create or detail screen
 * reloads the list. The host activity must implement OnFragmentInteractionListener.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.ChatGroupDetailActivity;
import com.telvevan.aplacash.clientes.ui.chat.groups.newgroup.NewChatGroupActivity;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.commons.data.model.ChatGroup;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class GroupsFragment extends BaseMvpFragment
    implements GroupsMvpView, GroupsAdapter.OnGroupClickListener,
    BaseRecyclerAdapter.OnEmptyStateListener {
  public static final String TAG = "GroupsFragment";

  /**
   * Attaches an empty argument bundle, so getArguments returns a bundle rather than null.
   */
  public static GroupsFragment newInstance() {
    GroupsFragment fragment = new GroupsFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  private GroupsMvpPresenter<GroupsMvpView> presenter;

  private GroupsAdapter groupsAdapter;

  @BindView(R.id.listGroups)
  RecyclerView listGroups;
  @BindView(R.id.progress)
  ProgressBar progressBar;
  @BindView(R.id.emptyView)
  View emptyView;
  @BindView(R.id.swipeRefresh)
  SwipeRefreshLayout swipeRefresh;

  private OnFragmentInteractionListener interactionListener;

  public interface OnFragmentInteractionListener {
    void onFragmentInteraction();
  }

  public GroupsFragment() {
  }

  @Override
  protected void initVars() {
    // This fragment serves both as the row click listener and as the empty-state listener.
    groupsAdapter = new GroupsAdapter(this, this);
    presenter = new GroupsPresenter<>();
  }

  @Override
  protected void initViews() {
    initGroupList();
    initSwipeRefresh();
  }

  private void initGroupList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    listGroups.setLayoutManager(layoutManager);
    // Tells RecyclerView that item changes never change its own size, so it can skip re-measuring
    // itself on updates.
    listGroups.setHasFixedSize(true);
    listGroups.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
    listGroups.setAdapter(groupsAdapter);
  }

  private void initSwipeRefresh() {
    swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh reloads through the presenter, which turns the spinner on and off via
        // showProgress and hideProgress.
        presenter.onRefresh();
      }
    });
  }

  @Override
  protected BaseMvpPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails at attach time if the host does not implement the listener, instead of later on first
    // use.
    if (context instanceof OnFragmentInteractionListener) {
      interactionListener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement " + OnFragmentInteractionListener.class.getSimpleName());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_chat_groups, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are set up before presenter.onAttach because attaching starts the group load at once,
    // and its callbacks touch swipeRefresh and the adapter.
    initViews();
    presenter.onAttach(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so the fragment keeps no reference to the activity after detaching.
    interactionListener = null;
  }

  @OnClick(R.id.btnNewGroup)
  public void onNewGroupClick() {
    navigateToCreateGroup();
  }

  private void navigateToCreateGroup() {
    Bundle bundle = new Bundle();
    Intent intent = NewChatGroupActivity.newIntent(getActivity(), bundle);
    // Request code 5001 is matched in onActivityResult to reload the list after a group is
    // created.
    startActivityForResult(intent, 5001);
  }

  //region Empty methods

  @Override
  public void onAdapterEmpty() {
    // Called by the adapter's empty-state logic: the empty view shows when there are no groups and
    // hides again in onAdapterNotEmpty.
    emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAdapterNotEmpty() {
    emptyView.setVisibility(View.GONE);
  }

  //endregion

  //region GroupsMvpView methods

  @Override
  public void showGroups(List<ChatGroup> groups) {
    // Replaces the adapter's contents. On a load error the presenter passes an empty list here,
    // which clears the list.
    groupsAdapter.setItems(groups);
  }

  @Override
  public void showProgress() {
    // The swipe layout's spinner serves as the progress indicator for group loads.
    swipeRefresh.setRefreshing(true);
  }

  @Override
  public void hideProgress() {
    swipeRefresh.setRefreshing(false);
  }

  @Override
  public void onGroupDeleted(ChatGroup group) {
    // The presenter calls this only after a successful delete reply; the row is removed locally by
    // id instead of reloading.
    groupsAdapter.removeItem(group);
  }

  //endregion

  //region GroupsAdapter.OnGroupClickListener methods

  @Override
  public void onGroupClick(ChatGroup group) {
    navigateToGroupDetail(group);
  }

  private void navigateToGroupDetail(ChatGroup group) {
    Bundle bundle = new Bundle();
    // The group travels as a parcelable under "ARG_GROUP", and request code 6001 brings a reload
    // when the detail screen returns RESULT_OK.
    bundle.putParcelable("ARG_GROUP", group);
    Intent intent = ChatGroupDetailActivity.newIntent(getActivity(), bundle);
    startActivityForResult(intent, 6001);
  }

  @Override
  public void onGroupDeleteClick(final ChatGroup group) {
    showDeleteGroupConfirmDialog(group);
  }

  private void showDeleteGroupConfirmDialog(final ChatGroup group) {
    new AlertDialog.Builder(getActivity())
        .setMessage(R.string.chat_group_delete_confirm)
        .setPositiveButton(getString(R.string.common_delete), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // The delete request is sent only after the user confirms; cancel just dismisses the
            // dialog.
            presenter.onDeleteGroup(group);
          }
        })
        .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // Do nothing
          }
        })
        .show();
  }

  //endregion

  //region Activity results

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes other than 5001 and 6001 are ignored after the super call.
    switch (requestCode) {
      case 5001:
        handleCreateGroupResult(resultCode, data);
        break;
      case 6001:
        handleEditGroupResult(resultCode, data);
        break;
    }
  }

  private void handleCreateGroupResult(int resultCode, Intent data) {
    // Only RESULT_OK reloads, so backing out of the create screen leaves the list as it is.
    if (resultCode == Activity.RESULT_OK) {
      presenter.onRefresh();
    }
  }

  private void handleEditGroupResult(int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      presenter.onRefresh();
    }
  }

  //endregion
}

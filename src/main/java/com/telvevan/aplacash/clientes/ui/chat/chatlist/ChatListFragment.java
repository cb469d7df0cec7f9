/*
 * Shows the user's chats in a list that can be refreshed by swiping, filtered by text and pruned
 * by deleting, and serves as the view half of an MVP pair with ChatListPresenter. initVars builds
 * the adapter and presenter, and initViews wires the list, swipe refresh and filter field.
 * onViewCreated then attaches the presenter, which loads chats and calls back into showChats,
 * showProgress and hideProgress. Row taps and delete requests arrive from ChatsAdapter; a delete
 * is confirmed in a dialog before the presenter is asked, and the row is dropped only when
 * onChatDeleted reports success.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatlist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.ChatDetailActivity;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.commons.data.model.Chat;
import com.telvevan.aplacash.commons.data.model.OpenChatData;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class ChatListFragment extends BaseMvpFragment implements ChatListMvpView, ChatsAdapter.OnChatClickListener,
        BaseRecyclerAdapter.OnEmptyStateListener {

    public static final String TAG = "ChatListFragment";

    /**
     * Marks results coming back from ChatDetailActivity; onActivityResult ignores every other
     * request code.
     */
    private static final int RC_CHAT_DETAIL = 4001;

    @BindView(R.id.listChats)
    RecyclerView listChats;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.inputFilter)
    AppCompatEditText inputFilter;

    /**
     * Host activity, set in onAttach and cleared in onDetach; attaching to a context that does not
     * implement the interface fails at once with a RuntimeException.
     */
    private OnFragmentInteractionListener interactionListener;
    private ChatListMvpPresenter<ChatListMvpView> presenter;
    private ChatsAdapter chatsAdapter;

    public static ChatListFragment newInstance() {
        ChatListFragment fragment = new ChatListFragment();
        // The bundle is empty, but setting it means getArguments returns a bundle rather than
        // null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVars() {
        // The fragment is handed to the adapter as both its click listener and its empty-state
        // listener.
        chatsAdapter = new ChatsAdapter(this, this);
        presenter = new ChatListPresenter<>();
    }

    @Override
    protected void initViews() {
        // Relies on chatsAdapter having been built by initVars; if it were still null,
        // initChatList would give the list no adapter.
        initChatList();
        initSwipeRefresh();
        clearInputFilter();
    }

    private void initChatList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listChats.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that adapter changes never change the list's own size, so it can skip
        // relayout of the list itself on updates.
        listChats.setHasFixedSize(true);
        listChats.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        listChats.setAdapter(chatsAdapter);
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads with whatever alias filter the presenter last stored; the
                // presenter turns the spinner on and off through showProgress and hideProgress.
                presenter.onRefresh();
            }
        });
    }

    private void clearInputFilter() {
        // Posting defers the clear until after the current pass on the main thread, so text put
        // back into the field later in that pass is also wiped.
        inputFilter.post(new Runnable() {
            @Override
            public void run() {
                inputFilter.setText("");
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
        if (context instanceof OnFragmentInteractionListener) {
            interactionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement "
                    + OnFragmentInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired before the presenter attaches, because attaching starts the first load,
        // and its callbacks use swipeRefresh and chatsAdapter.
        initViews();
        presenter.onAttach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current filter on every resume, so counts and last messages changed
        // elsewhere show up.
        presenter.onRefresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    @OnClick(R.id.btnFilter)
    public void onFilterClick() {
        // The keyboard is closed first. The trimmed text becomes the presenter's stored filter,
        // which later refreshes keep using; for example, "  ana " is sent as "ana".
        App.closeKeyboard(getActivity());
        presenter.filterChats(inputFilter.getText().toString().trim());
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    @Override
    public void onChatClick(Chat chat) {
        // Opens the detail screen first, then zeroes the unread count locally and redraws that
        // row, so the badge goes away without waiting for a reload.
        navigateToChatDetail(chat);
        clearUnreadMessages(chat);
    }

    private void navigateToChatDetail(Chat chat) {
        Bundle bundle = new Bundle();
        // Only an OpenChatData built from the chat is passed, as a Parcelable under this key, not
        // the Chat itself.
        bundle.putParcelable("ARG_OPEN_CHAT_DATA", OpenChatData.fromChat(chat));
        // Started for a result so that handleChatDetailResult can reload when the detail screen
        // ends with RESULT_OK.
        startActivityForResult(ChatDetailActivity.newIntent(getActivity(), bundle), RC_CHAT_DETAIL);
    }

    private void clearUnreadMessages(Chat chat) {
        // This changes the Chat object the adapter holds; the next load replaces it with the
        // server's data.
        chat.setNewMessagesCount(0);
        chatsAdapter.updateItem(chat);
    }

    @Override
    public void onChatDeleteClick(Chat chat) {
        showDeleteChatConfirmDialog(chat);
    }

    private void showDeleteChatConfirmDialog(final Chat chat) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.chat_delete_confirm)
                .setPositiveButton(getString(R.string.common_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chat is captured from the enclosing method; the list changes only
                        // after the presenter reports a successful delete.
                        presenter.onDeleteChat(chat);
                    }
                })
                .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // NO-OP
                    }
                })
                .show();
    }

    @Override
    public void onAdapterEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showChats(List<Chat> chats) {
        // Replaces the adapter's items with the loaded list; after a failed load the presenter
        // passes an empty list here.
        chatsAdapter.setItems(chats);
    }

    @Override
    public void showProgress() {
        // The swipe spinner, not progressBar, is the indicator for every load, including loads not
        // started by a swipe.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onChatDeleted(Chat chat) {
        // The adapter matches by id, so the chat passed in need not be the same instance the
        // adapter holds.
        chatsAdapter.removeItem(chat);
    }

    public void onNewMessage() {
        // Reloads using the presenter's current alias filter.
        presenter.onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are only passed to the super call.
        if (requestCode == RC_CHAT_DETAIL) {
            handleChatDetailResult(resultCode, data);
        }
    }

    private void handleChatDetailResult(int resultCode, Intent data) {
        // Any other result code, such as the one from backing out, leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            presenter.onRefresh();
        }
    }

}

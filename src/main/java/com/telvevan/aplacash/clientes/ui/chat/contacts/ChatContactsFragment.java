/*
 * Shows a swipe-refreshable, filterable list of chat contacts and opens a chat when one is tapped.
 * initVars builds the adapter, with this fragment as its click and empty-state listener, and a
 * ChatContactsPresenter whose onlyWithOrders flag comes from the arguments. Both must exist before
 * onViewCreated runs, since it sets the adapter on the list and attaches the presenter, which
 * starts the first load. The presenter reports progress and results back through the
 * ChatContactsMvpView methods, while the filter button and pull-to-refresh send it new requests.
 */
package com.telvevan.aplacash.clientes.ui.chat.contacts;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.data.model.OpenChatData;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class ChatContactsFragment extends BaseMvpFragment implements ChatContactsMvpView,
        BaseRecyclerAdapter.OnEmptyStateListener,
        ChatContactsAdapter.OnContactClickListener {

    public static final String TAG = "ChatContactsFragment";

    /**
     * Bundle key for the flag that newInstance stores and initVars reads; missing arguments count
     * as false.
     */
    public static final String ARG_ONLY_WITH_ORDERS = "ARG_ONLY_WITH_ORDERS";

    @BindView(R.id.listContacts)
    RecyclerView listContacts;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.inputFilter)
    AppCompatEditText inputFilter;

    private ChatContactsAdapter chatContactsAdapter;
    private ChatContactsMvpPresenter<ChatContactsMvpView> presenter;

    public static ChatContactsFragment newInstance() {
        return newInstance(false);
    }

    public static ChatContactsFragment newInstance(boolean onlyWithOrders) {
        final ChatContactsFragment fragment = new ChatContactsFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_ONLY_WITH_ORDERS, onlyWithOrders);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVars() {
        chatContactsAdapter = new ChatContactsAdapter(this, this);
        // Null arguments, as when the fragment is created without newInstance, give false instead
        // of throwing.
        final boolean onlyWithOrders = getArguments() != null &&
                getArguments().getBoolean(ARG_ONLY_WITH_ORDERS);
        presenter = new ChatContactsPresenter<>(onlyWithOrders);
    }

    @Override
    protected void initViews() {
        initGroupList();
        initSwipeRefresh();
        clearInputFilter();
    }

    private void initGroupList() {
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        listContacts.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that changes to the adapter's content do not change
        // the list's own size, so it can skip a full re-layout.
        listContacts.setHasFixedSize(true);
        listContacts.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        listContacts.setAdapter(chatContactsAdapter);
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onRefresh();
            }
        });
    }

    private void clearInputFilter() {
        // Posting delays the clear until the current UI-thread work has finished, rather than
        // clearing while the views are still being set up.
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Attached last, after the views exist, because the presenter loads contacts at once and
        // reports back through showProgress and showContacts.
        presenter.onAttach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.btnFilter)
    public void onFilterClick() {
        App.closeKeyboard(getActivity());
        // The trimmed text becomes the presenter's new alias filter; an empty field is passed on
        // as an empty string.
        presenter.filterChats(inputFilter.getText().toString().trim());
    }

    /**
     * Called by the base adapter through OnEmptyStateListener; onAdapterNotEmpty hides the view
     * again.
     */
    @Override
    public void onAdapterEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showContacts(List<ChatContact> groups) {
        // Replaces the shown list with the presenter's latest successful result.
        chatContactsAdapter.setItems(groups);
    }

    @Override
    public void showProgress() {
        // The swipe-refresh spinner is the loading indicator for both pull-to-refresh and loads
        // the presenter starts on its own.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onContactClick(ChatContact contact) {
        navigateToChatDetail(contact);
    }

    /**
     * Packs the contact as OpenChatData under ARG_OPEN_CHAT_DATA and starts ChatDetailActivity for
     * a result with request code 4001.
     */
    private void navigateToChatDetail(ChatContact contact) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_OPEN_CHAT_DATA",
                OpenChatData.fromChatContact(contact));
        startActivityForResult(ChatDetailActivity.newIntent(getActivity(), bundle),
                4001);
    }

}

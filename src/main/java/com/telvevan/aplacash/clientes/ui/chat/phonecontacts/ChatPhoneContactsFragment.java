/*
 * Shows the device's phone contacts in a filterable list and turns user actions into presenter
 * calls; it is the view that ChatPhoneContactsPresenter drives. initVars creates the adapter and
 * the presenter, initViews sets up the list, the spinner and the filter box, and onViewCreated
 * attaches the presenter, which starts loading contacts. Typing in the filter box asks the
 * presenter for a filtered list. Tapping a row asks it to verify the number, and tapping Invite
 * asks it to send an invitation. Results come back through the MvpView methods, which update the
 * adapter or the spinner, show a toast, or open the chat detail screen.
 */
package com.telvevan.aplacash.clientes.ui.chat.phonecontacts;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class ChatPhoneContactsFragment extends BaseMvpFragment implements ChatPhoneContactsAdapter.OnContactClickListener, BaseRecyclerAdapter.OnEmptyStateListener,
        ChatPhoneContactsMvpView {

    public static final String TAG = ChatPhoneContactsFragment.class.getSimpleName();

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.inputFilter)
    AppCompatEditText inputFilter;

    @BindView(R.id.btnClearSearch)
    View btnClearSearch;

    @BindView(R.id.listPhoneContacts)
    RecyclerView listPhoneContacts;

    /**
     * Created in initVars. The adapter gets this fragment as both its click listener and its
     * empty-state listener.
     */
    private ChatPhoneContactsAdapter phoneContactsAdapter;
    private ChatPhoneContactsMvpPresenter<ChatPhoneContactsMvpView> presenter;

    public ChatPhoneContactsFragment() {
    }

    public static ChatPhoneContactsFragment newInstance() {
        ChatPhoneContactsFragment fragment = new ChatPhoneContactsFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVars() {
        phoneContactsAdapter = new ChatPhoneContactsAdapter(this, this);
        presenter = new ChatPhoneContactsPresenter<>();
    }

    @Override
    protected void initViews() {
        initGroupList();
        initSwipeRefresh();
        clearInputFilter();
        initContactsFilter();
    }

    private void initGroupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listPhoneContacts.setLayoutManager(linearLayoutManager);
        listPhoneContacts.setHasFixedSize(true);
        listPhoneContacts.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        listPhoneContacts.setAdapter(phoneContactsAdapter);
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        // Pull-to-refresh is turned off. The layout is kept only so that showProgress and
        // hideProgress can run its spinner from code.
        swipeRefresh.setEnabled(false);
    }

    private void clearInputFilter() {
        // The reset is posted, so it runs after initViews returns, when the text watcher below is
        // already registered. setText then fires afterTextChanged with empty text, which hides the
        // clear button and calls filterContacts(""). That call shows the full list if contacts
        // have loaded and does nothing if they have not.
        inputFilter.post(new Runnable() {
            @Override
            public void run() {
                inputFilter.setText("");
            }
        });
    }

    private void initContactsFilter() {
        inputFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // The clear button is visible only while there is text to clear.
                if (editable.length() == 0) {
                    btnClearSearch.setVisibility(View.GONE);
                } else {
                    btnClearSearch.setVisibility(View.VISIBLE);
                }
                // Every change, including clearing the box, goes to the presenter, which ignores
                // it until contacts have loaded.
                presenter.filterContacts(editable.toString());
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat_phone_contacts, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Attaching the presenter is what starts the contact load.
        presenter.onAttach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.btnClearSearch)
    public void onFilterClick() {
        // Setting empty text runs the watcher again, which hides this button and brings back the
        // full list.
        App.closeKeyboard(getActivity());
        inputFilter.setText("");
    }

    @Override
    public void onAdapterEmpty() {
        // Reached through BaseRecyclerAdapter's empty-state callback when the adapter has no items
        // to show.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showContacts(List<PhoneContact> contactList) {
        // Replaces the whole list. It is used both for the first load and for every filter result.
        phoneContactsAdapter.setItems(contactList);
    }

    @Override
    public void showProgress() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void openChat(ChatContact contact) {
        navigateToChatDetail(contact);
    }

    @Override
    public void enableInviteButtonForContact(PhoneContact contact) {
        // By this point the presenter has set the contact's invite flag to true. Handing the
        // contact to updateItem lets its row be bound again in invite mode.
        phoneContactsAdapter.updateItem(contact);
    }

    @Override
    public void onInvitePhoneNumberSuccess(PhoneContact contact) {
        showToast(R.string.chat_invite_phone_number_success);
    }

    @Override
    public void onContactClick(PhoneContact contact) {
        // Only rows in normal mode reach this; the presenter verifies the number before any chat
        // opens.
        presenter.onContactClick(contact);
    }

    private void navigateToChatDetail(ChatContact contact) {
        Bundle args = new Bundle();
        // The contact is packed as OpenChatData under ARG_OPEN_CHAT_DATA, and ChatDetailActivity
        // is started for a result with request code 4001.
        args.putParcelable("ARG_OPEN_CHAT_DATA", OpenChatData.fromChatContact(contact));

        startActivityForResult(ChatDetailActivity.newIntent(getActivity(), args), 4001);
    }

    @Override
    public void onContactInviteClick(PhoneContact contact) {
        // Only reachable from the Invite button, which is visible only for contacts in invite
        // mode.
        presenter.onContactInviteClick(contact);
    }
}

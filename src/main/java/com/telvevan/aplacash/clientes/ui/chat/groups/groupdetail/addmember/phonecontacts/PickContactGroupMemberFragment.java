/*
 * Lists the phone's contacts so one can be picked as a new group member, with a text filter above
 * the list. Typed text goes to the presenter through filterContacts. The presenter answers through
 * the view methods: showContacts replaces the list, showProgress and hideProgress drive the
 * spinner, and enableAddButtonForContact updates one row. A row click goes to the presenter, while
 * a row's add action yields a ChatContact that is passed to the host, which must implement
 * OnPickMemberListener. initVars must run before initViews, because the list needs the adapter and
 * the filter needs the presenter.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember.phonecontacts;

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
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class PickContactGroupMemberFragment extends BaseMvpFragment
        implements PickGroupMemberPhoneContactsAdapter.OnContactClickListener,
        BaseRecyclerAdapter.OnEmptyStateListener, PickContactGroupMemberMvpView {

    public static final String TAG = PickContactGroupMemberFragment.class.getSimpleName();

    @BindView(R.id.listPhoneContacts)
    RecyclerView listPhoneContacts;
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

    private OnPickMemberListener listener;
    private PickGroupMemberPhoneContactsAdapter phoneContactsAdapter;
    /**
     * Created in initVars, and attached to this view in onViewCreated only after the views have
     * been set up.
     */
    private PickContactGroupMemberMvpPresenter<PickContactGroupMemberMvpView> presenter;

    public static PickContactGroupMemberFragment newInstance() {
        PickContactGroupMemberFragment fragment = new PickContactGroupMemberFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVars() {
        phoneContactsAdapter = new PickGroupMemberPhoneContactsAdapter(this, this);
        presenter = new PickContactGroupMemberPresenter<>();
    }

    @Override
    protected void initViews() {
        initGroupList();
        initSwipeRefresh();
        clearInputFilter();
        initContactsFilter();
    }

    private void initGroupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listPhoneContacts.setLayoutManager(layoutManager);
        // Tells the RecyclerView that changes to the adapter's contents do not change the list's
        // own size, so it can skip relaying out its container.
        listPhoneContacts.setHasFixedSize(true);
        listPhoneContacts.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        listPhoneContacts.setAdapter(phoneContactsAdapter);
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        // Pull-to-refresh is switched off, so the spinner appears only through showProgress and
        // hideProgress.
        swipeRefresh.setEnabled(false);
    }

    private void clearInputFilter() {
        // Posting delays the reset until onViewCreated has registered the text watcher and
        // attached the presenter. The empty text then reaches the presenter as a filterContacts
        // call with an empty query and hides the clear button.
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
            public void afterTextChanged(Editable editable) {
                // An empty query hides the clear button. Every change, including clearing the
                // text, is sent to the presenter.
                if (editable.length() == 0) {
                    btnClearSearch.setVisibility(View.GONE);
                } else {
                    btnClearSearch.setVisibility(View.VISIBLE);
                }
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
        // The host must implement OnPickMemberListener; otherwise attaching fails at once with a
        // RuntimeException naming the host.
        if (context instanceof OnPickMemberListener) {
            listener = (OnPickMemberListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + OnPickMemberListener.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_phone_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        presenter.onAttach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.btnClearSearch)
    public void onFilterClick() {
        App.closeKeyboard(getActivity());
        inputFilter.setText("");
    }


    @Override
    public void onAdapterEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    /*
    View Implementation
    */
    @Override
    public void showContacts(List<PhoneContact> phoneContacts) {
        phoneContactsAdapter.setItems(phoneContacts);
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
    public void enableAddButtonForContact(PhoneContact phoneContact) {
        // Only this contact's row is updated through the adapter, not the whole list.
        phoneContactsAdapter.updateItem(phoneContact);
    }

    /*
   Adapter Implementation
    */
    @Override
    public void onContactClick(PhoneContact phoneContact) {
        presenter.onContactClick(phoneContact);
    }

    @Override
    public void onContactAddClick(ChatContact chatContact) {
        if (listener != null) {
            listener.onMemberPicked(chatContact);
        }
    }


    public interface OnPickMemberListener {
        void onMemberPicked(ChatContact chatContact);
    }
}

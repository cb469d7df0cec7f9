/*
 * Shows the user's favorite receivers and lets the user pick or delete one. The host activity must
 * implement OnInteractionListener, and a tap on a row reaches it through the adapter and
 * onFavoritePersonClick. Deletion passes from the adapter menu to a confirmation dialog and then
 * the presenter, and the list changes only in onFavoritePersonDeleted. The fragment is the
 * presenter's view, so the list is filled through showFavoritePeople and progress is toggled
 * there. The adapter reports emptiness back here so the fragment can toggle the empty view.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.favorite;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class SendMoneyFavoriteFragment extends BaseMvpFragment
        implements SendMoneyFavoriteMvpView, FavoritePeopleAdapter.OnFavoritePersonClickListener, BaseRecyclerAdapter.OnEmptyStateListener {

    public interface OnInteractionListener {
        void onFavoritePersonSelected(Person person);
    }

    public static final String TAG = "SendMoneyFavoriteFragment";

    @BindView(R.id.listFavoritePeople) RecyclerView listFavoritePeople;
    @BindView(R.id.emptyView) View emptyView;
    @BindView(R.id.progress) ProgressBar progressBar;

    private SendMoneyFavoritePresenter<SendMoneyFavoriteMvpView> presenter;
    private OnInteractionListener listener;
    private FavoritePeopleAdapter favoritePeopleAdapter;

    public static SendMoneyFavoriteFragment newInstance() {
        Bundle args = new Bundle();
        SendMoneyFavoriteFragment fragment = new SendMoneyFavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive selections, instead of dropping taps
        // later.
        if (context instanceof OnInteractionListener) {
            listener = (OnInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement "
                    + OnInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_favorite_people, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The presenter attaches only after the list has its layout manager and adapter, so any
        // people it delivers land in an adapter the RecyclerView already shows.
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        // The fragment acts as both the adapter's click listener and its empty-state listener.
        favoritePeopleAdapter = new FavoritePeopleAdapter(this, this);
        presenter = new SendMoneyFavoritePresenter<>();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initViews() {
        initFavoritePeopleList();
    }

    private void initFavoritePeopleList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listFavoritePeople.setLayoutManager(layoutManager);
        listFavoritePeople.setHasFixedSize(true);
        listFavoritePeople.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        listFavoritePeople.setAdapter(favoritePeopleAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referencing the detached host; this is why
        // onFavoritePersonClick checks for null.
        listener = null;
    }

    @Override
    public void onFavoritePersonClick(Person person) {
        if (listener != null) {
            listener.onFavoritePersonSelected(person);
        }
    }

    @Override
    public void onFavoritePersonDeleteClick(final Person person) {
        showDeleteFavoritePersonConfirmDialog(person);
    }

    private void showDeleteFavoritePersonConfirmDialog(final Person person) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.send_money_delete_favorite_person)
                .setPositiveButton(getString(R.string.common_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This only asks the presenter to delete; the row stays until
                        // onFavoritePersonDeleted is called.
                        presenter.onDeleteFavoritePerson(person);
                    }
                })
                .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public void onAdapterEmpty() {
        // These two callbacks toggle only the placeholder view; the RecyclerView's own visibility
        // is never changed.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showFavoritePeople(List<Person> people) {
        favoritePeopleAdapter.setItems(people);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFavoritePersonDeleted(Person person) {
        // Matching is by person id, so a different Person instance with the same id still removes
        // the row.
        favoritePeopleAdapter.removeItem(person);
    }
}

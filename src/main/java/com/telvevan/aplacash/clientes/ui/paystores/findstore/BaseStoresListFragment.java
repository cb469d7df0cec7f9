/*
 * Shows a list of stores in a RecyclerView, with a progress bar while loading and an empty view
 * when there is nothing to show, for subclasses that supply their own presenter. initVars builds
 * the adapter and then calls the subclass's initPresenter. onViewCreated configures the list with
 * that adapter. The host Context must implement OnInteractionListener, which receives the store
 * the user taps. Presenter results arrive through showStores, showProgress and hideProgress.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public abstract class BaseStoresListFragment extends BaseMvpFragment
        implements StoresAdapter.OnStoreClickListener, BaseRecyclerAdapter.OnEmptyStateListener, BaseStoresListMvpView {
    public static final String TAG = "BaseStoresListFragment";

    @BindView(R.id.listStores)
    protected RecyclerView listStores;

    @BindView(R.id.progress)
    protected ProgressBar progressBar;

    @BindView(R.id.emptyView)
    protected View emptyView;

    protected StoresAdapter storesAdapter;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached to its host.
     */
    protected OnInteractionListener listener;

    public BaseStoresListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVars() {
        // The adapter must exist before initStoresList runs, since that method hands it to the
        // RecyclerView. This fragment is both the click listener and the empty-state listener.
        storesAdapter = new StoresAdapter(this, this);
        initPresenter();
    }

    protected abstract void initPresenter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list views must already be bound at this point, or initStoresList fails on a null
        // listStores.
        initViews();
    }

    @Override
    protected void initViews() {
        initStoresList();
    }

    private void initStoresList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listStores.setLayoutManager(layoutManager);
        // Item changes are not expected to change the RecyclerView's own size, which lets it skip
        // relayout of itself.
        listStores.setHasFixedSize(true);
        listStores.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        listStores.setAdapter(storesAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing fast here means a host that cannot handle store selections is reported at attach
        // time rather than silently dropping taps.
        if (!(context instanceof OnInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement "
                    + OnInteractionListener.class.getSimpleName());
        }

        listener = (OnInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, onStoreClick finds a null listener and ignores the tap instead of calling
        // a departed host.
        listener = null;
    }

    @Override
    public void showStores(List<Store> storeList) {
        // The adapter was given this fragment as its OnEmptyStateListener, and onAdapterEmpty and
        // onAdapterNotEmpty toggle emptyView.
        storesAdapter.setItems(storeList);
    }

    @Override
    public void onStoreClick(Store store) {
        if (listener != null) {
            listener.onStoreSelected(store);
        }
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
    public void onAdapterEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected abstract BaseMvpPresenter getPresenter();

    //region Nested

    public interface OnInteractionListener {
        void onStoreSelected(Store store);
    }

    //endregion
}

/*
 * Shows the user's favorite stores as a list screen built on the shared stores-list base fragment.
 * It inflates its own layout, builds a FavoriteStoresPresenter in initPresenter and hands it to
 * the base class through getPresenter. Once the view hierarchy exists, it attaches itself as the
 * view so the presenter can drive progress, toasts and the list.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore.favorites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.paystores.findstore.BaseStoresListFragment;
import com.telvevan.aplacash.clientes.ui.paystores.findstore.StoresAdapter;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class FavoriteStoresFragment extends BaseStoresListFragment
        implements StoresAdapter.OnStoreClickListener, BaseRecyclerAdapter.OnEmptyStateListener,
        FavoriteStoresMvpView {

    public static final String TAG = "FavoriteStoresFragment";

    private FavoriteStoresPresenter<FavoriteStoresMvpView> presenter;

    /**
     * The arguments bundle is empty, because this screen needs no parameters to build.
     */
    public static FavoriteStoresFragment newInstance() {
        Bundle args = new Bundle();
        FavoriteStoresFragment fragment = new FavoriteStoresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite_stores_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on initPresenter having already assigned presenter, or this call hits a null
        // field. Attaching after super means the presenter only reaches a view whose layout has
        // been inflated.
        presenter.onAttach(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new FavoriteStoresPresenter<>();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

}

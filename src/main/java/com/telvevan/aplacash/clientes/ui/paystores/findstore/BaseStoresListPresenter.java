/*
 * Base for presenters that load stores from the shared StoreRepository singleton. Attaching a view
 * triggers doGetStores, which each subclass implements with its own query. The stores field is
 * left for subclasses to use.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore;

import com.telvevan.aplacash.clientes.data.StoreRepository;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import java.util.List;

public abstract class BaseStoresListPresenter<V extends BaseStoresListMvpView>
        extends BasePresenter<V> implements BaseStoresListMvpPresenter<V> {
    protected StoreRepository storeRepository = StoreRepository.getInstance();
    protected List<Store> stores;

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Every attach starts a fetch, so the view must be ready to show progress and results as
        // soon as it calls onAttach.
        doGetStores();
    }

    protected abstract void doGetStores();
}

package com.telvevan.aplacash.clientes.ui.paystores.findstore.all;

import com.telvevan.aplacash.clientes.ui.paystores.findstore.BaseStoresListMvpPresenter;

/**
 * Presenter for the searchable store list.
 */
public interface StoresMvpPresenter<V extends StoresMvpView> extends BaseStoresListMvpPresenter<V> {

    /**
     * Requests the stores matching the given filter.
     */
    void findStores(String filter);

}

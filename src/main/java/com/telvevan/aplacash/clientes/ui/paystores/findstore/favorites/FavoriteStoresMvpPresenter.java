/*
 * Presenter contract for favorite stores, adding nothing beyond the shared stores-list contract.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore.favorites;

import com.telvevan.aplacash.clientes.ui.paystores.findstore.BaseStoresListMvpPresenter;

public interface FavoriteStoresMvpPresenter<V extends FavoriteStoresMvpView> extends BaseStoresListMvpPresenter<V> {

}

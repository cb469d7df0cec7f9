/*
 * View contract for the favorite stores list, identical to the shared stores-list view.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore.favorites;

import com.telvevan.aplacash.clientes.ui.paystores.findstore.BaseStoresListMvpView;

public interface FavoriteStoresMvpView extends BaseStoresListMvpView {

}

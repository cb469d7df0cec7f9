/*
 * View contract for the keyword store search, adding nothing to the base store-list view.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore.all;

import com.telvevan.aplacash.clientes.ui.paystores.findstore.BaseStoresListMvpView;

public interface StoresMvpView extends BaseStoresListMvpView {

}

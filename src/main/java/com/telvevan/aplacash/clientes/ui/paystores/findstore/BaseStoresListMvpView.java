/*
 * View contract a store-list presenter drives: replacing the shown stores and toggling the loading
 * indicator.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore;

import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface BaseStoresListMvpView extends BaseMvpView {
    void showStores(List<Store> storeList);

    void showProgress();

    void hideProgress();
}

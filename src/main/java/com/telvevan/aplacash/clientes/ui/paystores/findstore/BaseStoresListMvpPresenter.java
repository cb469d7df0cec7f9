/*
 * Presenter contract for store lists that adds nothing to BaseMvpPresenter except tying its view
 * type to BaseStoresListMvpView.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface BaseStoresListMvpPresenter<V extends BaseStoresListMvpView> extends BaseMvpPresenter<V> {

}

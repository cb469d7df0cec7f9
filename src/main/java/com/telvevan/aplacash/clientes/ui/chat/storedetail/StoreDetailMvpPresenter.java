/*
 * Presenter contract for store detail; adds nothing to BaseMvpPresenter.
 */
package com.telvevan.aplacash.clientes.ui.chat.storedetail;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface StoreDetailMvpPresenter<V extends StoreDetailMvpView> extends BaseMvpPresenter<V> {
}

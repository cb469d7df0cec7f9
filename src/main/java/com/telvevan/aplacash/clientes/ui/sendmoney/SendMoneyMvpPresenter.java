package com.telvevan.aplacash.clientes.ui.sendmoney;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

/**
 * Adds nothing to the base presenter; the search methods are loaded on attach.
 */
public interface SendMoneyMvpPresenter<V extends SendMoneyMvpView> extends BaseMvpPresenter<V> {

}

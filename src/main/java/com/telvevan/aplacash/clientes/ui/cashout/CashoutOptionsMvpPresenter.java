/*
 * Presenter contract for the cashout options screen: the base attach lifecycle plus handling a
 * tapped option.
 */
package com.telvevan.aplacash.clientes.ui.cashout;

import com.telvevan.aplacash.clientes.data.model.CashoutOption;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface CashoutOptionsMvpPresenter<V extends CashoutOptionsMvpView> extends BaseMvpPresenter<V> {

    void onCashoutOptionClick(CashoutOption cashoutOption);

}

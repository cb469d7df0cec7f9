/*
 * Declares the calls the fragment makes into its presenter: amount edits, installment choices and
 * submission with the card info to keep, typed to the shared view interface.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base;

import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.InterestInstallment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LoadBalanceAplaCardBaseMvpPresenter<V extends LoadBalanceAplaCardBaseMvpView> extends BaseMvpPresenter<V> {
    void onAmountChanged(Double value);

    void onSubmit(CardInfo cardInfoToSave);

    void onInterestInstallmentSelected(InterestInstallment installment);
}

/*
 * View contract the presenter drives: loading state, the fetched options, the info dialog for
 * generic options and the two destination screens.
 */
package com.telvevan.aplacash.clientes.ui.cashout;

import com.telvevan.aplacash.clientes.data.model.CashoutOption;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface CashoutOptionsMvpView extends BaseMvpView{

    void showProgress();

    void hideProgress();

    void showCashoutOptions(List<CashoutOption> paymentOptions);

    void showGenericOptionInfo(CashoutOption paymentOption);

    void navigateToAplaCashCashiers();

    void navigateToRapipago();

}

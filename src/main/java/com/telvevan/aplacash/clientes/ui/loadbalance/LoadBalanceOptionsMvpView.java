/*
 * Lists everything the presenter can ask of the options screen: showing or hiding the loading
 * indicator, rendering the option list, showing a generic option's description, and opening one
 * destination screen per payment method.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance;

import com.telvevan.aplacash.clientes.data.model.LoadBalanceOption;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface LoadBalanceOptionsMvpView extends BaseMvpView {

    void showProgress();

    void hideProgress();

    void showLoadBalanceOptions(List<LoadBalanceOption> items);

    void showGenericOptionInfo(LoadBalanceOption item);

    void navigateToAplaCashCashiers();

    void navigateToAplaCard();

    void navigateToMercadoPago();

    void navigateToDecidir(LoadBalanceOption item);

    void navigateToRapipago();

}

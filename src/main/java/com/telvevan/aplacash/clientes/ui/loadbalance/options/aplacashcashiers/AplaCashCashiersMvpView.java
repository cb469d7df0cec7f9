/*
 * Callbacks the presenter uses while loading cashiers: showProgress when the request starts,
 * hideProgress when it ends, and showAplaCashCashiers with the result.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacashcashiers;

import com.telvevan.aplacash.clientes.data.model.AplaCashCashier;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface AplaCashCashiersMvpView extends BaseMvpView {

    void showProgress();

    void hideProgress();

    void showAplaCashCashiers(List<AplaCashCashier> cashiers);

}

/*
 * Presenter contract for the stored-card screen: the shared load-balance presenter calls plus a
 * hook for card selection.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.existingcards;

import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBaseMvpPresenter;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBaseMvpView;

public interface LoadBalanceAplaCardExistingMvpPresenter<V extends LoadBalanceAplaCardBaseMvpView> extends LoadBalanceAplaCardBaseMvpPresenter<V> {

    /**
     * Called with the card newly chosen in the spinner.
     */
    void onCardSelected(Card card);

}

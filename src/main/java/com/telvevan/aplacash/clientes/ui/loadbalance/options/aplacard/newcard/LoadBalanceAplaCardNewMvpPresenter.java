/*
 * Presenter contract for the new-card screen: the shared presenter calls plus a hook for the
 * chosen emisor.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.newcard;

import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBaseMvpPresenter;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBaseMvpView;

public interface LoadBalanceAplaCardNewMvpPresenter<V extends LoadBalanceAplaCardBaseMvpView> extends LoadBalanceAplaCardBaseMvpPresenter<V> {

    /**
     * Called with the emisor chosen in the spinner.
     */
    void onEmisorSelected(Emisor emisor);

}

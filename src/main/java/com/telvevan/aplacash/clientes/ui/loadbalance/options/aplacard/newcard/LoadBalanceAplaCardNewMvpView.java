/*
 * View contract for the new-card screen: the shared view calls plus filling the emisor spinner.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.newcard;

import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBaseMvpView;

import java.util.List;

public interface LoadBalanceAplaCardNewMvpView extends LoadBalanceAplaCardBaseMvpView {

    void showEmisors(List<Emisor> emisors);

}

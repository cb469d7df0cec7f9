/*
 * Adds one event to the base presenter contract for the options screen: a tap on a single
 * load-balance option.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance;

import com.telvevan.aplacash.clientes.data.model.LoadBalanceOption;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LoadBalanceOptionsMvpPresenter<V extends LoadBalanceOptionsMvpView> extends BaseMvpPresenter<V> {

    void onLoadBalanceOptionClick(LoadBalanceOption item);

}

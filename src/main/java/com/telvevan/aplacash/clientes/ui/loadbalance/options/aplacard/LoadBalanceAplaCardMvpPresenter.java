/*
 * Presenter actions for the top-up screen: an amount has been chosen, or a card mode has been
 * picked.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LoadBalanceAplaCardMvpPresenter<V extends LoadBalanceAplaCardMvpView> extends BaseMvpPresenter<V> {
  void onAmountSelected();

  void onNewCardModeSelected();

  void onExistingCardsModeSelected();
}

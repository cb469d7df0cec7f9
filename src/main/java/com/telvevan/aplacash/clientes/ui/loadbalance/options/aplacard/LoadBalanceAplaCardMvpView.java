/*
 * View side of the top-up screen: it receives the fetched lists, switches between new and existing
 * card modes, adds the existing-cards tab, and reports a card-loading error as text or as a
 * resource.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard;

import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface LoadBalanceAplaCardMvpView extends BaseMvpView {
  void showCardsError(String error);

  void showCardsError(int errorResId);

  void navigateToLoadBalanceExistingCards();

  void navigateToLoadBalanceNewCard();

  void enableAndSelectExistingCardsMode();

  void setCardsEmisorsYears(List<Card> cards, List<Emisor> emisors, List<Year> years);
}

/*
 * Fetches the cards, enabled issuers and years once an amount has been chosen, then turns the
 * response into view calls, with the lists first and then the mode to show. Cards are sorted
 * favorites-first before the view gets them. With no saved cards it goes straight to new-card
 * mode; otherwise it has the view add and select the existing-cards tab. Failures end in
 * showCardsError.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.CardRepository;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.clientes.data.remote.response.EmisorsYearsCardsResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LoadBalanceAplaCardPresenter<V extends LoadBalanceAplaCardMvpView> extends BasePresenter<V>
    implements LoadBalanceAplaCardMvpPresenter<V> {
  public static final String TAG = LoadBalanceAplaCardPresenter.class.getSimpleName();

  private CardRepository cardRepository = CardRepository.getInstance();

  public LoadBalanceAplaCardPresenter() {
  }

  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
  }

  private void doGetCards() {
    // The subscription joins the composite disposable, so disposing that composite cancels a fetch
    // still in flight.
    this.getCompositeDisposable().add(this.cardRepository.getEmisorsYearsCards()
        .doOnSubscribe(new Consumer<Disposable>() {
          public void accept(@NonNull Disposable disposable) throws Exception {
            LoadBalanceAplaCardPresenter.this.getMvpView().showLoading(null);
          }
        }).doFinally(new Action() {
          public void run() throws Exception {
            // Skips hideLoading once the composite is disposed, so a fetch torn down with it
            // leaves the view alone.
            if (!LoadBalanceAplaCardPresenter.this.getCompositeDisposable().isDisposed()) {
              LoadBalanceAplaCardPresenter.this.getMvpView().hideLoading();
            }

          }
        }).subscribe(new Consumer<EmisorsYearsCardsResponse>() {
          public void accept(@NonNull EmisorsYearsCardsResponse extraResponse) throws Exception {
            LoadBalanceAplaCardPresenter.this.handleCardsResponse(extraResponse);
          }
        }, new Consumer<Throwable>() {
          public void accept(@NonNull Throwable t) throws Exception {
            // Any thrown failure maps to one fixed message resource; the server's own text is used
            // only for unsuccessful responses.
            LoadBalanceAplaCardPresenter.this.onGetCardsError(R.string.cards_error_get_cards);
          }
        }));
  }

  protected void handleCardsResponse(EmisorsYearsCardsResponse response) {
    if (response.isSuccessful()) {
      List<Card> cards = response.getCards();
      List<Emisor> emisors = response.getEnabledEmisors();
      List<Year> years = response.getYears();
      this.orderCardsByFavorite(cards);
      // The lists reach the view before any navigation, because the view builds its fragments here
      // and the mode calls below mount them.
      this.getMvpView().setCardsEmisorsYears(cards, emisors, years);
      if (cards.size() == 0) {
        // Called directly because the new-card tab is already the selected tab, so its listener
        // would not fire.
        this.onNewCardModeSelected();
      } else {
        this.getMvpView().enableAndSelectExistingCardsMode();
      }
    } else {
      this.onGetCardsError(response.getMessage());
    }

  }

  public void onAmountSelected() {
    this.doGetCards();
  }

  public void onNewCardModeSelected() {
    this.getMvpView().navigateToLoadBalanceNewCard();
  }

  public void onExistingCardsModeSelected() {
    this.getMvpView().navigateToLoadBalanceExistingCards();
  }

  private void orderCardsByFavorite(List<Card> cards) {
    Collections.sort(cards, new Comparator<Card>() {
      public int compare(Card o1, Card o2) {
        // The arguments are reversed to sort in descending order, so cards with higher favorite
        // values come first. Collections.sort is stable and sorts the list in place, so ties keep
        // the order the server sent.
        return o2.getFavorite().compareTo(o1.getFavorite());
      }
    });
  }

  private void onGetCardsError(int errorResId) {
    this.getMvpView().showCardsError(errorResId);
  }

  private void onGetCardsError(String error) {
    this.getMvpView().showCardsError(error);
  }
}

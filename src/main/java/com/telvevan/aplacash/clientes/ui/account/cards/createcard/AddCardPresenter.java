/*
 * Loads the issuer and year choices for the add-card screen, then validates, confirms and sends a
 * new card through CardRepository. Attaching a view starts the load; a successful response goes to
 * showEmisorsAndYears, while failures and unsuccessful responses become toasts. The screen's
 * submit reaches onCreateCardClick, which checks the body field by field and asks the view for a
 * confirmation dialog whose positive button calls createCard. Both requests show a loader on
 * subscribe and hide it in doFinally unless the shared composite disposable holding their
 * subscriptions has been disposed.
 */
package com.telvevan.aplacash.clientes.ui.account.cards.createcard;

import android.support.annotation.StringRes;
import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.CardRepository;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.remote.request.CreateCardBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.EmisorsYearsCardsResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CardUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Implementation of {@link AddCardMvpPresenter}
 */

public class AddCardPresenter<V extends AddCardMvpView> extends BasePresenter<V>
    implements AddCardMvpPresenter<V> {

    private static final String TAG = AddCardPresenter.class.getSimpleName();

    private CardRepository cardRepository = CardRepository.getInstance();
    private List<Card> cards;

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // super.onAttach runs first because doOnSubscribe calls getMvpView().showLoading as soon
        // as the request is subscribed.
        doGetEmisorsAndYears();
    }

    private void doGetEmisorsAndYears() {
        getCompositeDisposable()
                .add(cardRepository.getEmisorsAndYears()
                        .doOnSubscribe(new Consumer<Disposable>() {
                                            @Override
                                            public void accept(@NonNull Disposable disposable)
                                                    throws Exception {
                                                getMvpView().showLoading(null);
                                            }
                                       }
                        )
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // doFinally runs on success, error and disposal alike; once the
                                // composite is disposed, hiding the loader is skipped so the view
                                // is not touched.
                                if (getCompositeDisposable().isDisposed()) {
                                    return;
                                }
                                getMvpView().hideLoading();
                            }
                        })
                        .subscribe(new Consumer<EmisorsYearsCardsResponse>() {
                               @Override
                               public void accept(@NonNull EmisorsYearsCardsResponse response)
                                       throws Exception {
                                   handleEmisorsYearsResponse(response);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // HTTP, network and any other errors all end loading with a toast.
                                Log.e(TAG, "getEmisorsAndYears() failed", throwable);
                                onGetEmisorsYearsError(R.string.cards_error_get_cards);
                            }
                       }
                ));
    }

    private void handleEmisorsYearsResponse(EmisorsYearsCardsResponse response) {
        // A response can arrive normally yet report failure; then its own message is shown instead
        // of the generic error string.
        if (response.isSuccessful()) {
            // Only enabled issuers are handed on, and the view filters them further.
            getMvpView().showEmisorsAndYears(response.getEnabledEmisors(), response.getYears());
        } else {
            onGetEmisorsYearsError(response.getMessage());
        }
    }

    /**
     * The two overloads separate a string resource id from a message text taken from the server.
     */
    private void onGetEmisorsYearsError(@StringRes int message) {
        getMvpView().showToast(message);
    }

    private void onGetEmisorsYearsError(String message) {
        getMvpView().showToast(message);
    }

    @Override
    public void onCreateCardClick(CreateCardBody body) {
        // Returns quietly here, since isCardInfoValid has already shown its toast.
        if (!isCardInfoValid(body)) {
            return;
        }
        getMvpView().showCreateCardConfirmDialog(body);
    }

    /**
     * Returns true only when every field passes. The checks run in form order, and the first
     * failure shows its toast and returns false, so one tap gives one message. An empty card
     * number, for example, hits the length-zero check and never reaches the
     * CARD_NUMBER_REAL_LENGHT check.
     */
    private boolean isCardInfoValid(CreateCardBody body) {

        if (body.getEmisorId() == null) {
            getMvpView().showToast("Por favor indica el emisor de la tarjeta");
            return false;
        }

        // The card number, pin, name and dni must be non-null here; the activity fills them from
        // field text.
        if (body.getCardNumber().length() == 0) {
            getMvpView().showToast("Por favor indica el número de tarjeta");
            return false;
        }

        // Any length other than CARD_NUMBER_REAL_LENGHT is rejected, whether too short or too
        // long.
        if (body.getCardNumber().length() != CardUtils.CARD_NUMBER_REAL_LENGHT) {
            getMvpView().showToast("El número de tarjeta no es válido");
            return false;
        }

        if (body.getExpMonth() == null) {
            getMvpView().showToast("Por favor indica el mes de vencimiento");
            return false;
        }

        if (body.getExpYear() == null) {
            getMvpView().showToast("Por favor indica el año de vencimiento");
            return false;
        }

        if (body.getPin().length() == 0) {
            getMvpView().showToast("Por favor indica el pin");
            return false;
        }

        if (body.getName().length() == 0) {
            getMvpView().showToast("Por favor indica el nombre del titular");
            return false;
        }

        if (body.getDni().length() == 0) {
            getMvpView().showToast("Por favor indica el documento del titular");
            return false;
        }

        return true;
    }

    @Override
    public void createCard(CreateCardBody body) {
        // The body holds card number, PIN and DNI, so it is not written to the log
        Log.d(TAG, "createCard()");
        // Kept in the same composite as the load, so the same disposed check covers it.
        getCompositeDisposable().add(cardRepository
                .createCard(body)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // This loader shows a creating-card message, whereas the load passes null.
                        getMvpView().showLoading(R.string.cards_create_card_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getCompositeDisposable().isDisposed()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>() {
                               @Override
                               public void accept(@NonNull BasicResponse response) throws Exception {
                                   handleCreateCardResponse(response);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // As when loading, every error is shown to the user.
                                Log.e(TAG, "createCard() failed", throwable);
                                onCreateCardError(R.string.cards_create_card_error);
                            }
                        }
                ));
    }

    private void handleCreateCardResponse(BasicResponse response) {
        // Success lets the view confirm and close; a failed response shows its server message and
        // keeps the form open for another try.
        if (response.isSuccessful()) {
            getMvpView().showCardCreated();
        } else {
            onCreateCardError(response.getMessage());
        }
    }

    private void onCreateCardError(@StringRes int message) {
        getMvpView().showToast(message);
    }

    private void onCreateCardError(String message) {
        getMvpView().showToast(message);
    }
}

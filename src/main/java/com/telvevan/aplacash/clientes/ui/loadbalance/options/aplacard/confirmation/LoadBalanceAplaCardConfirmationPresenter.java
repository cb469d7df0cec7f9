/*
 * Holds the card, card info and installment amount chosen earlier and turns them into a
 * balance-load request. onAttach pushes the stored values to the view for display. onSubmit builds
 * a LoadBalanceBody with the hashed password and either new-card or saved-card fields, then sends
 * it through LoadBalanceRepository. While the call runs a loading indicator is shown. A successful
 * response goes to the view's success callback; a failed response or an error becomes a toast.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.confirmation;

import android.support.annotation.StringRes;
import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.LoadBalanceRepository;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.clientes.data.remote.request.LoadBalanceBody;
import com.telvevan.aplacash.clientes.data.remote.response.LoadBalanceResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LoadBalanceAplaCardConfirmationPresenter <V extends LoadBalanceAplaCardConfirmationMvpView> extends BasePresenter<V> implements LoadBalanceAplaCardConfirmationMvpPresenter<V> {

    public static final String TAG = "LoadBalanceAplaCardConfirmationPresenter";

    private LoadBalanceRepository loadBalanceRepository;

    private Card selectedCard;

    private InterestInstallmentAmount selectedInterestInstallmentAmount;

    private CardInfo selectedCardInfo;

    /**
     * Either selectedCard or cardInfo identifies the card; a null selectedCard selects the
     * new-card request in buildLoadBalanceBody.
     */
    public LoadBalanceAplaCardConfirmationPresenter(Card selectedCard, InterestInstallmentAmount selectedInterestInstallmentAmount, CardInfo cardInfo) {
        loadBalanceRepository = LoadBalanceRepository.getInstance();
        this.selectedCard = selectedCard;
        this.selectedCardInfo = cardInfo;
        this.selectedInterestInstallmentAmount = selectedInterestInstallmentAmount;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        // Only the card and the amount are logged; card info is not written to the log.
        Log.d(TAG, "onAttach() - Card: " + StringUtils.toString(selectedCard));
        Log.d(TAG, "onAttach() - InterestInstallmentAmount: " + StringUtils.toString(selectedInterestInstallmentAmount));

        // This fills the widgets at once, so the view must be ready when attach is called.
        getMvpView().showLoadBalanceInfo(selectedCard, selectedCardInfo, selectedInterestInstallmentAmount);
    }

    @Override
    public void onSubmit(String password) {
        loadBalance(buildLoadBalanceBody(password));
    }

    private LoadBalanceBody buildLoadBalanceBody(String password) {
        LoadBalanceBody loadBalanceBody = new LoadBalanceBody();
        // The request carries the MD5 digest produced by CryptUtils.toMd5, not the typed password.
        loadBalanceBody.setPassword(CryptUtils.toMd5(password));
        // The base amount is sent rather than the total; when an installment plan is present, its
        // id tells the server which plan applies.
        loadBalanceBody.setAmount(selectedInterestInstallmentAmount.getBaseAmount());
        if (selectedInterestInstallmentAmount.getInterestInstallment() != null) {
            loadBalanceBody.setInterestInstallmentId(selectedInterestInstallmentAmount.getInterestInstallment().getId());
        }
        // A null selectedCard means the card was entered just now, so all of its details come from
        // selectedCardInfo under mode "cargar_nueva_tarjeta".
        if (selectedCard == null) {
            loadBalanceBody.setMode("cargar_nueva_tarjeta");
            loadBalanceBody.setEmisorId(selectedCardInfo.getEmisorId());
            loadBalanceBody.setCardNumber(selectedCardInfo.getCardNumber());
            loadBalanceBody.setExpMonth(selectedCardInfo.getExpMonth());
            loadBalanceBody.setExpYear(selectedCardInfo.getExpYear());
            loadBalanceBody.setName(selectedCardInfo.getName());
            loadBalanceBody.setDni(selectedCardInfo.getDni());
            loadBalanceBody.setPin(selectedCardInfo.getPin());
            loadBalanceBody.setCheckFavoriteCard(selectedCardInfo.getFavorite());
            loadBalanceBody.setCheckCardData(selectedCardInfo.getData());
        } else {
            // For a saved card the id identifies it, but the favorite flag still comes from
            // selectedCardInfo, so selectedCardInfo must be non-null here too.
            loadBalanceBody.setMode("tarjetas_cargadas");
            loadBalanceBody.setCardId(selectedCard.getId());
            loadBalanceBody.setCheckFavoriteCard(selectedCardInfo.getFavorite());
            // If the saved card keeps its data (flag "s"), only "si" is sent. Otherwise expiry,
            // name, dni and pin come from selectedCardInfo, as for a new card. getSaveData must be
            // non-null, since equals is called on it.
            if (selectedCard.getSaveData().equals("s")) {
                loadBalanceBody.setCheckCardData("si");
            } else {
                loadBalanceBody.setExpMonth(selectedCardInfo.getExpMonth());
                loadBalanceBody.setExpYear(selectedCardInfo.getExpYear());
                loadBalanceBody.setName(selectedCardInfo.getName());
                loadBalanceBody.setDni(selectedCardInfo.getDni());
                loadBalanceBody.setPin(selectedCardInfo.getPin());
                loadBalanceBody.setCheckCardData(selectedCardInfo.getData());
            }
        }
        return loadBalanceBody;
    }

    private void loadBalance(LoadBalanceBody loadBalanceBody) {
        // Registering the subscription in the composite disposable ties it to that container's
        // disposal.
        getCompositeDisposable().add(loadBalanceRepository
                .loadBalanceAplaCard(loadBalanceBody)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The loading indicator appears when the request is subscribed to, before
                        // any response.
                        getMvpView().showLoading(R.string.load_balance_buy_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // If the composite has been disposed, the view may be gone, so hiding the
                        // loader is skipped.
                        if(getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<LoadBalanceResponse>() {
                    @Override
                    public void accept(@NonNull LoadBalanceResponse loadBalanceResponse) throws Exception {
                        // A response that arrives can still be a business failure;
                        // handleLoadBalanceResponse tells the two apart.
                        handleLoadBalanceResponse(loadBalanceResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                            // Every transport or parsing error maps to one generic message; the
                            // throwable's details are not shown.
                            onLoadBalanceError(R.string.load_balance_buy_error);
                    }
                }));
    }

    private void handleLoadBalanceResponse(LoadBalanceResponse loadBalanceResponse) {
        // On success the server's verification code goes to the view; otherwise the server's
        // message text is shown as a toast.
        if (loadBalanceResponse.isSuccessful()) {
            getMvpView().onLoadBalanceSuccess(loadBalanceResponse.getVerificationCode());
        } else {
            onLoadBalanceError(loadBalanceResponse.getMessage());
        }
    }

    /**
     * There are two overloads: one shows server text, the other a string resource for local
     * errors.
     */
    private void onLoadBalanceError(String message) {
        getMvpView().showToast(message);
    }

    private void onLoadBalanceError(@StringRes int stringRes) {
        getMvpView().showToast(stringRes);
    }
}

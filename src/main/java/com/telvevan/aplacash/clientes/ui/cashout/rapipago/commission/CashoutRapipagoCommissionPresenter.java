/*
 * Fetches the commission for a fixed amount, then sends the cash-out request. onAttach starts the
 * fetch, and a successful response stores commissionReceiver and shows the amount, commission and
 * total. onSubmit later builds a RapipagoBody from the same amount, the stored commission and the
 * password, and sends it through LoadBalanceRepository. Both requests are added to the composite
 * disposable and show loading while subscribed, hiding it in doFinally. onSubmit therefore depends
 * on a successful fetch; before that, commissionReceiver is still 0.
 */
package com.telvevan.aplacash.clientes.ui.cashout.rapipago.commission;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.LoadBalanceRepository;
import com.telvevan.aplacash.clientes.data.MoneyRepository;
import com.telvevan.aplacash.clientes.data.remote.request.GetCommissionBody;
import com.telvevan.aplacash.clientes.data.remote.request.RapipagoBody;
import com.telvevan.aplacash.clientes.data.remote.response.CommissionResponse;
import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CashoutRapipagoCommissionPresenter<V extends CashoutRapipagoCommissionMvpView>
        extends BasePresenter<V>
        implements CashoutRapipagoCommissionMvpPresenter<V> {

    //Data
    private double amount;
    /**
     * Commission from the last successful fetch; it stays 0 until then and is the value sent with
     * the request.
     */
    private double commissionReceiver;

    //DataSources
    private MoneyRepository moneyRepository;
    private LoadBalanceRepository loadBalanceRepository;

    public CashoutRapipagoCommissionPresenter(double amount) {
        this.moneyRepository = MoneyRepository.getInstance();
        this.loadBalanceRepository = LoadBalanceRepository.getInstance();
        this.amount = amount;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Every attach starts a new fetch, so a view that is recreated fetches the commission
        // again.
        doGetCommission();
    }

    /***********     BEGIN GET COMMISSION    *********/
    private void doGetCommission() {
        // The request body is built from the amount alone.
        GetCommissionBody body = GetCommissionBody.toCashout(amount);
        getCompositeDisposable().add(
                moneyRepository.getCommission(body)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Loading is shown on subscription, before the request goes out.
                                getMvpView().showLoading(R.string.rapipago_commission_loading);
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // doFinally runs after success, error or disposal alike, so
                                // loading is hidden on every outcome.
                                getMvpView().hideLoading();
                            }
                        }).subscribe(new Consumer<CommissionResponse>() {
                    @Override
                    public void accept(CommissionResponse commissionResponse) throws Exception {
                        handleCommissionResponse(commissionResponse, amount);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error is routed to onCommissionError, which in the fragment closes
                        // the activity.
                        getMvpView().onCommissionError();
                    }
                }));
    }

    private void handleCommissionResponse(CommissionResponse commissionResponse, double amount) {
        if (commissionResponse.isSuccessful()) {
            commissionReceiver = commissionResponse.getCommissionReceiver();
            // The commission is added to the amount, not subtracted: an amount of 100.0 with a
            // commission of 5.5 gives a total of 105.5.
            double totalAmount = amount + commissionReceiver;
            getMvpView().showCommissionInfo(amount, commissionReceiver, totalAmount);
        } else {
            // An unsuccessful response leaves commissionReceiver as it was and shows the server
            // message while the screen stays open.
            getMvpView().showToast(commissionResponse.getMessage());
        }
    }
    /***********     END GET COMMISSION    *********/

    @Override
    public void onSubmit(String password) {
        RapipagoBody rapipagoBody = new RapipagoBody();
        rapipagoBody.setCommission(commissionReceiver);
        rapipagoBody.setAmount(amount);
        // The password is passed through CryptUtils.toMd5 before it is stored, so the plain string
        // is not put into the body.
        rapipagoBody.setPassword(CryptUtils.toMd5(password));
        // Fixed mode string sent with every request from this presenter.
        rapipagoBody.setMode("retiro_efectivo");

        requestCashout(rapipagoBody);
    }

    private void requestCashout(RapipagoBody rapipagoBody) {
        getCompositeDisposable().add(
                loadBalanceRepository.loadBalanceRapipago(rapipagoBody)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<RapipagoResponse>() {
                    @Override
                    public void accept(RapipagoResponse rapipagoResponse) throws Exception {
                        handleCashoutResponse(rapipagoResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only shows a toast and leaves the screen open, so
                        // submit can be pressed again.
                        getMvpView().showToast(R.string.rapipago_cashout_request_error);
                    }
                }));
    }

    private void handleCashoutResponse(RapipagoResponse rapipagoResponse) {
        // Only a successful response moves the view on; otherwise the server message is shown and
        // the user stays on this screen.
        if (rapipagoResponse.isSuccessful()) {
            getMvpView().onOperationRequestSuccess(rapipagoResponse);
        } else {
            getMvpView().showToast(rapipagoResponse.getMessage());
        }
    }
}

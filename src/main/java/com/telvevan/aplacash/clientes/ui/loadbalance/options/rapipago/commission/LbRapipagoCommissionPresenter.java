/*
 * Drives the commission screen in two steps. On attach it asks MoneyRepository for the commission
 * on the given amount, then shows the amount, the commission and the net total. On submit it
 * builds a RapipagoBody from that commission, the amount and the hashed password, and sends it
 * through LoadBalanceRepository. Both requests go into the base composite disposable, and each
 * shows a loading indicator while subscribed and hides it when finished. commissionReceiver is
 * shared state: onSubmit uses the value stored by the last successful commission response, which
 * stays 0.0 until one arrives.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.commission;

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

public class LbRapipagoCommissionPresenter<V extends LbRapipagoCommissionMvpView>
        extends BasePresenter<V> implements LbRapipagoCommissionMvpPresenter<V> {
    private MoneyRepository moneyRepository;
    private LoadBalanceRepository loadBalanceRepository;
    private double amount;
    /**
     * Set only by a successful commission response; it keeps 0.0 until then.
     */
    private double commissionReceiver;

    public LbRapipagoCommissionPresenter(double amount) {
        moneyRepository = MoneyRepository.getInstance();
        loadBalanceRepository = LoadBalanceRepository.getInstance();
        this.amount = amount;
    }

    @Override public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The commission is fetched on every attach, so re-attaching a view repeats the request.
        doGetCommission();
    }

    private void doGetCommission() {
        GetCommissionBody body = GetCommissionBody.toLoadBalance(amount);
        getCompositeDisposable().add(moneyRepository
                .getCommission(body)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.rapipago_commission_loading);
                    }
                })
                .doFinally(new Action() {
                    // doFinally hides the loading indicator after success, after error and after
                    // disposal alike.
                    @Override public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<CommissionResponse>() {
                    @Override public void accept(CommissionResponse response) throws Exception {
                        handleCommissionResponse(response, amount);
                    }
                }, new Consumer<Throwable>() {
                    // A thrown error, such as a network failure, ends the screen through
                    // onCommissionError, whereas a response marked unsuccessful only shows its
                    // message in handleCommissionResponse.
                    @Override public void accept(Throwable throwable) throws Exception {
                        getMvpView().onCommissionError();
                    }
                })
        );
    }

    private void handleCommissionResponse(CommissionResponse response, double amount) {
        if (response.isSuccessful()) {
            commissionReceiver = response.getCommissionReceiver();
            // The net total is the amount minus the commission; for example, amount 1000.0 with
            // commission 50.0 shows a total of 950.0.
            double totalAmount = amount - commissionReceiver;
            getMvpView().showCommissionInfo(amount, commissionReceiver, totalAmount);
        } else {
            // On this path the view never gets showCommissionInfo, so the submit button is not
            // enabled here and commissionReceiver keeps its earlier value.
            getMvpView().showToast(response.getMessage());
        }
    }

    @Override public void onSubmit(String password) {
        RapipagoBody body = new RapipagoBody();
        body.setCommission(commissionReceiver);
        body.setAmount(amount);
        // The password is hashed with CryptUtils.toMd5 before it goes into the body, and the raw
        // value is not kept in this presenter.
        body.setPassword(CryptUtils.toMd5(password));
        // Fixed mode value sent with every Rapipago request made from this screen.
        body.setMode("cargar_saldo");

        requestLoadBalance(body);
    }

    private void requestLoadBalance(RapipagoBody body) {
        getCompositeDisposable().add(loadBalanceRepository
                .loadBalanceRapipago(body)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override public void accept(Disposable disposable) throws Exception {
                        // Unlike the commission request, this call passes no loading text.
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<RapipagoResponse>() {
                    @Override public void accept(RapipagoResponse response) throws Exception {
                        handleLoadBalanceResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        // A failed request only shows a toast and leaves the screen open, so the
                        // user can submit again.
                        getMvpView().showToast(R.string.rapipago_load_balance_request_error);
                    }
                })
        );
    }

    private void handleLoadBalanceResponse(RapipagoResponse response) {
        // Only a successful response lets the host navigate to the pending screen; otherwise the
        // server's message is shown as a toast.
        if (response.isSuccessful()) {
            getMvpView().onOperationRequestSuccess(response);
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }
}

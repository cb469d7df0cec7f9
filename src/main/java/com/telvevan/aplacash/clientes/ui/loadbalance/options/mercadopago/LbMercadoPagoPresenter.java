/*
 * Sends MercadoPago payment data to the server through LoadBalanceRepository and reports the
 * outcome to the view. The request's subscription is added to the base presenter's composite
 * disposable; loading shows on subscribe and hides in doFinally. Every path, a successful reply, a
 * rejected one or an error, shows a toast and then calls onMercadoPagoProcessFinished, so the view
 * always leaves the screen.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.mercadopago;

import com.mercadopago.model.PaymentData;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.LoadBalanceRepository;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class LbMercadoPagoPresenter<V extends LbMercadoPagoMvpView> extends BasePresenter<V> implements LbMercadoPagoMvpPresenter<V> {

    private LoadBalanceRepository loadBalanceRepository;

    public LbMercadoPagoPresenter() {
        this.loadBalanceRepository = LoadBalanceRepository.getInstance();
    }

    @Override
    public void onMercadoPagoDataReceived(PaymentData paymentData) {
        sendMercadoPagoDataToServer(paymentData);
    }

    private void sendMercadoPagoDataToServer(PaymentData paymentData) {
        getCompositeDisposable().add(loadBalanceRepository.loadBalanceMercadoPago(paymentData)
                .doOnSubscribe(disposable -> getMvpView().showLoading(null))
                .doFinally(() -> getMvpView().hideLoading())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        getMvpView().showToast(R.string.load_balance_mp_data_send_success);
                    } else {
                        // A rejected reply shows the server's own message rather than a fixed
                        // string.
                        getMvpView().showToast(response.getMessage());
                    }
                    getMvpView().onMercadoPagoProcessFinished();
                }, throwable -> {
                    getMvpView().showToast(R.string.load_balance_mp_data_send_error);
                    getMvpView().onMercadoPagoProcessFinished();
                })
        );
    }

}

/*
 * Loads the load-balance options when a view attaches and turns a tapped option into a call on
 * that view. Loading goes through the shared LoadBalanceRepository. The progress indicator appears
 * when the subscription starts and is hidden however the stream ends. The result is either
 * rendered, reported as a toast, or replaced by an empty list. Taps are routed by the option's
 * screen code.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance;

import com.telvevan.aplacash.clientes.data.LoadBalanceRepository;
import com.telvevan.aplacash.clientes.data.model.LoadBalanceOption;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LoadBalanceOptionsPresenter<V extends LoadBalanceOptionsMvpView> extends BasePresenter<V> implements LoadBalanceOptionsMvpPresenter<V> {

    private LoadBalanceRepository loadBalanceRepository;


    public LoadBalanceOptionsPresenter() {
        loadBalanceRepository = LoadBalanceRepository.getInstance();
    }


    @Override
    public void onAttach(V mvpView) {
        // The base call has to run first so that getMvpView() returns this view inside the
        // subscription callbacks below.
        super.onAttach(mvpView);
        doGetLoadBalanceOptions();
    }

    private void doGetLoadBalanceOptions() {
        // The subscription is kept in the presenter's composite disposable, so it can be disposed
        // together with the presenter's other work.
        getCompositeDisposable().add(loadBalanceRepository.getLoadBalanceOptions()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, error or disposal, so the spinner is
                        // hidden in every case.
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<BaseResponse<List<LoadBalanceOption>>>() {
                    @Override
                    public void accept(BaseResponse<List<LoadBalanceOption>> response) throws Exception {
                        if (response.isSuccessful()) {
                            getMvpView().showLoadBalanceOptions(response.getData());
                        } else {
                            // A failed response leaves the list as it was and only shows the
                            // response message.
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error becomes an empty list, so the screen ends in its no-options
                        // state instead of a spinner or an error message.
                        getMvpView().showLoadBalanceOptions(new ArrayList<LoadBalanceOption>());
                    }
                }));
    }

    @Override
    public void onLoadBalanceOptionClick(LoadBalanceOption item) {
        // Codes are compared exactly and case-sensitively in separate ifs, and a code that matches
        // none of them does nothing. Only decidir receives the item itself.
        if ("generica".equals(item.getScreen())) {
            getMvpView().showGenericOptionInfo(item);
        }
        if ("cajeros_apla_cash".equals(item.getScreen())) {
            getMvpView().navigateToAplaCashCashiers();
        }
        if ("tarjeta_apla".equals(item.getScreen())) {
            getMvpView().navigateToAplaCard();
        }
        if ("mercado_pago".equals(item.getScreen())) {
            getMvpView().navigateToMercadoPago();
        }
        if ("decidir".equals(item.getScreen())) {
            getMvpView().navigateToDecidir(item);
        }
        if ("rapipago".equals(item.getScreen())) {
            getMvpView().navigateToRapipago();
        }
    }
}

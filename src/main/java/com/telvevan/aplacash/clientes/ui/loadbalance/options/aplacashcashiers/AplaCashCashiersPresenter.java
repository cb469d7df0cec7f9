/*
 * Fetches the cashier list from the shared LoadBalanceRepository when a view attaches and pushes
 * progress and results back to it. The subscription is added to the base class's composite
 * disposable.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacashcashiers;

import com.telvevan.aplacash.clientes.data.LoadBalanceRepository;
import com.telvevan.aplacash.clientes.data.model.AplaCashCashier;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AplaCashCashiersPresenter<V extends AplaCashCashiersMvpView> extends BasePresenter<V>
        implements AplaCashCashiersMvpPresenter<V> {

    private LoadBalanceRepository loadBalanceRepository;

    public AplaCashCashiersPresenter() {
        loadBalanceRepository = LoadBalanceRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The fetch runs on every attach, so attaching again reloads the list.
        doGetCashiers();
    }

    private void doGetCashiers() {
        // doOnSubscribe shows progress as the request starts, and doFinally hides it after
        // success, error or disposal, so the spinner goes away however the stream ends.
        getCompositeDisposable().add(loadBalanceRepository.getAplaCashCashiers()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<List<AplaCashCashier>>() {
                    @Override
                    public void accept(List<AplaCashCashier> cashiers) throws Exception {
                        getMvpView().showAplaCashCashiers(cashiers);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are swallowed and turned into an empty list, so the screen falls
                        // into its empty state instead of showing a message.
                        getMvpView().showAplaCashCashiers(new ArrayList<AplaCashCashier>());
                    }
                }));
    }
}

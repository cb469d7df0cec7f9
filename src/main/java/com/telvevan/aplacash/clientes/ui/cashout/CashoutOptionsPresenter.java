/*
 * Loads the cashout options when a view attaches and routes taps to a screen. The fetch shows
 * progress on subscribe and hides it when it ends. A successful response fills the list, a failed
 * response shows its message, and an error shows an empty list. The subscription is kept in the
 * base composite disposable.
 */
package com.telvevan.aplacash.clientes.ui.cashout;

import com.telvevan.aplacash.clientes.data.LoadBalanceRepository;
import com.telvevan.aplacash.clientes.data.model.CashoutOption;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CashoutOptionsPresenter<V extends CashoutOptionsMvpView> extends BasePresenter<V>
        implements CashoutOptionsMvpPresenter<V> {


    private LoadBalanceRepository loadBalanceRepository;

    public CashoutOptionsPresenter() {
        // The repository comes from its shared instance, not from an argument.
        this.loadBalanceRepository = LoadBalanceRepository.getInstance();
    }


    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Loading starts on every attach, so reattaching fetches the options again.
        doGetCashoutOptions();
    }


    private void doGetCashoutOptions() {
        getCompositeDisposable().add(loadBalanceRepository.getCashoutOptions()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs when the subscription starts, before any result arrives.
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, error or disposal, so the spinner is
                        // always hidden.
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<BaseResponse<List<CashoutOption>>>() {
                    @Override
                    public void accept(BaseResponse<List<CashoutOption>> response) throws Exception {
                        // A response that arrives but is marked unsuccessful keeps the current
                        // list and only shows its message.
                        if (response.isSuccessful()) {
                            getMvpView().showCashoutOptions(response.getData());
                        } else {
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure an empty list is shown
                        getMvpView().showCashoutOptions(new ArrayList<CashoutOption>());
                    }
                })
        );
    }

    @Override
    public void onCashoutOptionClick(CashoutOption cashoutOption) {
        // Route according to the option's screen key
        if ("generica".equals(cashoutOption.getScreen())) {
            getMvpView().showGenericOptionInfo(cashoutOption);
        }

        if ("cajeros_apla_cash".equals(cashoutOption.getScreen())) {
            getMvpView().navigateToAplaCashCashiers();
        }

        if ("rapipago".equals(cashoutOption.getScreen())) {
            getMvpView().navigateToRapipago();
        }
    }



}

/*
 * Loads loans from the LoanRepository singleton as soon as a view attaches and reports them to
 * that view. A successful response passes its loans to showLoans, and an unsuccessful one shows
 * its message as a toast. A stream error only sends an empty list. Progress is shown on subscribe
 * and hidden when the stream ends, whichever way it ends.
 */
package com.telvevan.aplacash.clientes.ui.loans;

import com.telvevan.aplacash.clientes.data.LoanRepository;
import com.telvevan.aplacash.clientes.data.model.Loan;
import com.telvevan.aplacash.clientes.data.remote.response.LoansResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class LoansPresenter<V extends LoansMvpView> extends BasePresenter<V>
        implements LoansMvpPresenter<V> {

    private LoanRepository loanRepository;

    public LoansPresenter() {
        loanRepository = LoanRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        doGetLoans();
    }

    private void doGetLoans() {
        // Adding the subscription to getCompositeDisposable() keeps it with the presenter's other
        // subscriptions instead of discarding the Disposable.
        getCompositeDisposable().add(loanRepository.getLoans()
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
                .subscribe(new Consumer<LoansResponse>() {
                    @Override
                    public void accept(LoansResponse response) throws Exception {
                        handleLoansResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors show no message to the user; the view just receives an empty
                        // list.
                        getMvpView().showLoans(new ArrayList<Loan>());
                    }
                }));

    }

    private void handleLoansResponse(LoansResponse response) {
        if (response.isSuccessful()) {
            getMvpView().showLoans(response.getLoans());
        } else {
            getMvpView().showToast(response.getMessage());
            // An empty list is still sent, so both failure paths end in the same list state.
            getMvpView().showLoans(new ArrayList<Loan>());
        }
    }
}

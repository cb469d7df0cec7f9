/*
 * Runs one request when a view attaches and turns its answer into either a showSearchMethods call
 * or a toast. The subscription goes into the base presenter's composite disposable. No loading
 * indicator is shown or hidden around this call.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.MoneyRepository;
import com.telvevan.aplacash.clientes.data.remote.response.AvailableSearchMethodsResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Asks the server which search methods (DNI, e-mail, phone) can be used to find the receiver of a
 * transfer, and tells the view.
 */
public class SendMoneyPresenter<V extends SendMoneyMvpView> extends BasePresenter<V>
        implements SendMoneyMvpPresenter<V> {

    /**
     * App debugging tag
     */
    public static final String TAG = "SendMoneyPresenter";

    private MoneyRepository moneyRepository;

    public SendMoneyPresenter() {
        // Uses the shared repository instance rather than one passed in.
        moneyRepository = MoneyRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        // The request is subscribed only after super.onAttach, so getMvpView can return the view
        // inside the callbacks.
        doGetAvailableSearchMethods();
    }

    private void doGetAvailableSearchMethods() {
        getCompositeDisposable().add(moneyRepository.getAvailableSendMoneySearchMethods()
                .subscribe(new Consumer<AvailableSearchMethodsResponse>() {
                    @Override
                    public void accept(@NonNull AvailableSearchMethodsResponse response) throws Exception {
                        handleAvailableSearchMethodsResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Only the favourites stay available.
                        getMvpView().showToast(R.string.send_money_search_methods_error);
                    }
                }));
    }

    private void handleAvailableSearchMethodsResponse(AvailableSearchMethodsResponse response) {
        // The three flags are read only from a successful response; a refused one shows the server
        // message and adds no search tab.
        if (response.isSuccessful()) {
            getMvpView().showSearchMethods(response.isDni(), response.isEmail(), response.isPhone());
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }
}

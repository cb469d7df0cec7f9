/*
 * Loads payment options from ServiceRepository as soon as a view attaches and routes a confirmed
 * option to a destination screen. The request's subscription is added to the base composite
 * disposable. Progress is shown on subscribe and hidden in doFinally. Routing compares the
 * option's screen value with two fixed strings.
 */
package com.telvevan.aplacash.clientes.ui.payservices;

import com.telvevan.aplacash.clientes.data.ServiceRepository;
import com.telvevan.aplacash.clientes.data.model.ServicePaymentOption;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PayServicesPresenter<V extends PayServicesMvpView> extends BasePresenter<V> implements PayServicesMvpPresenter<V> {

    private ServiceRepository serviceRepository;

    public PayServicesPresenter() {
        serviceRepository = ServiceRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Each attach, and so each new activity, starts a fresh request.
        doGetServicePaymentOptions();
    }

    private void doGetServicePaymentOptions() {

        getCompositeDisposable().add(serviceRepository.getServicePaymentOptions()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, error or disposal, so the spinner is
                        // hidden however the request ends.
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(
                        new Consumer<BaseResponse<List<ServicePaymentOption>>>() {
                            @Override
                            public void accept(BaseResponse<List<ServicePaymentOption>> response) throws Exception {
                                if (response.isSuccessful()) {
                                    getMvpView().showServicePaymentOptions(response.getData());
                                } else {
                                    // An unsuccessful response only shows its message as a toast
                                    // and leaves the current list and empty state as they were.
                                    getMvpView().showToast(response.getMessage());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                // Errors show no message; an empty list is passed instead, so the
                                // screen falls into its empty state.
                                getMvpView().showServicePaymentOptions(new ArrayList<ServicePaymentOption>());
                            }
                        }
                )
        );

    }

    @Override
    public void onPaymentOptionClick(ServicePaymentOption servicePaymentOption) {

        // The constant is the receiver of equals, so a null screen matches neither check and
        // nothing happens.
        if ("pagos_pyme".equals(servicePaymentOption.getScreen())){
            getMvpView().navigateToPayServicesPyme(servicePaymentOption);
        }

        if ("recarga_celular".equals(servicePaymentOption.getScreen())){
            getMvpView().navigateToPayServicesPhoneRecharge(servicePaymentOption);
        }

    }

}

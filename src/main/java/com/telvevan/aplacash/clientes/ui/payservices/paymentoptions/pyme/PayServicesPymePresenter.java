/*
 * Fetches the services from ServiceRepository each time a view attaches, shows progress around the
 * request, and parses the raw body with Gson into Service objects for the view. Every failure,
 * whether in transport, status, reading or parsing, ends in onGetServicesError with a toast and an
 * empty list. Taps and barcodes are forwarded to the view's navigation methods.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ServiceRepository;
import com.telvevan.aplacash.clientes.data.model.Service;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Loads the services that can be paid without an invoice when a view attaches, and routes a
 * picked service or a typed barcode to the payment screen.
 */
public class PayServicesPymePresenter<V extends PayServicesPymeMvpView> extends BasePresenter<V>
        implements PayServicesPymeMvpPresenter<V> {

    public static final String TAG = "PayServicesPymePresenter";

    private ServiceRepository serviceRepository;

    public PayServicesPymePresenter() {
        serviceRepository = ServiceRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        doGetServices();
    }

    private void doGetServices() {
        getCompositeDisposable().add(serviceRepository.getServices()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally also runs when the subscription is disposed, and once the
                        // composite is disposed the view is not touched.
                        if (getCompositeDisposable().isDisposed()) {
                            return;
                        }
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        handleGetServicesResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors signalled by the stream, such as a failed connection, take the
                        // same path as a bad response.
                        onGetServicesError();
                    }
                }));
    }

    /**
     * The body is raw: a JSON list of services on success. Anything else, such as the bare error
     * code the service payment scripts answer with, counts as a failed load.
     */
    private void handleGetServicesResponse(Response<ResponseBody> response) {
        // For example, a 500 status, or a 200 with no body, goes straight to the error path
        // without reading anything.
        if (!response.isSuccessful() || response.body() == null) {
            onGetServicesError();
            return;
        }
        List<Service> services;
        try {
            String rawData = response.body().string();
            services = new Gson().fromJson(rawData, new TypeToken<List<Service>>() {
            }.getType());
        } catch (IOException | JsonSyntaxException e) {
            onGetServicesError();
            return;
        }
        // Gson yields null for an empty body, which becomes an empty list with no toast. A body
        // that is not a JSON array, such as a bare number, throws JsonSyntaxException and takes
        // the error path instead.
        getMvpView().showServices(services != null ? services : new ArrayList<Service>());
    }

    private void onGetServicesError() {
        getMvpView().showToast(R.string.services_get_services_error);
        // The view gets an empty list after the toast, so to the list a failed load looks the same
        // as an empty one.
        getMvpView().showServices(new ArrayList<Service>());
    }

    @Override
    public void onServiceClick(Service service) {
        getMvpView().navigateToPayServiceWithoutInvoice(service);
    }

    @Override
    public void onBarcodeSubmit(String barcode) {
        // Only emptiness is checked; any other text, for example 123, goes on to the payment
        // screen as it is.
        if (barcode.isEmpty()) {
            getMvpView().showToast("Por favor indica el código de barras");
            return;
        }
        getMvpView().navigateToPayServiceWithInvoice(barcode);
    }
}

/*
 * Runs a pay-by-invoice flow that starts from a scanned barcode. On attach it sends the barcode to
 * the service repository. Each reply either shows a ready transaction or asks the view for one
 * more parameter: an amount within limits, a choice from options, or free text. Each submitted
 * value is appended to the shared request body with the next ordinal and the request is sent
 * again, so the body grows by one parameter per round. Error codes returned in the body are mapped
 * to messages and drop the last parameter so it can be entered again. Once a reply carries a
 * transaction id, confirmTransaction confirms it as a batch.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ServiceRepository;
import com.telvevan.aplacash.clientes.data.remote.request.PayServiceBody;
import com.telvevan.aplacash.clientes.data.remote.response.ConfirmBatchResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PayServiceResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class PayServicesWithInvoiceTransactionPresenter<V extends PayServicesTransactionMvpView> extends BasePresenter<V>
                                                                                                          implements PayServicesTransactionMvpPresenter<V> {
    /**
     * Retained only in source, so this annotation leaves nothing in compiled classes; it declares
     * no members.
     */
    @Retention (RetentionPolicy.SOURCE)
    public @interface SERVICE_PARAM_TYPE{}
    public static final String TAG = "PayServicesWithInvoiceTransactionPresenter";

    /**
     * The three values currentServiceParamType takes, one for each kind of extra parameter a reply
     * can ask for.
     */
    public static final String INPUT_NUMBER = "INPUT_NUMBER";
    public static final String INPUT_ALPHANUMERIC = "INPUT_ALPHANUMERIC";
    public static final String OPTIONS = "OPTIONS";

    /**
     * Request body shared by every payService call; it starts from the barcode and collects extra
     * parameters across rounds.
     */
    private PayServiceBody payServiceBody;
    /**
     * Latest parsed reply. Numeric validation and confirmTransaction read their limits, id and
     * amount from it, so both rely on at least one successful reply having arrived.
     */
    private PayServiceResponse.Transaction currentTransaction;
    /**
     * Kind of input last requested; set in onPayServiceSuccess and read by onSubmitServiceParams.
     */
    private String currentServiceParamType;
    private String scannedBarcode;
    private ServiceRepository serviceRepository = ServiceRepository.getInstance();
    /**
     * Ordinal of the last extra parameter added; it starts at 0, so the first parameter added is
     * numbered 1.
     */
    private int currentOrdinal;

    public PayServicesWithInvoiceTransactionPresenter(String scannedBarcode){
        this.scannedBarcode = scannedBarcode;
        this.payServiceBody = new PayServiceBody(scannedBarcode);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Both steps run on every attach, so attaching again resends the body with whatever
        // parameters it already holds.
        getMvpView().showBarcode(scannedBarcode);
        payService();
    }

    @Override
    public void onSubmitServiceParams(List<PayServiceBody.ServiceParam> serviceParams) {

    }

    @Override
    public void onSubmitServiceParams() {
        // Dispatches on the kind requested by the last reply, so the view builds the matching
        // value.
        switch (currentServiceParamType){
            case OPTIONS:
                getMvpView().buildOptionsParam();
                break;
            case INPUT_ALPHANUMERIC:
                getMvpView().buildAlphanumericParam();
                break;
            case INPUT_NUMBER:
                getMvpView().buildNumericParam();
                break;
        }
    }

    @Override
    public void onSubmitOption(String option) {
        addServiceParam(option);
        payService();
    }

    @Override
    public void onSubmitAlphanumericValue(String value) {
        addServiceParam(value);
        payService();
    }

    /**
     * Bounds are inclusive. With min 10 and max 100, "100" is accepted, "100.5" is rejected as
     * above the maximum, and "abc" fails parsing. A rejected value adds nothing to the body and
     * sends no request.
     */
    @Override
    public void onSubmitNumericValue(String value) {
        double amount;
        try {
            amount = Double.parseDouble(value);
        }catch (NumberFormatException e){
            getMvpView().showToast("Por favor ingrese un importe válido");
            return;
        }

        if(amount < currentTransaction.getMinAmount()){
            getMvpView().showToast("El importe está por debajo del valor mínimo");
            return;
        }

        if(amount > currentTransaction.getMaxAmount()){
            getMvpView().showToast("El importe supera el valor máximo");
            return;
        }

        // The parsed double, not the typed text, is what goes into the body.
        addServiceParam(amount);
        payService();
    }

    /**
     * The ordinal is raised before the parameter is built, so ordinals run 1, 2, 3 in submission
     * order.
     */
    private void addServiceParam(Object value){
        increaseCurrentOrdinal();
        PayServiceBody.ServiceParam serviceParam = new PayServiceBody.ServiceParam(currentOrdinal, value);
        payServiceBody.addExtraParam(serviceParam);
    }

    /**
     * Undoes the most recent addServiceParam and keeps the ordinal in step with the body, so a
     * re-entered value reuses the same ordinal.
     */
    private void removeLastServiceParam(){
        currentOrdinal -= 1;
        payServiceBody.removeLastExtraParam();
    }

    private void increaseCurrentOrdinal(){
        currentOrdinal += 1;
    }

    /**
     * Sends the whole body built so far; each call adds its subscription to the composite
     * disposable.
     */
    private void payService(){
        getCompositeDisposable().add(serviceRepository.payServiceWithInvoice(payServiceBody)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is shown when the request is subscribed, before any reply
                        // arrives.
                        getMvpView().showLoading(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Once the composite disposable is disposed the view is left alone;
                        // otherwise loading is hidden after either a reply or an error.
                        if(getCompositeDisposable().isDisposed()) return;

                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        handlePayServiceResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request failure shows a generic message and leaves the body unchanged,
                        // so the last parameter stays in place.
                        getMvpView().showToast(R.string.services_pay_error);
                    }
                }));
    }

    /**
     * Only successful HTTP responses are processed. A body that cannot be read ends the round with
     * no message, and doFinally still hides loading.
     */
    private void handlePayServiceResponse(Response<ResponseBody> response){
        if(response.isSuccessful()){
            Gson gson = new Gson();
            String json;

            try {
               json = response.body().string();
            } catch (IOException e) {
               return;
            }

            // A body that is not a transaction carries an error code instead
            try{
            // When Gson cannot read the body as a transaction, for example a bare "404", the raw
            // text goes to onPayServiceError as is.
            onPayServiceSuccess(gson.fromJson(json, PayServiceResponse.Transaction.class));
            }catch(JsonSyntaxException e){
               onPayServiceError(json);
            }
        }
    }

    /**
     * A transaction id means no more data is needed, so the transaction is shown for confirmation.
     * Otherwise the checks run in order: a variable amount wins over options, and free text is the
     * fallback. With no id and no data required, nothing is shown.
     */
    private void onPayServiceSuccess(PayServiceResponse.Transaction transaction){
        currentTransaction = transaction;
        if(currentTransaction.getTransactionId() != null){
            getMvpView().showTransactionInfo(currentTransaction);
            return;
        }

        if(currentTransaction.getRequiresAditionalData()){
            if(currentTransaction.isVariableAmount()){
                currentServiceParamType = INPUT_NUMBER;
                getMvpView().showInputNumber(currentTransaction.getMinAmount(), currentTransaction.getMaxAmount());
            }else if(currentTransaction.getOptions() != null){
                currentServiceParamType = OPTIONS;
                getMvpView().showSpinnerOptions(currentTransaction.getOptions());
            }else{
                currentServiceParamType = INPUT_ALPHANUMERIC;
                getMvpView().showInputAlphanumeric(currentTransaction.getDescription());
            }
        }
    }

    /**
     * Each listed code drops the last parameter so the user can enter it again. 503 goes to the
     * view's unavailable handler and 504 uses a long toast. A code not listed leaves both the body
     * and the view unchanged.
     */
    private void onPayServiceError(String json){
        switch (Integer.valueOf(json)){
            case 401:
                removeLastServiceParam();
                getMvpView().showToast(R.string.services_pay_error_401);
                break;
            case 400:
                removeLastServiceParam();
                getMvpView().showToast(R.string.services_pay_error_400);
                break;
            case 404:
                removeLastServiceParam();
                getMvpView().showToast(R.string.services_pay_error_404);
                break;
            case 500:
                removeLastServiceParam();
                getMvpView().showToast(R.string.services_pay_error_500);
                break;
            case 503:
                removeLastServiceParam();
                getMvpView().onServiceUnavailable(R.string.services_pay_error_503);
                break;
            case 504:
                removeLastServiceParam();
                getMvpView().showLongToast(R.string.services_pay_error_504);
                break;
        }
    }

    /**
     * Confirms the stored transaction with its id and amount, so it needs an earlier reply that
     * carried a transaction id.
     */
    @Override
    public void confirmTransaction() {
        // Results are observed on the main thread, so the response handlers can touch the
        // view.
        getCompositeDisposable().add(serviceRepository.confirmBatch(currentTransaction.getTransactionId(), currentTransaction.getAmount())
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getMvpView().showLoading(R.string.services_pay_confirm_loading);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(new Action() {
            @Override
            public void run() throws Exception {
                if(getCompositeDisposable().isDisposed()) return;

                getMvpView().hideLoading();
            }
        })
        .subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) throws Exception {
                handleConfirmBatchResponse(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getMvpView().showToast(R.string.services_pay_confirm_error);
            }
        }));
    }

    /**
     * Follows the same pattern as handlePayServiceResponse: a body that parses as
     * ConfirmBatchResponse counts as success, and anything else goes to onConfirmBatchError.
     */
    private void handleConfirmBatchResponse(Response<ResponseBody> response){
        if(response.isSuccessful()){
            Gson gson = new Gson();
            String json;

            try{
                json = response.body().string();
            }catch (IOException e) {
                return;
            }

            try{
                onConfirmBatchSuccess(gson.fromJson(json, ConfirmBatchResponse.class));
            }catch(JsonSyntaxException e){
                onConfirmBatchError(json);
            }

        }

    }

    private void onConfirmBatchSuccess(ConfirmBatchResponse response){
        // A success message is shown before the response is handed to the view.
        getMvpView().showToast(R.string.services_pay_confirm_success);
        getMvpView().showBatchConfirmation(response);
    }

    private void onConfirmBatchError(String error){
        // A "-1" prefix is followed by a message to show as is
        if(error.substring(0, 2).equals("-1")){
            removeLastServiceParam();
            getMvpView().showToast(error.substring(2));
            return;
        }

        // Uses the same code-to-message mapping and parameter removal as onPayServiceError.
        switch (Integer.valueOf(error)){
            case 401:
                removeLastServiceParam();
                getMvpView().showToast(R.string.services_pay_error_401);
                break;
            case 400:
                removeLastServiceParam();
                getMvpView().showToast(R.string.services_pay_error_400);
                break;
            case 404:
                removeLastServiceParam();
                getMvpView().showToast(R.string.services_pay_error_404);
                break;
            case 500:
                removeLastServiceParam();
                getMvpView().showToast(R.string.services_pay_error_500);
                break;
            case 503:
                removeLastServiceParam();
                getMvpView().onServiceUnavailable(R.string.services_pay_error_503);
                break;
            case 504:
                removeLastServiceParam();
                getMvpView().showLongToast(R.string.services_pay_error_504);
                break;
        }
    }
}

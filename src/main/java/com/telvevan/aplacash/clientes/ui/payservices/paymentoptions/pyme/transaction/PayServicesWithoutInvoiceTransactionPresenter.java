/*
 * Drives a service payment that needs no invoice: it gathers the service's params and any extra
 * data the backend asks for, posts them through ServiceRepository, and confirms the resulting
 * transaction. onAttach either pays at once or asks the view for params, and each later submit
 * adds an ordinal-numbered param to the shared PayServiceBody and calls payService again. Each pay
 * response either yields a transaction id, which is shown and then confirmed through
 * confirmTransaction, or asks for more data. Asking for more data sets currentServiceParamType, so
 * the next onSubmitServiceParams() asks the view for the right input. Error replies drop the last
 * added param so the user can retry.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ServiceRepository;
import com.telvevan.aplacash.clientes.data.model.Service;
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

public class PayServicesWithoutInvoiceTransactionPresenter<V extends PayServicesTransactionMvpView> extends BasePresenter<V> implements PayServicesTransactionMvpPresenter<V> {
  /**
   * These four constants are the values currentServiceParamType takes; onSubmitServiceParams()
   * switches on them to pick which view builder collects the next input.
   */
  public static final String INPUT_ALPHANUMERIC = "INPUT_ALPHANUMERIC";
  public static final String INPUT_NUMBER = "INPUT_NUMBER";
  public static final String OPTIONS = "OPTIONS";
  public static final String SERVICE_PARAM = "SERVICE_PARAM";
  public static final String TAG = "PayServicesWithoutInvoiceTransactionPresenter";
  private ServiceRepository serviceRepository;
  /**
   * Request body shared by every pay call; it keeps the extra params from earlier round trips
   * until an error reply removes the last one.
   */
  private PayServiceBody payServiceBody;

  private Service selectedService;

  private String currentServiceParamType;
  /**
   * Ordinal given to the most recently added extra param; addServiceParam advances it and
   * removeLastServiceParam steps it back.
   */
  private int currentOrdinal;
  /**
   * First transaction from the last successful pay response; onSubmitNumericValue and
   * confirmTransaction read it, so they rely on a pay response having set it first.
   */
  private PayServiceResponse.Transaction currentTransaction;

  public PayServicesWithoutInvoiceTransactionPresenter(Service selectedService) {
    this.serviceRepository = ServiceRepository.getInstance();
    this.selectedService = selectedService;
    payServiceBody = new PayServiceBody(selectedService.getId());
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
    getMvpView().showServiceInfo(selectedService);
    // A service without params goes to the backend with only its id; otherwise the view collects
    // params first, and the next submit is routed to buildServiceParamBodyList.
    if (selectedService.getParams().size() == 0) {
      payService();
    } else {
      currentServiceParamType = SERVICE_PARAM;
      getMvpView().showServiceParams(selectedService.getParams());
    }
  }

  @Override
  public void onSubmitServiceParams() {
    // Each case asks the view for the kind of input recorded by onAttach or onPayServiceSuccess.
    switch (currentServiceParamType) {
      case SERVICE_PARAM:
        getMvpView().buildServiceParamBodyList(selectedService);
        break;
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
  public void onSubmitServiceParams(List<PayServiceBody.ServiceParam> extraData) {
    if (!isExtraDataValid(extraData)) return;
    // Later params continue from the last ordinal in the list: a list ending at ordinal 2 sets
    // currentOrdinal to 2, so the next addServiceParam uses 3.
    currentOrdinal = extraData.get(extraData.size() - 1).getOrdinal();
    payServiceBody.setExtraData(extraData);
    payService();
  }

  /**
   * The checks treat ordinals 1 and 2 as the service's alternative params: an empty list is
   * rejected, and both 1 and 2 at once are rejected.
   */
  private boolean isExtraDataValid(List<PayServiceBody.ServiceParam> extraData) {
    if (hasNoServiceParams(extraData)) {
      getMvpView().showToast("Por favor indique un parámetro");
      return false;
    }
    if (hasMoreThanOneServiceParam(extraData)) {
      getMvpView().showToast("Por favor indique solo uno de los parámetros");
      return false;
    }
    return true;
  }

  @Override
  public void onSubmitOption(String id) {
    // The chosen option id is sent as the param value, and the body is posted again together with
    // all earlier params.
    addServiceParam(id);
    payService();
  }

  @Override
  public void onSubmitAlphanumericValue(String value) {
    addServiceParam(value);
    payService();
  }

  @Override
  public void onSubmitNumericValue(String value) {
    // Bounds are inclusive: with min 10 and max 500, both 10 and 500 pass while 9.99 is rejected.
    // The accepted value is sent in Double's string form, so input "150" becomes "150.0".
    double importe;
    try {
      importe = Double.parseDouble(value);
    } catch (NumberFormatException e) {
      getMvpView().showToast("Por favor ingrese un importe válido");
      return;
    }
    if (importe < currentTransaction.getMinAmount()) {
      getMvpView().showToast("El importe está por debajo del valor mínimo");
      return;
    }
    if (importe > currentTransaction.getMaxAmount()) {
      getMvpView().showToast("El importe supera el valor máximo");
      return;
    }
    addServiceParam(String.valueOf(importe));
    payService();
  }

  private void addServiceParam(String paramValue) {
    // The ordinal advances before the param is built so that the new param takes the next free
    // ordinal.
    increaseCurrentOrdinal();
    PayServiceBody.ServiceParam serviceParam = new PayServiceBody.ServiceParam(currentOrdinal, paramValue);
    payServiceBody.addExtraParam(serviceParam);
  }

  /**
   * Steps the ordinal back by one and drops the last extra param, so a retry reissues the same
   * ordinal: 1 advances to 3, removal gives 2, and the retry gets 3 again.
   */
  private void removeLastServiceParam() {
    currentOrdinal--;
    payServiceBody.removeLastExtraParam();
  }

  // Ordinals 1 and 2 are alternative service params, so additional data after ordinal 1 continues at 3
  private void increaseCurrentOrdinal() {
    // Traced: with params, 1 goes to 3, 2 goes to 3 and 3 goes to 4; without params the count runs
    // 0, 1, 2.
    if (selectedService.getParams().size() == 0) {
      currentOrdinal++;
    } else if (currentOrdinal == 1) {
      currentOrdinal = 3;
    } else {
      currentOrdinal++;
    }
  }

  /**
   * Posts the whole accumulated body each time; the loading indicator shows on subscribe and hides
   * when the call ends, whether it succeeds or fails.
   */
  private void payService() {
    getCompositeDisposable().add(
      serviceRepository.payServiceWithoutInvoice(payServiceBody)
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            getMvpView().showLoading(null);
          }
        })
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            // Once the composite disposable has been disposed, the view is left untouched.
            if(getCompositeDisposable().isDisposed()){
              return;
            }
            getMvpView().hideLoading();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Response<ResponseBody>>() {
          @Override
          public void accept(Response<ResponseBody> response) throws Exception {
            handlePayServiceResponse(response);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Only failures thrown by the call land here; HTTP error statuses arrive as a Response
            // and are handled in handlePayServiceResponse.
            getMvpView().showToast(R.string.services_pay_error);
          }
        })
    );
  }

  private boolean hasNoServiceParams(List<PayServiceBody.ServiceParam> serviceParams) {
    int selectedServiceParams = selectedService.getParams().size();
    int payServiceParams = serviceParams.size();
    // Only a service with params can fail this check; a service without params accepts an empty
    // list.
    return selectedServiceParams > 0 && payServiceParams == 0;
  }

  private boolean hasMoreThanOneServiceParam(List<PayServiceBody.ServiceParam> serviceParams) {
    int payServiceParamsRaw = 0;
    for (PayServiceBody.ServiceParam sp : serviceParams) {
      if (sp.getOrdinal() == 1 || sp.getOrdinal() == 2) payServiceParamsRaw++;
    }
    // Counts the entries with ordinal 1 or 2 and fails on exactly two, so ordinals [1, 2, 3] fail
    // while [1, 3] passes.
    return payServiceParamsRaw == 2 && selectedService.getParams().size() > 0;
  }

  private void handlePayServiceResponse(Response<ResponseBody> response) {
    if (response.isSuccessful()) {
      Gson gson = new Gson();
      String rawData;
      try {
        // A body that cannot be read, or a non-successful HTTP response, shows the generic pay
        // error.
        rawData = response.body().string();
      } catch (IOException e) {
        getMvpView().showToast(R.string.services_pay_error);
        return;
      }

      // A body that does not parse as a PayServiceResponse is treated as an error code: a bare
      // number such as 400 is not a JSON object, so Gson throws JsonSyntaxException and the raw
      // text goes to onPayServiceError.
      try {
        PayServiceResponse payServiceResponse = gson.fromJson(rawData, PayServiceResponse.class);
        onPayServiceSuccess(payServiceResponse);
      } catch (JsonSyntaxException e) {
        onPayServiceError(rawData);
      }
    } else {
      getMvpView().showToast(R.string.services_pay_error);
    }
  }

  private void onPayServiceSuccess(PayServiceResponse response) {
    // Only the first transaction is used; an empty list leaves both the screen and the state as
    // they are.
    if (response.getTransactions().size() == 0) return;

    this.currentTransaction = response.getTransactions().get(0);
    // A transaction id means the payment is ready to confirm. Without one, requiresAditionalData
    // picks the next input, checked in the order variable amount, option list, then free text. If
    // neither holds, nothing is shown.
    if (currentTransaction.getTransactionId() != null) {
      getMvpView().showTransactionInfo(currentTransaction);
    } else if (currentTransaction.getRequiresAditionalData()) {
      if (currentTransaction.isVariableAmount()) {
        currentServiceParamType = INPUT_NUMBER;
        getMvpView().showInputNumber(currentTransaction.getMinAmount(), currentTransaction.getMaxAmount());
      } else if (currentTransaction.getOptions() != null) {
        currentServiceParamType = OPTIONS;
        getMvpView().showSpinnerOptions(currentTransaction.getOptions());
      } else {
        currentServiceParamType = INPUT_ALPHANUMERIC;
        getMvpView().showInputAlphanumeric(currentTransaction.getDescription());
      }
    }
  }

  private void onPayServiceError(String rawData) {
    // Each listed code drops the param that went into the rejected request; any other code changes
    // nothing and shows nothing.
    switch (Integer.valueOf(rawData)) {
      case 400:
        removeLastServiceParam();
        getMvpView().showToast(R.string.services_pay_error_400);
        break;
      case 404:
        removeLastServiceParam();
        getMvpView().showToast(R.string.services_pay_error_404);
        break;
      case 401:
        removeLastServiceParam();
        getMvpView().showToast(R.string.services_pay_error_401);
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

  @Override
  public void confirmTransaction() {
    // Sends the id and amount of the transaction stored by onPayServiceSuccess, with a
    // confirm-specific loading message.
    getCompositeDisposable().add(serviceRepository.confirmBatch(currentTransaction.getTransactionId(), currentTransaction.getAmount())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            getMvpView().showLoading(R.string.services_pay_confirm_loading);
          }
        })
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            if(getCompositeDisposable().isDisposed()){
              return;
            }
            getMvpView().hideLoading();
          }
        })
        .subscribe(
            new Consumer<Response<ResponseBody>>() {
              @Override
              public void accept(Response<ResponseBody> response) throws Exception {
                handleConfirmBatchResponse(response);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                getMvpView().showToast(R.string.services_pay_confirm_error);
              }
            }
        )
    );
  }

  /**
   * Follows the same steps as handlePayServiceResponse but uses the confirm error text, and it
   * sends parse failures to onConfirmBatchError.
   */
  private void handleConfirmBatchResponse(Response<ResponseBody> response) {
    if (response.isSuccessful()) {
      Gson gson = new Gson();
      String rawData;
      try {
        rawData = response.body().string();
      } catch (IOException e) {
        getMvpView().showToast(R.string.services_pay_confirm_error);
        return;
      }

      try {
        ConfirmBatchResponse confirmBatchResponse = gson.fromJson(rawData, ConfirmBatchResponse.class);
        onConfirmBatchSuccess(confirmBatchResponse);
      } catch (JsonSyntaxException e) {
        onConfirmBatchError(rawData);
      }
    } else {
      getMvpView().showToast(R.string.services_pay_confirm_error);
    }
  }

  /**
   * Shows a success toast and passes the parsed batch response to the view for display.
   */
  private void onConfirmBatchSuccess(ConfirmBatchResponse confirmBatchResponse) {
    getMvpView().showToast(R.string.services_pay_confirm_success);
    getMvpView().showBatchConfirmation(confirmBatchResponse);
  }

  private void onConfirmBatchError(String rawData) {
    // A body starting with "-1" carries a server message after those two characters, so "-1Limit
    // reached" shows "Limit reached"; any other body is read as a numeric code.
    String errorIndicator = rawData.substring(0, 2);
    if (errorIndicator.equals("-1")) {
      String errorMessage = rawData.substring(2);
      removeLastServiceParam();
      getMvpView().showToast(errorMessage);
      return;
    }

    // This uses the same code table as onPayServiceError, and here too the last extra param is
    // removed.
    switch (Integer.valueOf(rawData)) {
      case 400:
        removeLastServiceParam();
        getMvpView().showToast(R.string.services_pay_error_400);
        break;
      case 404:
        removeLastServiceParam();
        getMvpView().showToast(R.string.services_pay_error_404);
        break;
      case 401:
        removeLastServiceParam();
        getMvpView().showToast(R.string.services_pay_error_401);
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
   * Source-retention marker with no members; it is not kept in class files.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SERVICE_PARAM_TYPE {}
}

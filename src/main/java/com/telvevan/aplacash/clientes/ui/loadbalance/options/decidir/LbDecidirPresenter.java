/*
 * Runs the card payment flow for a balance load. The option given to the constructor is pushed to
 * the view on attach. setAmountToBuy and onPaymentInfoEntered store the amount, card data, method
 * id and installments in fields, and onPaymentInfoEntered validates the card data locally with the
 * payment SDK's validator. A confirmed payment first asks the SDK to create a payment token, then
 * sends that token with the stored values through LoadBalanceRepository. The asynchronous steps
 * read those fields later, so the amount and card data must be set before onPayConfirm runs.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.decidir;

import com.android.decidir.sdk.DecidirPaymentToken;
import com.android.decidir.sdk.dto.DecidirResponse;
import com.android.decidir.sdk.dto.PaymentError;
import com.android.decidir.sdk.dto.PaymentToken;
import com.android.decidir.sdk.dto.PaymentTokenResponse;
import com.android.decidir.sdk.exceptions.DecidirException;
import com.android.decidir.sdk.services.DecidirCallback;
import com.android.decidir.sdk.validaters.PaymentTokenValidator;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.LoadBalanceRepository;
import com.telvevan.aplacash.clientes.data.model.LoadBalanceOption;
import com.telvevan.aplacash.clientes.data.remote.request.LoadBalanceDecidirBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class LbDecidirPresenter<V extends LbDecidirMvpView> extends BasePresenter<V> implements LbDecidirMvpPresenter<V>
{
    public static final String TAG = "LbDecidirPresenter";

    private LoadBalanceRepository loadBalanceRepository;
    private LoadBalanceOption loadBalanceOption;
    private PaymentTokenValidator validator;
    /**
     * Stays 0.0 until setAmountToBuy runs. It is shown in the confirmation dialog and sent in the
     * request body.
     */
    private double amountToBuy;
    /**
     * paymentToken, installments and paymentMethodId hold the last submitted form, so onPayConfirm
     * can act on them after the dialog.
     */
    private PaymentToken paymentToken;
    private int installments;
    private Integer paymentMethodId;

    public LbDecidirPresenter(LoadBalanceOption loadBalanceOption)
    {
        // The repository comes from its shared instance; the validator is created once and reused
        // for every submit.
        this.loadBalanceRepository = LoadBalanceRepository.getInstance();
        this.loadBalanceOption = loadBalanceOption;
        this.validator = new PaymentTokenValidator();
    }

    @Override
    public void onAttach(V mvpView)
    {
        super.onAttach(mvpView);
        // Runs after super.onAttach so that getMvpView returns the attached view.
        getMvpView().showPaymentOptions(loadBalanceOption.getData());
    }

    @Override
    public void setAmountToBuy(double amount)
    {
        amountToBuy = amount;
    }

    @Override
    public void onPaymentInfoEntered(PaymentToken paymentToken, Integer paymentMethodId, int installments)
    {
        // Values are stored before validation, so a failed submit still replaces the previous
        // ones. Only an error-free result leads to the confirmation dialog, which shows the stored
        // amount.
        this.paymentToken = paymentToken;
        this.paymentMethodId = paymentMethodId;
        this.installments = installments;
        // Validate input info
        Map<PaymentError, String> paymentErrors = validator.validate(paymentToken, getMvpView().getAppContext());
        if (paymentErrors.isEmpty())
        {
            getMvpView().showPaymentConfirmDialog(amountToBuy);
        }
        else
        {
            showValidationErrors(paymentToken, paymentErrors);
        }
    }

    private void showValidationErrors(PaymentToken paymentToken, Map<PaymentError, String> paymentErrors){
        // Only the first failing field in this fixed order is reported. For example, a bad card
        // number and a bad security code together produce just the card number message. An error
        // map holding none of these keys shows nothing.
        if (paymentErrors.get(PaymentError.CARD_NUMBER) != null)
        {
            getMvpView().showToast("El número de tarjeta no es válido");
        }
        else if (paymentErrors.get(PaymentError.CARD_EXPIRATION_MONTH) != null)
        {
            getMvpView().showToast("El mes de vencimiento no es válido");
        }
        else if (paymentErrors.get(PaymentError.CARD_EXPIRATION_YEAR) != null)
        {
            getMvpView().showToast("El año de vencimiento no es válido");
        }
        else if (paymentErrors.get(PaymentError.SECURITY_CODE) != null)
        {
            getMvpView().showToast("El código de seguridad no es válido");
        }
        else if (paymentErrors.get(PaymentError.CARD_HOLDER_NAME) != null)
        {
            getMvpView().showToast("El nombre no es válido");
        }
        else if (paymentErrors.get(PaymentError.TYPE_ID) != null)
        {
            // The TYPE_ID key is reported to the user as an invalid document number.
            getMvpView().showToast("El número de documento no es válido");
        }
        else if (paymentErrors.get(PaymentError.CARD_EXPIRATION) != null)
        {
            getMvpView().showToast("La tarjeta ya expiró");
        }
    }

    @Override
    public void onPayConfirm()
    {
        createPaymentToken();
    }

    private void createPaymentToken()
    {
        String apiKeyPublic = "YOUR_DECIDIR_PUBLIC_API_KEY";
        String merchantUrl = "https://live.decidir.com/api/v2/";
        int connectTimeoutMilis = 30;
        DecidirPaymentToken decidirPaymentToken = new DecidirPaymentToken(apiKeyPublic, merchantUrl, connectTimeoutMilis);
        // Loading is shown before the asynchronous call and hidden in both callbacks, so it clears
        // whether token creation succeeds or fails.
        getMvpView().showLoading(R.string.load_balance_decidir_payment_loading);
        decidirPaymentToken.createPaymentToken(paymentToken,
                getMvpView().getAppContext(),
                false,
                30,
                new DecidirCallback<DecidirResponse<PaymentTokenResponse>>()
                {
                    @Override
                    public void onSuccess(DecidirResponse<PaymentTokenResponse> response)
                    {
                        getMvpView().hideLoading();
                        PaymentTokenResponse paymentTokenResponse = response.getResult();
                        // Only a token response moves the flow on; the server request starts from
                        // here.
                        onCreatePaymentTokenSuccess(paymentTokenResponse);
                    }

                    @Override
                    public void onFailure(DecidirException e)
                    {
                        // Show Error
                        getMvpView().hideLoading();
                        // A token failure stops the flow here; the form stays filled so the user
                        // can submit again.
                        getMvpView().showToast(R.string.load_balance_decidir_payment_error);
                    }
                });
    }

    /**
     * The body combines the stored amount, payment method id and installments with the bin and
     * token id returned by the SDK; only these five values are set on it.
     */
    private void onCreatePaymentTokenSuccess(PaymentTokenResponse paymentTokenResponse)
    {
        // Create Body
        LoadBalanceDecidirBody body = new LoadBalanceDecidirBody();
        body.setAmount(amountToBuy);
        body.setBin(paymentTokenResponse.getBin());
        body.setPaymentMethodId(paymentMethodId);
        body.setInstallments(installments);
        body.setToken(paymentTokenResponse.getId());
        // Request loadBalance for Decidir
        getCompositeDisposable().add(loadBalanceRepository.loadBalanceDecidir(body)
                .doOnSubscribe(new Consumer<Disposable>()
                {
                    @Override
                    public void accept(Disposable disposable) throws Exception
                    {
                        // Loading is shown again because the token callback already hid it before
                        // this request starts.
                        getMvpView().showLoading(R.string.load_balance_decidir_payment_loading);
                    }
                })
                .doFinally(new Action()
                {
                    @Override
                    public void run() throws Exception
                    {
                        // Hides loading after success, error or disposal alike.
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>()
                {
                    @Override
                    public void accept(BasicResponse response) throws Exception
                    {
                        // Only a successful response ends the flow and leaves the screen.
                        // Otherwise the server's message is shown and the user stays on the form.
                        if (response.isSuccessful())
                        {
                            getMvpView().showToast(R.string.load_balance_decidir_payment_success);
                            getMvpView().onPaymentProcessFinished();
                        }
                        else
                        {
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // Request errors get the same generic toast as a token failure, and the
                        // form stays as it was.
                        getMvpView().showToast(R.string.load_balance_decidir_payment_error);
                    }
                }));
    }
}

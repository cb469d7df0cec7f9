/*
 * Loads the user's balance, products and transaction charges when a view attaches, converts
 * between recharge amount and balance to deduct, and validates and sends a recharge. onAttach
 * starts the load; its success stores userBalance and transactionCost, which the two conversion
 * methods and the balance check later read. onSubmit keeps the body in a field, validates it,
 * rewrites its password and method when it passes, then calls rechargePhone. Both network calls
 * are added to the composite disposable and show a loading state that doFinally hides on success,
 * error or disposal.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.phonerecharge;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ServiceRepository;
import com.telvevan.aplacash.clientes.data.model.ServiceTransactionCost;
import com.telvevan.aplacash.clientes.data.remote.request.PhoneRechargeBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PhoneRechargeResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

public class PayServicesPhoneRechargePresenter<V extends PayServicesPhoneRechargeMvpView>
        extends BasePresenter<V>
        implements PayServicesPhoneRechargeMvpPresenter<V> {

    public static final String TAG = "PayServicesPhoneRechargePresenter";

    private ServiceRepository serviceRepository;

    /**
     * Set on each onSubmit and read by validation and rechargePhone. It is the object the view
     * built, so the password and method changes made during validation land on it.
     */
    private PhoneRechargeBody phoneRechargeBody;

    /**
     * transactionCost is null and userBalance is 0 until a successful info response. The
     * conversion methods read transactionCost, and while userBalance is 0 any positive balance to
     * deduct fails validation.
     */
    private ServiceTransactionCost transactionCost;
    private double userBalance;

    public PayServicesPhoneRechargePresenter() {
        serviceRepository = ServiceRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The load starts on every attach, so a recreated activity fetches the info again.
        getPhoneRechargeInfo();
    }

    private void getPhoneRechargeInfo() {
        getCompositeDisposable().add(serviceRepository.getPhoneRechargeInfo()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<PhoneRechargeResponse>() {
                    @Override
                    public void accept(PhoneRechargeResponse response) throws Exception {
                        handlePhoneRechargeInfoResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request closes the screen through onPhoneRechargeInfoError,
                        // just like an unsuccessful response.
                        getMvpView().showToast(R.string.services_phone_charge_info_error);
                        getMvpView().onPhoneRechargeInfoError();
                    }
                }));
    }

    private void handlePhoneRechargeInfoResponse(PhoneRechargeResponse phoneRechargeResponse) {
        if (phoneRechargeResponse.isSuccessful()) {
            userBalance = phoneRechargeResponse.getBalance();
            transactionCost = phoneRechargeResponse.getTransactionCost();
            getMvpView().showPhoneRechargeInfo(phoneRechargeResponse.getBalance(),
                    phoneRechargeResponse.getProducts(), phoneRechargeResponse.getTransactionCost());
        } else {
            getMvpView().showToast(phoneRechargeResponse.getMessage());
            getMvpView().onPhoneRechargeInfoError();
        }
    }

    @Override
    public void onSubmit(PhoneRechargeBody phoneRechargeBody) {
        this.phoneRechargeBody = phoneRechargeBody;

        if (!isPhoneRechargeBodyValid()) {
            return;
        }

        rechargePhone();
    }

    private boolean isPhoneRechargeBodyValid() {
        // The checks run in order and stop at the first failure with a toast. Characteristic and
        // number must be non-empty and their combined length exactly 10; for example, "11" plus an
        // 8-character number passes, and "11" plus 7 does not. Amount and balance must be above 0,
        // and the balance must not exceed userBalance.
        if (phoneRechargeBody.getPhoneCharacteristic().isEmpty()) {
            getMvpView().showToast("Por favor indica la catacterística del teléfono");
            return false;
        }

        if (phoneRechargeBody.getPhoneNumber().isEmpty()) {
            getMvpView().showToast("Por favor indica el número de teléfono");
            return false;
        }

        if (phoneRechargeBody.getPhoneCharacteristic().length()
                + phoneRechargeBody.getPhoneNumber().length() != 10) {
            getMvpView().showToast("La característica y número de teléfono deben sumar 10 dígitos");
            return false;
        }

        if (phoneRechargeBody.getAmount() <= 0) {
            getMvpView().showToast("El importe dede ser mayor que cero");
            return false;
        }

        if (phoneRechargeBody.getBalanceAmount() <= 0) {
            getMvpView().showToast("El importe saldo dede ser mayor que cero");
            return false;
        }

        if (phoneRechargeBody.getBalanceAmount() > userBalance) {
            getMvpView().showToast("El saldo a descontar supera el saldo disponible");
            return false;
        }

        // Reached only when every check passes, so a rejected body keeps its typed password. The
        // view builds a new body for each submit, so each body's password is replaced once.
        phoneRechargeBody.setPassword(CryptUtils.toMd5(phoneRechargeBody.getPassword()));
        phoneRechargeBody.setMethod("realizarVenta");

        return true;
    }

    private void rechargePhone() {
        getCompositeDisposable().add(serviceRepository.rechargePhoneBalance(phoneRechargeBody)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.services_recharge_phone_balance_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(BasicResponse response) throws Exception {
                        handleRechargePhoneBalanceResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the info load, a failed recharge leaves the screen open so the
                        // user can submit again.
                        getMvpView().showToast(R.string.services_recharge_phone_balance_error);
                    }
                }));
    }

    private void handleRechargePhoneBalanceResponse(BasicResponse response) {
        if (response.isSuccessful()) {
            getMvpView().onRechargePhoneBalanceSuccess();
        } else {
            // An unsuccessful response shows the server's message and also keeps the screen open.
            getMvpView().showToast(response.getMessage());
        }
    }

    @Override
    public void onAmountChanged(double amount) {
        calculateBalanceAmount(amount);
    }

    private void calculateBalanceAmount(double amount) {
        // Balance to deduct = amount + fixed charge + amount × percentage / 100. For example,
        // amount 100 with a fixed charge of 5 and 3% gives 108, rounded half-up to two decimals.
        double balanceAmount = amount + transactionCost.getAmountEmisorCost()
                + (double) amount / 100 * transactionCost.getPercentageEmisorCost();

        BigDecimal balanceAmountBD = new BigDecimal(balanceAmount)
                .setScale(2, BigDecimal.ROUND_HALF_UP);

        getMvpView().showBalanceAmount(balanceAmountBD.doubleValue());
    }

    @Override
    public void onBalanceToDiscountChanged(double balanceToDiscount) {
        calculateAmount(balanceToDiscount);
    }

    private void calculateAmount(double balanceToDiscount) {
        // Inverse of calculateBalanceAmount: amount = (balance − fixed) / (1 + percentage / 100),
        // rounded half-up to a whole number. With fixed 5 and 3%, 108 gives 100, and 50 gives 45 /
        // 1.03 ≈ 43.69, which rounds to 44. The forward value of 44 is 50.32, so editing one field
        // can change the last digits of the other.
        double amount = (balanceToDiscount - transactionCost.getAmountEmisorCost())
                / (1 + transactionCost.getPercentageEmisorCost() / 100.0);
        BigDecimal amountBD = new BigDecimal(amount)
                .setScale(0, BigDecimal.ROUND_HALF_UP);
        getMvpView().showAmount(amountBD.intValue());
    }
}

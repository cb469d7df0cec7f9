/*
 * Drives the send-money summary screen: on attach it loads the current user's balance and asks the
 * server for the commission, then shows the transfer details, commission and total. Submission is
 * two-step: onSubmit(false) opens either a password dialog or a confirmation dialog, and
 * onSubmit(true) posts the shared SendMoneyBody and turns the reply into a receipt or a toast. The
 * body passed to the constructor is changed in place: its password is cleared at construction and
 * later replaced by the MD5 hash of whatever onPasswordEntered receives. Every subscription is
 * added to the base presenter's composite disposable.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.summary;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.MoneyRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.SendMoneyReceiptInfo;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.request.GetCommissionBody;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.CommissionResponse;
import com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.form.SendMoneyPersonFormPresenter;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class SendMoneySummaryPresenter<V extends SendMoneySummaryMvpView> extends BasePresenter<V>
        implements SendMoneySummaryMvpPresenter<V> {

    public static final String TAG = SendMoneyPersonFormPresenter.class.getSimpleName();

    private Person receiverPerson;
    private SendMoneyBody sendMoneyBody;
    /**
     * Set once at construction from whether the incoming body carried a password; it decides which
     * dialog onSubmit(false) opens.
     */
    private boolean isPasswordMissing;

    private User currentUser;

    private MoneyRepository moneyRepository;
    private UserRepository userRepository;

    /**
     * Both repositories come from getInstance, so every presenter shares the same ones. init must
     * run after the body is assigned, because it reads and then clears the body's password.
     */
    public SendMoneySummaryPresenter(Person receiverPerson, SendMoneyBody sendMoneyBody) {
        this.moneyRepository = MoneyRepository.getInstance();
        this.userRepository = UserRepository.getInstance();

        this.receiverPerson = receiverPerson;
        this.sendMoneyBody = sendMoneyBody;

        init();
    }

    private void init() {
        isPasswordMissing = sendMoneyBody.getPassword() == null;
        // Cleared right after its absence is recorded, so from here on the body holds a password
        // only after onPasswordEntered sets one.
        sendMoneyBody.setPassword(null);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        // Both requests start on every attach, one right after the other, without waiting for
        // either result.
        doGetCurrentUser();
        doGetCommission();
    }

    private void doGetCurrentUser() {
        Disposable subscription = userRepository.getCurrentUser()
                .subscribe(
                        new Consumer<User>() {
                            @Override
                            public void accept(@NonNull User user) throws Exception {
                                currentUser = user;
                                getMvpView().showBalance(currentUser.getBalance());
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                            }
                        });
        getCompositeDisposable().add(subscription);
    }

    private void doGetCommission() {
        GetCommissionBody body = GetCommissionBody.toSendMoney();
        // The quote uses the same amount as the transfer body, so the fee shown matches the amount
        // that will be sent.
        body.setAmount(sendMoneyBody.getAmount());
        body.setPassword(CryptUtils.toMd5(sendMoneyBody.getPassword()));

        Disposable subscription = moneyRepository.getCommission(body)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The commission query shows loading with no message (null), while the
                        // send request passes a string resource.
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<CommissionResponse>() {
                    @Override
                    public void accept(CommissionResponse commissionResponse) throws Exception {
                        handleGetCommissionResponse(commissionResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing failures report a fixed string resource, whereas a
                        // server-side refusal in handleGetCommissionResponse passes the server's
                        // own message.
                        getMvpView().onGetCommissionError(R.string.send_money_get_commission_error);
                    }
                });
        getCompositeDisposable().add(subscription);
    }

    private void handleGetCommissionResponse(CommissionResponse commissionResponse) {
        // Receiver and amount are shown only for a successful quote, so a failed quote leaves the
        // summary without transfer details.
        if (commissionResponse.isSuccessful()) {
            getMvpView().showSendMoneyInfo(receiverPerson, sendMoneyBody);
            calculateCommission(commissionResponse);
        } else {
            getMvpView().onGetCommissionError(commissionResponse.getMessage());
        }
    }

    private void calculateCommission(CommissionResponse commissionResponse) {
        double amount = sendMoneyBody.getAmount();
        // The fee is the fixed sender cost plus a percentage of the amount. For example, amount
        // 200, cost 5 and percentage 2.5 give 5 + 200 × 0.025 = 10, so the total shown is 210.
        double commission = commissionResponse.getSenderCostAmount() +
                (amount * (commissionResponse.getSenderCostPercentage() / 100.0));

        getMvpView().showCommission(commission);
        getMvpView().showTotalAmount(amount + commission);
    }

    @Override
    public void onSubmit(boolean confirmationRequested) {
        // A false argument only opens a dialog; money is sent only when the argument is true.
        if (confirmationRequested) {
            requestSendMoney();
        } else {
            if (isPasswordMissing) {
                getMvpView().showPasswordDialog();
            } else {
                getMvpView().showConfirmationDialog();
            }
        }
    }

    @Override
    public void onPasswordEntered(String password) {
        // The hash replaces the body's password in place, so the next requestSendMoney posts it.
        sendMoneyBody.setPassword(CryptUtils.toMd5(password));
    }

    private void requestSendMoney() {
        Disposable subscription = moneyRepository.requestSendMoney(sendMoneyBody)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.send_money_send_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally also runs when the subscription is disposed. Once the
                        // composite has been disposed, this returns before touching the view.
                        if (getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(
                        new Consumer<BasicResponse>() {
                            @Override
                            public void accept(@NonNull BasicResponse basicResponse) throws Exception {
                                handleRequestSendMoneyResponse(basicResponse);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Transport errors take the same toast path as server refusals,
                                // using a fixed localized message.
                                onSendMoneyError(getMvpView().getAppContext().getString(R.string.send_money_send_error));
                            }
                        });
        getCompositeDisposable().add(subscription);
    }

    private void handleRequestSendMoneyResponse(BasicResponse response) {
        if (response.isSuccessful()) {
            // The receipt carries only the amount sent and the receiver, both taken from this
            // presenter's state rather than from the response.
            SendMoneyReceiptInfo receipt = new SendMoneyReceiptInfo();
            receipt.setAmount(sendMoneyBody.getAmount());
            receipt.setPerson(receiverPerson);

            getMvpView().onSendMoneyRequested(receipt);
        } else {
            onSendMoneyError(response.getMessage());
        }
    }

    private void onSendMoneyError(String message) {
        getMvpView().showToast(message);
    }
}

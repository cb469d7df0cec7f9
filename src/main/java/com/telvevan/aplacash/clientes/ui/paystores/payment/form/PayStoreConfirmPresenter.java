/*
 * Checks a payment to one store against the current user's balance before the summary step. On
 * attach it shows the store and loads the user, keeping the loaded user so later submits can
 * compare the amount with the balance. onSubmit stores the body and checks the amount, the loaded
 * user and the balance, in that order. It then stamps the store's person id as receiver and hands
 * the body and store to the view.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.form;

import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class PayStoreConfirmPresenter<V extends PayStoreConfirmMvpView>
        extends BasePresenter<V> implements PayStoreConfirmMvpPresenter<V> {

    private UserRepository userRepository;
    /**
     * Null until the user stream emits; a submit is refused while it is null.
     */
    private User currentUser;
    private Store store;

    private SendMoneyBody sendMoneyBody;

    public PayStoreConfirmPresenter(Store store) {
        this.userRepository = UserRepository.getInstance();
        this.store = store;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The store name shows at once, while the balance arrives later from the user stream.
        getMvpView().showStoreInfo(store);
        doGetCurrentUser();
    }

    private void doGetCurrentUser() {
        getCompositeDisposable().add(userRepository.getCurrentUser()
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(@NonNull User currentUser) throws Exception {
                        PayStoreConfirmPresenter.this.currentUser = currentUser;
                        getMvpView().showBalance(PayStoreConfirmPresenter.this.currentUser.getBalance());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure currentUser stays null, so every later submit is stopped by
                        // the user check.
                        getMvpView().showToast("No se pudo cargar el saldo disponible");
                    }
                }));
    }

    @Override
    public void onSubmit(SendMoneyBody sendMoneyBody) {
        this.sendMoneyBody = sendMoneyBody;
        if (!isSendMoneyValid()) return;
        goToPaymentSummary();
    }

    private void goToPaymentSummary() {
        getMvpView().goToPaymentSummary(sendMoneyBody, store);
    }

    private boolean isSendMoneyValid() {
        // Zero is the form's initial value, so it counts as no amount entered; this check runs
        // before the balance is consulted.
        if (sendMoneyBody.getAmount() == 0) {
            getMvpView().showToast("Por favor indica el importe");
            return false;
        }

        if (currentUser == null) {
            getMvpView().showToast("No se pudo cargar el saldo disponible");
            return false;
        }

        // Paying the whole balance is allowed, since only an amount strictly above it fails. For
        // example, 100.0 against a balance of 100.0 passes, while 100.01 is rejected.
        if (sendMoneyBody.getAmount() > currentUser.getBalance()) {
            getMvpView().showToast("El monto indicado supera el saldo disponible");
            return false;

        }

        // Client wants to pay to a specific store
        sendMoneyBody.setReceiverPersonId(store.getPersonId());

        // The body only gets its receiver after every check has passed, so any body sent to the
        // summary has one set.
        return true;
    }

}

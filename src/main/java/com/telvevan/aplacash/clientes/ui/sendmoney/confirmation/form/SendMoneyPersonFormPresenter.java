/*
 * Backs the amount form: on attach it shows the recipient and starts loading the current user,
 * whose balance is shown and later used to check a submit. onSubmit tags the body with the
 * recipient's id and checks it, and only on success asks the view to move on to confirmation.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.form;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class SendMoneyPersonFormPresenter <V extends SendMoneyPersonFormMvpView>
        extends BasePresenter<V> implements SendMoneyPersonFormMvpPresenter<V>
{

    public final static String TAG = "SendMoneyPersonFormPresenter";

    /**
     * Null until getCurrentUser emits. A failed or pending load keeps it null, and validation then
     * rejects every submit.
     */
    private User currentUser;
    private SendMoneyBody sendMoneyBody;
    private Person receiverPerson;

    private UserRepository userRepository = UserRepository.getInstance();

    public SendMoneyPersonFormPresenter(Person receiverPerson)
    {
        this.receiverPerson = receiverPerson;
        this.sendMoneyBody = new SendMoneyBody();
    }

    @Override
    public void onAttach(V mvpView)
    {
        super.onAttach(mvpView);
        getMvpView().showPersonInfo(receiverPerson);
        doGetCurrentUser();
    }

    private void doGetCurrentUser()
    {
        // The subscription is kept in the presenter's composite disposable. The empty error
        // consumer swallows failures, so nothing is shown when the load fails.
        getCompositeDisposable().add(userRepository.getCurrentUser()
                .subscribe(new Consumer<User>()
        {
            @Override
            public void accept(@NonNull User user) throws Exception
            {
                currentUser = user;
                getMvpView().showBalance(currentUser.getBalance());
            }
        }, new Consumer<Throwable>()
        {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception
            {
            }
        }));
    }

    @Override
    public void onSubmit(SendMoneyBody body)
    {
        sendMoneyBody = body;
        // The receiver id is set before validation, so the stored body carries it even when the
        // check fails.
        sendMoneyBody.setReceiverPersonId(receiverPerson.getPersonId());
        if (!isValidateSendMoneyValid()) {
            return;
        }
        getMvpView().navigateToSendMoneyConfirmation(receiverPerson, body);
    }

    private boolean isValidateSendMoneyValid()
    {
        // Checks run in order: zero amount, then balance not yet loaded, then amount above
        // balance. The first failure shows its toast and stops.
        if (sendMoneyBody.getAmount() == 0) {
            getMvpView().showToast("Por favor indica el importe");
            return false;
        }
        if (currentUser == null) {
            getMvpView().showToast(getMvpView().getAppContext().getString(R.string.send_money_validate_send_error));
            return false;
        }
        // Compares against the loaded balance. Example: balance 100 with amount 150 is rejected,
        // and amount 100 passes.
        if (sendMoneyBody.getAmount() > currentUser.getBalance()) {
            getMvpView().showToast("El monto indicado supera el saldo disponible");
            return false;
        }

        return true;
    }
}

/*
 * Validates a send-money request locally, asks the money repository to confirm it, and reports
 * either the recipient or an error to the view. On attach it fetches the current user, whose
 * balance is the upper bound for the amount. onSubmit runs the subclass's identifier check, then
 * local checks on amount, balance and password, and only then the remote validation. The local
 * check replaces the body's password with its MD5 hash before the body goes to the repository.
 * Remote failures and rejected responses both end as a toast.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.MoneyRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.clientes.data.remote.response.ValidateSendMoneyResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public abstract class SendMoneyFindPersonPresenter<V extends SendMoneyFindPersonMvpView>
    extends BasePresenter<V>
    implements SendMoneyFindPersonMvpPresenter<V> {

  /**
   * App debugging tag
   */
  public static final String TAG = "SendMoneyFindPersonPresenter";

  private MoneyRepository moneyRepository;
  private UserRepository userRepository;
  /**
   * Null until getCurrentUser emits; a submit before then, or after that stream has failed, is
   * rejected with the send_money_validate_send_error toast.
   */
  private User currentUser;

  public SendMoneyFindPersonPresenter() {
    moneyRepository = MoneyRepository.getInstance();
    userRepository = UserRepository.getInstance();
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);

    doGetCurrentUser();
  }

  private void doGetCurrentUser() {
    getCompositeDisposable().add(userRepository.getCurrentUser()
        .subscribe(new Consumer<User>() {
          @Override
          public void accept(@NonNull User user) throws Exception {
            currentUser = user;
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {

          }
        }));
  }

  @Override
  public void onSubmit(ValidateSendMoneyBody validateSendMoneyBody) {
    // The identifier check runs first, so the password is hashed only when both checks pass.
    if (!isPersonIdentifierValid(validateSendMoneyBody))
      return;

    if (!isValidateSendMoneyValid(validateSendMoneyBody))
      return;

    validateSendMoney(validateSendMoneyBody);
  }

  /**
   * Validate SendMoney field
   *
   * @param validateSendMoneyBody body
   * @return true if valid
   */
  private boolean isValidateSendMoneyValid(@NonNull ValidateSendMoneyBody validateSendMoneyBody) {
    if (validateSendMoneyBody.getAmount() == 0.0) {
      getMvpView().showToast("Por favor indica el importe");
      return false;
    }

    if (currentUser == null) {
      getMvpView().showToast(getMvpView().getAppContext().getString(R.string.send_money_validate_send_error));
      return false;
    }

    // Only strictly greater amounts are refused: with a balance of 100.0, an amount of 100.0
    // passes and 100.01 is rejected.
    if (validateSendMoneyBody.getAmount() > currentUser.getBalance()) {
      getMvpView().showToast("El monto indicado supera el saldo disponible");
      return false;
    }

    if (validateSendMoneyBody.getPassword() == null || validateSendMoneyBody.getPassword().length() == 0) {
      getMvpView().showToast("Por favor indica la contrase\u00f1a");
      return false;
    }

    // Mutates the caller's body; after this call the password field holds the MD5 hash, so the
    // check must run only once per body.
    validateSendMoneyBody.setPassword(CryptUtils.toMd5(validateSendMoneyBody.getPassword()));

    return true;
  }

  /**
   * Validate if identifier of person is valid
   *
   * @param validateSendMoneyBody body
   * @return true if valid
   */
  protected abstract boolean isPersonIdentifierValid(ValidateSendMoneyBody validateSendMoneyBody);

  /**
   * Do validate send money
   *
   * @param validateSendMoneyBody body
   */
  private void validateSendMoney(final ValidateSendMoneyBody validateSendMoneyBody) {
    // showLoading runs on subscribe and hideLoading runs in doFinally, which is skipped once the
    // composite disposable is disposed, because doFinally also runs on dispose.
    getCompositeDisposable().add(moneyRepository.validateSendMoney(validateSendMoneyBody)
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
            getMvpView().showLoading(null);
          }
        })
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            if (getCompositeDisposable().isDisposed()) return;

            getMvpView().hideLoading();
          }
        })
        .subscribe(new Consumer<ValidateSendMoneyResponse>() {
          @Override
          public void accept(@NonNull ValidateSendMoneyResponse validateSendMoneyResponse) throws Exception {
            handleValidateSendMoneyResponse(validateSendMoneyResponse);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            // Any thrown error is replaced by the generic string resource; the throwable itself is
            // neither shown nor logged.
            onValidateSendMoneyError(getMvpView().getAppContext().getString(R.string.send_money_validate_send_error));
          }
        }));
  }

  private void handleValidateSendMoneyResponse(ValidateSendMoneyResponse validateSendMoneyResponse) {
    // Success forwards the response's Person to the view; a response that is not successful shows
    // its own message instead.
    if (validateSendMoneyResponse.isSuccessful()) {
      getMvpView().onPersonFound(validateSendMoneyResponse.getPerson());
    } else {
      onValidateSendMoneyError(validateSendMoneyResponse.getMessage());
    }
  }

  private void onValidateSendMoneyError(String message) {
    getMvpView().showToast(message);
  }
}

/*
 * Completes recovery. It keeps the email from step one and pushes it to the view on attach. On
 * submit it checks that the email, activation code and password are non-empty, in that order, and
 * stops at the first missing one with a toast. A valid submit sends a RecoverPasswordBody with the
 * email, the code, CryptUtils.toMd5 of the password and the send-email flag "no" through
 * AuthRepository.recoverPassword, showing loading meanwhile. Success calls onPasswordRecovered;
 * otherwise a toast shows the server's message or a fixed error string.
 */
package com.telvevan.aplacash.clientes.ui.login.recoverpassword.steptwo;

import android.support.annotation.StringRes;
import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.AuthRepository;
import com.telvevan.aplacash.clientes.data.remote.request.RecoverPasswordBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class RecoverPasswordStepTwoPresenter<V extends RecoverPasswordStepTwoMvpView>
        extends BasePresenter<V>
        implements RecoverPasswordStepTwoMvpPresenter<V> {

    public static final String TAG = "RecoverPasswordStepTwoPresenter";

    private AuthRepository authRepository;

    /**
     * Used only for prefilling. Submit uses the value taken from the field, which the user may
     * have changed.
     */
    private String email;

    public RecoverPasswordStepTwoPresenter(String email) {
        this.authRepository = AuthRepository.getInstance();
        
        this.email = email;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        // Runs on every attach, so a re-attached view gets the stored email again, replacing
        // whatever the field held.
        getMvpView().showEmail(email);
    }

    @Override
    public void onSubmitClick(String email, String activationCode, String password) {
        // Invalid input stops here; the toast has already been shown by the validator.
        if (!isRecoverPasswordInfoValid(email, activationCode, password)) return;

        requestSendEmail(email, activationCode, password);
    }

    private boolean isRecoverPasswordInfoValid(String email, String activationCode, String password) {
        // Checks run in a fixed order and return at the first failure. With both email and code
        // empty, only the email toast appears.
        if (email == null || email.length() == 0) {
            getMvpView().showToast("Por favor indica el correo electrónico");

            return false;
        }

        if (activationCode == null || activationCode.length() == 0) {
            getMvpView().showToast("Por favor indica el código de activación");

            return false;
        }

        // Only emptiness is checked; any non-empty password, even one character long, is sent.
        if (password == null || password.length() == 0) {
            getMvpView().showToast("Por favor indica la contraseña");

            return false;
        }

        return true;
    }

    //region RX Requests

    private void requestSendEmail(String email, String activationCode, String password) {
        // Unlike step one, the email is not stored in a field, because the success callback does
        // not report it.
        RecoverPasswordBody body = new RecoverPasswordBody();
        body.setEmail(email);
        // The body carries CryptUtils.toMd5 of the password, not the plain text.
        body.setPassword(CryptUtils.toMd5(password));
        body.setActivationCode(activationCode);
        // "no" together with the code and the password marks this as the password-setting request,
        // as opposed to step one's "si".
        body.setSendEmail("no");

        getCompositeDisposable().add(authRepository.recoverPassword(body)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is shown when the subscription starts, before the request goes
                        // out.
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally also fires on disposal; once the composite is disposed, the
                        // view is no longer touched.
                        if (getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(
                        new Consumer<BasicResponse>() {
                            @Override
                            public void accept(BasicResponse response) throws Exception {
                                Log.d(TAG, "onSuccess() - Response: " + response.toString());
                                // A successful transport does not mean success;
                                // handleRecoverPasswordResponse checks the response flag.
                                handleRecoverPasswordResponse(response);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                Log.d(TAG, "onError() - " + e.getLocalizedMessage());
                                e.printStackTrace();

                                // Uses a different string resource from step one's send-email
                                // error, so each step shows its own failure text.
                                onRecoverPasswordError(R.string.login_recover_password_error);

                            }
                        }
                )
        );
    }

    private void handleRecoverPasswordResponse(BasicResponse response) {
        if (response.isSuccessful()) {
            // The view forwards this to the activity, which shows a toast and finishes.
            getMvpView().onPasswordRecovered();
        } else {
            // The server's message is shown as is.
            onRecoverPasswordError(response.getMessage());
        }
    }

    private void onRecoverPasswordError(@StringRes int errorMessage) {
        // Resolves the resource through the view's application context, so a view must be attached
        // when an error arrives.
        onRecoverPasswordError(getMvpView().getAppContext().getString(errorMessage));
    }

    private void onRecoverPasswordError(String errorMessage) {
        getMvpView().showToast(errorMessage);
    }
    //endregion
}

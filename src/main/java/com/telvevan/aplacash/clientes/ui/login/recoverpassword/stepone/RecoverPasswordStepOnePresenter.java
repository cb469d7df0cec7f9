/*
 * Handles the step-one submit. An empty email is rejected with a toast. Otherwise it builds a
 * RecoverPasswordBody with the email and the send-email flag "si" and calls
 * AuthRepository.recoverPassword. The subscription goes into the composite disposable from
 * BasePresenter; it shows loading when subscribed and hides it when the stream ends. A successful
 * response calls the view's onEmailSent with the stored email. A failed response or a stream error
 * shows a toast.
 */
package com.telvevan.aplacash.clientes.ui.login.recoverpassword.stepone;

import android.support.annotation.StringRes;
import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.AuthRepository;
import com.telvevan.aplacash.clientes.data.remote.request.RecoverPasswordBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class RecoverPasswordStepOnePresenter<V extends RecoverPasswordStepOneMvpView>
        extends BasePresenter<V>
        implements RecoverPasswordStepOneMvpPresenter<V> {

    public static final String TAG = "RecoverPasswordStepOnePresenter";

    private AuthRepository authRepository;
    /**
     * Set in requestSendEmail and read in handleRecoverPasswordResponse, so the success callback
     * reports the address that was sent.
     */
    private String email;

    // ---------------------------------------------------------------------------------------------
    //region Constructor

    public RecoverPasswordStepOnePresenter() {
        // Takes the repository from AuthRepository.getInstance instead of receiving it from
        // outside.
        authRepository = AuthRepository.getInstance();
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    //region Lifecycle

    @Override
    public void onAttach(V mvpView) {
        // Only delegates to the base class; no view update is needed on attach in this step.
        super.onAttach(mvpView);
    }

    @Override
    public void onSubmitClick(String email) {
        // Only null or empty input is rejected. There is no format check, so "abc" goes to the
        // server.
        if (!isRecoverPasswordInfoValid(email)) return;

        requestSendEmail(email);
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    //region Methods & Validations

    private boolean isRecoverPasswordInfoValid(String email) {
        if (email == null || email.length() == 0) {
            getMvpView().showToast("Por favor indica el correo electrónico");

            return false;
        }

        return true;
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    //region RX Requests

    private void requestSendEmail(String email) {
        // Stored before the call. A second submit before the first one finishes overwrites it, so
        // both success callbacks would report the newer address.
        this.email = email;

        RecoverPasswordBody body = new RecoverPasswordBody();
        body.setEmail(this.email);
        // "si" marks this as the email-sending request; step two sends "no" along with the code
        // and the password.
        body.setSendEmail("si");

        getCompositeDisposable().add(authRepository.recoverPassword(body)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the subscription starts, so loading is shown before the
                        // request goes out.
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs on success, on error and on disposal. Once the composite
                        // has been disposed, this check skips touching the view.
                        if (getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(
                        new Consumer<BasicResponse>() {
                            @Override
                            public void accept(BasicResponse response) throws Exception {
                                Log.d(TAG, "onSuccess() - Response: " + response.toString());
                                // Response handling is done in one place so success and
                                // server-side failure share the same branch logic.
                                handleRecoverPasswordResponse(response);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                Log.d(TAG, "onError() - " + e.getLocalizedMessage());
                                e.printStackTrace();

                                // Transport or parsing errors show a fixed string resource, while
                                // server-reported failures show the server's own message.
                                onRecoverPasswordError(R.string.login_send_email_error);

                            }
                        }
                )
        );
    }

    private void handleRecoverPasswordResponse(BasicResponse response) {
        if (response.isSuccessful()) {
            getMvpView().onEmailSent(email);
        } else {
            // The server message is shown as is; what happens when it is null depends on
            // showToast.
            onRecoverPasswordError(response.getMessage());
        }
    }

    private void onRecoverPasswordError(@StringRes int errorMessage) {
        // Resolves the string resource through the view's application context, then shares the
        // same toast path as server messages.
        onRecoverPasswordError(getMvpView().getAppContext().getString(errorMessage));
    }

    private void onRecoverPasswordError(String errorMessage) {
        getMvpView().showToast(errorMessage);
    }
    //endregion
}

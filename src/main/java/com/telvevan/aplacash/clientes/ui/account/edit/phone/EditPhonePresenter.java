/*
 * Drives the phone screen. Attaching fetches the current person to prefill both phone fields.
 * onPhoneChanged validates the two parts and the password, builds an UpdateEmailPhoneBody and
 * sends it through UserRepository. A successful update chains into userRepository.logout, and the
 * view navigates to the splash screen only when that logout completes. Every request is kept in
 * the base composite disposable and shows a loader from subscription until it ends. Errors reach
 * the view as toasts; only a failed person lookup closes the screen.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.phone;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.remote.request.UpdateEmailPhoneBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.FindPersonResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class EditPhonePresenter<V extends EditPhoneMvpView> extends BasePresenter<V>
        implements EditPhoneMvpPresenter<V> {

    /**
     * Repository obtained once per presenter; the lookup, the update and the logout all go through
     * it.
     */
    private UserRepository userRepository = UserRepository.getInstance();

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Starts the lookup after super.onAttach so getMvpView is available to its callbacks.
        findPerson();
    }

    private void findPerson() {
        getCompositeDisposable().add(userRepository.findCurrentPerson()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The loader appears on subscription, and doFinally hides it after
                        // success, error or disposal alike.
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<FindPersonResponse>() {
                    @Override
                    public void accept(@NonNull FindPersonResponse response) throws Exception {
                        handleFindPersonResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A stream error closes the screen just like an unsuccessful response
                        // does.
                        getMvpView().showToast(R.string.signup_error_find_person);
                        getMvpView().onFindPersonError();
                    }
                })
        );
    }

    /**
     * An unsuccessful response shows the server's message and closes the screen; a successful one
     * fills both fields from the person.
     */
    private void handleFindPersonResponse(FindPersonResponse response) {
        if (response.isSuccessful()) {
            getMvpView().showCurrentPhone(response.getPerson());
        } else {
            getMvpView().showToast(response.getMessage());
            getMvpView().onFindPersonError();
        }
    }

    @Override
    public void onPhoneChanged(String phoneCharacteristic, String phoneNumber, String password) {
        if (!isInfoValid(phoneCharacteristic, phoneNumber, password)) {
            return;
        }
        UpdateEmailPhoneBody body = new UpdateEmailPhoneBody();
        body.setPhoneNumber(phoneNumber);
        body.setPhoneCharacteristic(phoneCharacteristic);
        body.setPassword(CryptUtils.toMd5(password));
        updatePhone(body);
    }

    /**
     * Checks stop at the first failure, each with its own toast. The combined length must be
     * exactly 13 characters. A 3-character characteristic with a 10-character number passes (3 +
     * 10 = 13); 4 with 8 gives 12 and is rejected. The password is checked last, so a bad phone
     * combination is reported even when the password is also empty.
     */
    private boolean isInfoValid(String phoneCharacteristic, String phoneNumber, String password) {
        if (phoneCharacteristic.length() == 0) {
            getMvpView().showToast("Por favor indica la característica del teléfono");
            return false;
        }
        if (phoneNumber.length() == 0) {
            getMvpView().showToast("Por favor indica el número de teléfono");
            return false;
        }
        if ((phoneNumber.length() + phoneCharacteristic.length()) != 13) {
            getMvpView().showToast("La combinación característica/número de teléfono es inválida");
            return false;
        }
        if (password.length() == 0) {
            getMvpView().showToast("Por favor indica la contraseña");
            return false;
        }
        return true;
    }

    private void updatePhone(UpdateEmailPhoneBody body) {
        getCompositeDisposable().add(userRepository.updatePhone(body)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.common_update_loading);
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
                    public void accept(@NonNull BasicResponse response) throws Exception {
                        // Logout is started only when the server accepts the update, after the
                        // success toast.
                        if (response.isSuccessful()) {
                            getMvpView().showToast(R.string.common_update_data_success);
                            logoutUser();
                        } else {
                            // An unsuccessful update keeps the session and the screen; only the
                            // server's message is shown.
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getMvpView().showToast(R.string.common_update_data_error);
                    }
                })
        );
    }

    /**
     * The logout stream completes without a value, so success is handled by an Action. Navigation
     * happens only on completion; on error the user stays on this screen and sees a toast.
     */
    private void logoutUser() {
        getCompositeDisposable().add(userRepository.logout()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.common_logging_out);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The view clears its task here, so the edit screen is gone once the
                        // splash screen starts.
                        getMvpView().navigateToSplash();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getMvpView().showToast("Error");
                    }
                })
        );
    }
}

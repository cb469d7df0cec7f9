/*
 * Validates a password change, hashes the passwords and sends them for the current user.
 * changePassword first runs isPasswordValid, which stops at the first failed rule and shows a
 * Spanish toast. Only then are the current and new passwords passed through CryptUtils.toMd5, the
 * current user fetched, and its id sent with both hashes to the repository. A loading message
 * shows while the request runs. A successful response calls onPasswordChanged, an unsuccessful one
 * toasts the server message, and a thrown error toasts a fixed string.
 */
package com.telvevan.aplacash.clientes.ui.account.password;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;
import com.telvevan.aplacash.commons.utils.ValidationUtils;

import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ChangePasswordPresenter <V extends ChangePasswordMvpView> extends BasePresenter<V>
        implements ChangePasswordMvpPresenter<V> {

    private static final String TAG = "ChangePasswordPresenter";

    private UserRepository userRepository;

    public ChangePasswordPresenter() {
        userRepository = UserRepository.getInstance();
    }

    /**
     * Starts nothing on attach; all work begins from changePassword.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void changePassword(String currentPassword, String newPassword, String confirmNewPassword) {
        // Invalid input returns before any hashing or network call; the toast has already been
        // shown.
        if (!isPasswordValid(currentPassword, newPassword, confirmNewPassword)) {
            return;
        }

        // Only the current and new passwords are hashed and sent; the confirmation serves only the
        // equality check.
        final String encryptedCurrentPassword = CryptUtils.toMd5(currentPassword);
        final String encryptedNewPassword = CryptUtils.toMd5(newPassword);

        // flatMapSingle chains the current-user lookup into the change request, so the user id
        // comes from the stored user rather than from the screen.
        getCompositeDisposable().add(userRepository.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<BasicResponse>>() {
                    @Override
                    public SingleSource<BasicResponse> apply(@NonNull User user) throws Exception {
                        return userRepository.changePassword(
                                user.getUserId(),
                                encryptedCurrentPassword,
                                encryptedNewPassword);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.change_password_change_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Once the composite disposable has been disposed, hideLoading is skipped
                        // so a torn-down presenter doesn't call into the view.
                        if(getCompositeDisposable().isDisposed())
                            return;
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(@NonNull BasicResponse basicResponse) throws Exception {
                        handleOnChangePasswordResponse(basicResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        onChangePasswordError(R.string.change_password_change_error);
                    }
                }));
    }

    /**
     * Checks run in a fixed order (current, new, format rule, confirmation, match) and the first
     * failure wins. For example, current "x" with new "" and confirm "" reports only the missing
     * new password. The current password is checked only for emptiness, not against the format
     * rule.
     */
    private boolean isPasswordValid(String currentPassword, String newPassword, String confirmNewPassword) {
        if (currentPassword.isEmpty()) {
            getMvpView().showToast("Por favor indica la contraseña actual");
            return false;
        }

        if (newPassword.isEmpty()) {
            getMvpView().showToast("Por favor indica la nueva contraseña");
            return false;
        }

        if (!ValidationUtils.isPasswordValid(newPassword)) {
            getMvpView().showToast("La contraseña debe tener al menos 6 caracteres, una letra y un número");
            return false;
        }

        if (confirmNewPassword.isEmpty()) {
            getMvpView().showToast("Por favor confirma la nueva contraseña");
            return false;
        }

        // An exact comparison; the screen has already trimmed both values, so "abc123 " and
        // "abc123" match.
        if (!newPassword.equals(confirmNewPassword)) {
            getMvpView().showToast("Las contraseñas no coinciden");
            return false;
        }

        return true;
    }

    private void handleOnChangePasswordResponse(BasicResponse response) {
        // An unsuccessful response keeps the screen open and shows the server's message.
        if (response.isSuccessful()) {
            getMvpView().onPasswordChanged();
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }

    /**
     * Shows the given string resource; used for errors raised by the stream rather than for a
     * rejected response.
     */
    private void onChangePasswordError(int messageRes) {
        getMvpView().showToast(messageRes);
    }

}

/*
 * Drives the change-email flow. Attaching a view starts findPerson, which loads the current user
 * and prefills the email, or closes the screen on failure. onEmailChanged validates the input,
 * builds an UpdateEmailPhoneBody and calls updateEmail. A successful response triggers logoutUser,
 * whose completion sends the view to the splash screen. Each request is added to the base
 * presenter's CompositeDisposable and shows a loader from subscription until it ends or is
 * disposed.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.email;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.request.UpdateEmailPhoneBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class EditEmailPresenter<V extends EditEmailMvpView> extends BasePresenter<V>
        implements EditEmailMvpPresenter<V> {
    /**
     * Taken from UserRepository.getInstance in the constructor; every request in this class goes
     * through it.
     */
    private UserRepository userRepository;

    public EditEmailPresenter(){
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // findPerson runs after super.onAttach, since its callbacks reach the screen through
        // getMvpView().
        findPerson();
    }

    private void findPerson(){
        // doOnSubscribe shows the loader before the request runs. doFinally hides it after
        // success, error or disposal, so the loader doesn't outlive this request.
        getCompositeDisposable().add(userRepository.getCurrentUser()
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
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        getMvpView().showCurrentEmail(user.getEmail());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The toast comes first, then onFindPersonError, which EditEmailActivity
                        // handles by finishing itself.
                        getMvpView().showToast(R.string.signup_error_find_person);
                        getMvpView().onFindPersonError();
                    }
                }));
    }

    @Override
    public void onEmailChanged(String email, String confirmEmail, String currentPassword) {
        // Invalid input shows one toast inside isInfoValid and stops here without sending a
        // request.
        if (!isInfoValid(email, confirmEmail, currentPassword)) return;

        UpdateEmailPhoneBody body = new UpdateEmailPhoneBody();
        body.setEmail(email);
        // The entered password passes through CryptUtils.toMd5 before it goes into the body. The
        // confirmation email is not sent.
        body.setPassword(CryptUtils.toMd5(currentPassword));

        updateEmail(body);
    }

    private boolean isInfoValid(String email, String confirmEmail, String password){
        if (email.length() == 0){
            getMvpView().showToast("Por favor indica el correo electr\u00f3nico");
            return false;
        }

        if (confirmEmail.length() == 0){
            getMvpView().showToast("Por favor confirma el correo electr\u00f3nico");
            return false;
        }

        if (!email.equals(confirmEmail)){
            getMvpView().showToast("Los correos electr\u00f3nicos no coinciden");
            return false;
        }

        if (password.length() == 0){
            getMvpView().showToast("Por favor indica la contrase\u00f1a");
            return false;
        }

        return true;
    }

    private void updateEmail(UpdateEmailPhoneBody body){
        getCompositeDisposable().add(userRepository.updateEmail(body)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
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
                    public void accept(BasicResponse basicResponse) throws Exception {
                        // A response that reports failure shows the server's message and leaves
                        // the user on the screen. Only success leads to logout.
                        if (basicResponse.isSuccessful()){
                            getMvpView().showToast(R.string.common_update_data_success);
                            // A successful email change is followed by a logout, so the user next
                            // starts from the splash screen.
                            logoutUser();
                        }else {
                            getMvpView().showToast(basicResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from the request itself shows a generic update-failed toast and
                        // changes nothing else.
                        getMvpView().showToast(R.string.common_update_data_error);
                    }
                }));
    }

    private void logoutUser(){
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
                        // Reached only when logout completes. On error, only a toast is shown and
                        // the screen stays open.
                        getMvpView().navigateToSplash();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getMvpView().showToast("Error");
                    }
                }));
    }
}

/*
 * Runs the terms screen: on attach it loads the current user and the terms text from
 * UserRepository, then sends the acceptance for that user's id on submit and ends the session on
 * logout. Each request is an RxJava stream added to the base presenter's composite disposable,
 * with loading shown on subscribe, hidden in doFinally, and results reported through the view.
 * currentUser links the two phases: the user load fills it, and it both gates and feeds the
 * acceptance request. A failed terms load closes the screen, while a failed acceptance only shows
 * a message so the user can try again.
 */
package com.telvevan.aplacash.clientes.ui.login.terms;

import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.TermsResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.StringUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Presenter de la vista de Términos y condiciones
 */

public class AcceptTermsPresenter<V extends AcceptTermsMvpView> extends BasePresenter<V> implements AcceptTermsMvpPresenter<V> {

    public static final String TAG = "AcceptTermsPresenter";

    /**
     * Taken once from UserRepository.getInstance() in the constructor.
     */
    private UserRepository userRepository;
    /**
     * Null until the user stream emits; while null, submit clicks are ignored.
     */
    private User currentUser;

    public AcceptTermsPresenter() {
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Both loads start together; the user stream sets currentUser, which the acceptance
        // request needs.
        doGetCurrentUser();
        doGetTermsAndConditions();
    }

    @Override
    public void onAcceptClick(boolean isChecked) {
        // Returns without any message if the user has not been delivered yet, since
        // acceptTermsAndConditions reads currentUser.getUserId().
        if(currentUser == null)
            return;

        // An unchecked box shows a fixed warning toast and sends nothing.
        if(isChecked)
            acceptTermsAndConditions();
        else
            getMvpView().showToast("Debes aceptar los términos y condiciones para poder continuar");
    }

    @Override
    public void onLogoutClick() {
        // On success the view goes to the splash screen; any failure shows a plain "Error" toast
        // and leaves the user here, and hideLoading runs in doFinally after either outcome.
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
                                   getMvpView().navigateToSplash();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                getMvpView().showToast("Error");
                            }
                        }));
    }

    private void acceptTermsAndConditions() {
        // The request carries the id of the user loaded in doGetCurrentUser; onAcceptClick makes
        // sure it is non-null before this runs.
        getCompositeDisposable().add(userRepository.acceptTermsAndConditions(currentUser.getUserId())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Once the composite has been disposed the view is not touched, so
                        // hideLoading is skipped after teardown.
                        if(getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(@NonNull BasicResponse response) throws Exception {
                        Log.d(TAG, "onSuccess()");
                        handleAcceptTermsResponse(response);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable t) throws Exception {
                        Log.d(TAG, "onError()");

                        // HTTP, network and any other failures all produce the same message.
                        onAcceptTermsError(R.string.terms_conditions_error_accept_terms);
                    }
                }));
    }

    private void handleAcceptTermsResponse(BasicResponse response) {
        // A delivered response can still be a refusal; then the server's own message is shown and
        // the screen stays open for another try.
        if(response.isSuccessful()){
            getMvpView().navigateToHome();
        }else{
            onAcceptTermsError(response.getMessage());
        }
    }

    /**
     * Accept errors only show a toast, unlike the terms-load errors below, which also close the
     * screen.
     */
    private void onAcceptTermsError(int messageRes) {
        getMvpView().showToast(messageRes);
    }

    private void onAcceptTermsError(String message) {
        getMvpView().showToast(message);
    }

    private void doGetCurrentUser() {
        // Each emitted user replaces currentUser and updates the name label; an error is only
        // logged.
        getCompositeDisposable().add(userRepository.getCurrentUser()
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(@NonNull User user) throws Exception {
                        Log.d(TAG, "onSuccess()" + " - " + "User: " + StringUtils.toString(user));
                        currentUser = user;
                        getMvpView().showUserInfo(user);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        Log.d(TAG, "onError()");
                    }
                }));
    }

    private void doGetTermsAndConditions() {
        // Follows the same loading and disposal pattern as the acceptance request.
        getCompositeDisposable().add(userRepository.getTermsAndConditions()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<TermsResponse>() {
                               @Override
                               public void accept(@NonNull TermsResponse response) throws Exception {
                                   Log.d(TAG, "onSuccess()");
                                   handleTermsAndConditionsResponse(response);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable t) throws Exception {
                                Log.d(TAG, "onError()");

                                // As with acceptance, every error reaches the user, and each
                                // closes the screen through onTermsAndConditionsError.
                                onTermsAndConditionsError(R.string.terms_conditions_error_get_terms);
                            }
                        }));
    }


    private void handleTermsAndConditionsResponse(TermsResponse response) {
        // On success the text goes straight to the view; on a refusal the server message is shown
        // and the screen is closed.
        if(response.isSuccessful()){
            getMvpView().showTermsAndConditions(response.getTermsAndConditions());
        }else{
            onTermsAndConditionsError(response.getMessage());
        }
    }

    /**
     * Closing after the toast stops the user from accepting terms that were never shown.
     */
    private void onTermsAndConditionsError(int messageRes) {
        getMvpView().showToast(messageRes);
        getMvpView().close();
    }

    private void onTermsAndConditionsError(String message) {
        getMvpView().showToast(message);
        getMvpView().close();
    }
}

/*
 * Loads the current person once per attach and pushes the result to the view. onAttach calls super
 * first, then findPerson subscribes to the repository lookup. It shows a loading indicator on
 * subscribe and hides it when the stream ends, whatever the outcome. A successful response reaches
 * showAccountLimits, while an unsuccessful response or a thrown error shows a toast and then calls
 * onFindPersonError. The subscription is held in the base presenter's composite disposable.
 */
package com.telvevan.aplacash.clientes.ui.account.limits;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.remote.response.FindPersonResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class AccountLimitsPresenter <V extends AccountLimitsMvpView> extends BasePresenter<V>
        implements AccountLimitsMvpPresenter<V> {

    private UserRepository userRepository;

    public AccountLimitsPresenter() {
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Runs after super.onAttach because every callback goes through getMvpView.
        findPerson();
    }

    private void findPerson() {

        // doFinally runs on success, error or disposal, so the loading indicator is hidden in each
        // outcome.
        getCompositeDisposable().add(userRepository.findCurrentPersonByUserId()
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
                .subscribe(new Consumer<FindPersonResponse>() {
                    @Override
                    public void accept(FindPersonResponse findPersonResponse) throws Exception {
                        handleFindPersonResponse(findPersonResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error gets a fixed string resource, whereas an unsuccessful
                        // response shows the server's own message.
                        getMvpView().showToast(R.string.signup_error_find_person);
                        getMvpView().onFindPersonError();
                    }
                }));
    }

    private void handleFindPersonResponse(FindPersonResponse response) {
        if (response.isSuccessful()) {
            getMvpView().showAccountLimits(response.getPerson());
        } else {
            getMvpView().showToast(response.getMessage());
            getMvpView().onFindPersonError();
        }
    }

}

/*
 * Drives the nickname screen. Attaching the view immediately fetches the current person to prefill
 * the field. onNicknameChanged validates the input, builds an UpdateNicknameBody and sends it
 * through the shared UserRepository. Both requests are added to the base composite disposable and
 * show a loader from subscription until they end, and their results and failures reach the view as
 * toasts. Only a failed person lookup closes the screen; a successful or failed update leaves it
 * open.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.nickname;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.remote.request.UpdateNicknameBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.FindPersonResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class EditNicknamePresenter<V extends EditNicknameMvpView> extends BasePresenter<V>
        implements EditNicknameMvpPresenter<V> {

    /**
     * Repository obtained once per presenter; both the lookup and the update go through it.
     */
    private UserRepository userRepository = UserRepository.getInstance();

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The lookup starts only after super.onAttach, since every one of its callbacks goes
        // through getMvpView.
        findPerson();
    }

    private void findPerson() {
        // The subscription is stored in the base class's composite disposable, which lets the
        // presenter dispose of it together with the update request.
        getCompositeDisposable().add(userRepository.findCurrentPerson()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The loader is shown on subscription and hidden in doFinally, which runs
                        // after success, error or disposal alike, so every outcome clears it.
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
                        // A stream error shows a generic message and closes the screen, just like
                        // an unsuccessful response does.
                        getMvpView().showToast(R.string.signup_error_find_person);
                        getMvpView().onFindPersonError();
                    }
                })
        );
    }

    /**
     * A response can arrive without an error yet still be unsuccessful; in that case the server's
     * own message is shown and the screen closes.
     */
    private void handleFindPersonResponse(FindPersonResponse response) {
        if (response.isSuccessful()) {
            getMvpView().showCurrentNickname(response.getPerson());
        } else {
            getMvpView().showToast(response.getMessage());
            getMvpView().onFindPersonError();
        }
    }

    /**
     * Invalid input returns early with a toast and sends no request. The password is passed
     * through CryptUtils.toMd5, and only that result goes into the body, not the plain text.
     */
    @Override
    public void onNicknameChanged(String nickname, String password) {
        if (!isInfoValid(nickname, password)) {
            return;
        }
        UpdateNicknameBody body = new UpdateNicknameBody();
        body.setNickname(nickname);
        body.setPassword(CryptUtils.toMd5(password));
        updateNickname(body);
    }

    private void updateNickname(UpdateNicknameBody body) {
        getCompositeDisposable().add(userRepository.updateNickname(body)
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
                        // Success only confirms with a toast; the field keeps the new value and
                        // the screen stays open.
                        if (response.isSuccessful()) {
                            getMvpView().showToast(R.string.common_update_data_success);
                        } else {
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
     * Checks run in order and stop at the first failure, so the user sees one message at a time.
     * For example, if both fields are empty, only the nickname message appears. The activity
     * already trimmed the nickname, so an input of only spaces arrives here with length 0.
     */
    private boolean isInfoValid(String nickname, String password) {
        if (nickname.length() == 0) {
            getMvpView().showToast("Por favor indica el apodo");
            return false;
        }
        if (password.length() == 0) {
            getMvpView().showToast("Por favor indica la contraseña");
            return false;
        }
        return true;
    }
}

/*
 * Loads the current user and one transaction's detail from their repositories once a view
 * attaches, and forwards the results to that view. Both requests start in onAttach, the user
 * request first, and their subscriptions are added to the base presenter's composite disposable.
 * The transaction request shows a loading indicator for its whole lifetime. A successful response
 * goes to showTransactionDetail, while an unsuccessful response or a failed request ends in a
 * toast.
 */
package com.telvevan.aplacash.clientes.ui.transactions.detail;

import android.support.annotation.StringRes;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.TransactionRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.TransactionDetailResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class TransactionDetailPresenter<V extends TransactionDetailMvpView> extends BasePresenter<V> implements TransactionDetailMvpPresenter<V> {
    public static final String TAG = "TransactionDetailPresenter";
    private TransactionRepository transactionRepository = TransactionRepository.getInstance();
    private UserRepository userRepository = UserRepository.getInstance();

    private User currentUser;

    /**
     * Id passed in from the activity's extras; it is 0 when none was given.
     */
    private int transactionCcId;

    public TransactionDetailPresenter(int transactionCcId) {
        this.transactionCcId = transactionCcId;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        doGetCurrentUser();

        doGetTransaction();
    }

    private void doGetCurrentUser() {
        getCompositeDisposable()
                .add(userRepository.getCurrentUser()
                        .subscribe(new Consumer<User>() {
                            @Override
                            public void accept(@NonNull User user) throws Exception {
                                // The user is kept in currentUser as well as sent to the view; a
                                // failed lookup leaves currentUser null and shows nothing.
                                currentUser = user;
                                getMvpView().showUserInfo(currentUser);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {

                            }
                        }));
    }

    private void doGetTransaction() {
        getCompositeDisposable()
                .add(transactionRepository.getTransactionDetail(transactionCcId)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                getMvpView().showLoading(null);
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getMvpView().hideLoading();
                            }
                        })
                        .subscribe(new Consumer<TransactionDetailResponse>() {
                            @Override
                            public void accept(@NonNull TransactionDetailResponse response) throws Exception {
                                handleTransactionDetailResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // A failure of the request itself shows a fixed string resource,
                                // unlike a server-side rejection, which shows the server's
                                // message.
                                onTransactionDetailError(R.string.transactions_detail_transaction_error);
                            }
                        }));
    }

    private void handleTransactionDetailResponse(TransactionDetailResponse response) {
        // A response that arrives but reports failure is shown as a toast with its own message
        // instead of filling in the screen.
        if (response.isSuccessful()) {
            getMvpView().showTransactionDetail(response);
        } else {
            onTransactionDetailError(response.getMessage());
        }
    }

    private void onTransactionDetailError(String message) {
        getMvpView().showToast(message);
    }

    private void onTransactionDetailError(@StringRes int stringResId) {
        getMvpView().showToast(stringResId);
    }
}

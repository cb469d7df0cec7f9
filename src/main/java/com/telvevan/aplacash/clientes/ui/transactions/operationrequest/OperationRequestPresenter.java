/*
 * Loads one operation request and changes its status for the attached view. Attaching first
 * fetches the current user and, once it arrives, the request itself. Both are kept in fields that
 * the later status update and the view callbacks reuse. A status change writes the chosen id into
 * the cached request and sends it with the request id to the repository. On success it shows a
 * toast and hands the response, request and user back to the view. The request load and the update
 * both show loading while running, and every failure ends in a toast.
 */
package com.telvevan.aplacash.clientes.ui.transactions.operationrequest;

import android.support.annotation.StringRes;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.TransactionRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.Transaction;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.OperationRequestResponse;
import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class OperationRequestPresenter<V extends OperationRequestMvpView>
        extends BasePresenter<V>
        implements OperationRequestMvpPresenter<V> {

    public static final String TAG = OperationRequestPresenter.class.getSimpleName();

    /**
     * Both repositories come from their shared getInstance singletons when the presenter is built.
     */
    private TransactionRepository transactionRepository;
    private UserRepository userRepository;

    /**
     * The id from the launching screen, used both to load the request and to address the status
     * update.
     */
    private int operationRequestId;
    /**
     * Set when the user lookup succeeds, before the request load starts, so showTransactionDetail
     * receives the user that was just fetched.
     */
    private User currentUser;
    /**
     * Null until a load succeeds. The status update methods dereference it, so they need a request
     * that has already been loaded and shown.
     */
    private OperationRequestResponse operationRequest;

    public OperationRequestPresenter(int operationRequestId) {
        this.transactionRepository = TransactionRepository.getInstance();
        this.userRepository = UserRepository.getInstance();

        this.operationRequestId = operationRequestId;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        // Every attach restarts the whole chain: the user lookup, then the request load.
        doGetCurrentUser();
    }

    private void doGetCurrentUser() {
        // The subscription is added to the base presenter's composite disposable, and so is every
        // subscription below.
        getCompositeDisposable().add(
                userRepository.getCurrentUser()
                        .subscribe(new Consumer<User>() {
                            @Override
                            public void accept(@NonNull User user) throws Exception {
                                currentUser = user;

                                // The request is only loaded after the user arrives; if the user
                                // lookup fails, nothing loads and an error is shown.
                                doGetOperationRequest();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                onTransactionDetailError(R.string.transactions_operation_request_error);
                            }
                        }));
    }

    private void doGetOperationRequest() {

        // showLoading runs when the stream is subscribed and hideLoading in doFinally, so the
        // indicator is cleared after success, error or disposal alike.
        getCompositeDisposable().add(
                transactionRepository.getOperationRequest(operationRequestId)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                getMvpView().showLoading(null);
                            }
                        }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                }).subscribe(new Consumer<OperationRequestResponse>() {
                            @Override
                            public void accept(@NonNull OperationRequestResponse response) throws Exception {
                                handleOperationRequestResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable)
                                    throws Exception {
                                onTransactionDetailError(R.string.transactions_operation_request_error);
                            }
                        })
        );
    }

    private void handleOperationRequestResponse(OperationRequestResponse response) {

        // A response can arrive but still be unsuccessful. In that case its message is shown and
        // operationRequest keeps its previous value.
        if (response.isSuccessful()) {
            operationRequest = response;

            getMvpView().showTransactionDetail(response, currentUser);
        } else {
            onTransactionDetailError(response.getMessage());
        }
    }

    /**
     * The two overloads show either a message text from the server or a string resource for stream
     * errors.
     */
    private void onTransactionDetailError(String message) {
        getMvpView().showToast(message);
    }

    private void onTransactionDetailError(@StringRes int resId) {
        getMvpView().showToast(resId);
    }

    @Override
    public void updateOperationRequestStatus(int operationRequestStatusId) {
        // The new status is written into the cached request first, because the no-argument
        // overload reads the status to send from that object, and so does the success message.
        operationRequest.setOperationRequestStatusId(operationRequestStatusId);
        updateOperationRequestStatus();
    }

    /**
     * Public no-argument form that sends whatever status the cached request currently holds.
     */
    public void updateOperationRequestStatus() {
        getCompositeDisposable().add(
                transactionRepository.updateOperationRequestStatus(operationRequestId,
                        operationRequest.getOperationRequestStatusId())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                getMvpView().showLoading(null);
                            }
                        }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                }).subscribe(new Consumer<SendMoneyResponse>() {
                    @Override
                    public void accept(@NonNull SendMoneyResponse response) throws Exception {
                        handleConfirmTransactionStatusResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        onConfirmTransactionStatusError(R.string.transactions_confirm_transaction_status_error);
                    }
                }));
    }

    private void handleConfirmTransactionStatusResponse(SendMoneyResponse response) {
        if (response.isSuccessful()) {

            @StringRes
            int message;

            // The message follows the status just sent: APPROVED and REJECTED have their own
            // texts, and any other id, CANCELED included, gets the cancel text. The Integer status
            // is unboxed here, so it must be non-null, which holds after
            // updateOperationRequestStatus(int) has set it.
            switch (operationRequest.getOperationRequestStatusId()) {
                case Transaction.APPROVED:
                    message = R.string.transactions_confirm_approve_success;
                    break;
                case Transaction.REJECTED:
                    message = R.string.transactions_confirm_reject_success;
                    break;
                default:
                    message = R.string.transactions_confirm_cancel_success;
                    break;
            }

            // The toast is shown before the view callback, which may go on to open the receipt
            // screen.
            getMvpView().showToast(message);
            getMvpView().onOperationRequestStatusUpdated(response, operationRequest, currentUser);
        } else {
            onConfirmTransactionStatusError(response.getMessage());
        }
    }

    /**
     * A failed response passes its message text here, while stream errors use the int overload
     * with a string resource.
     */
    private void onConfirmTransactionStatusError(String message) {
        getMvpView().showToast(message);
    }

    private void onConfirmTransactionStatusError(int resId) {
        getMvpView().showToast(resId);
    }
}

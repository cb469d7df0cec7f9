/*
 * Drives the home screen: attaching a view starts loads of the current user, banner promotions and
 * loans, and each resume refreshes the balance and the chat count, plus the notification count
 * once the menu exists. Loaded promotions and loans are kept in lists, and each rotation call from
 * the view advances an index that cycles through them. Every subscription is added to the base
 * class's composite disposable, and every result is pushed to the view through getMvpView, so
 * onAttach must come before the other calls. The action list shown to the user is built from the
 * loaded user's permission flags.
 */
package com.telvevan.aplacash.clientes.ui.home;

import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.clientes.data.LoanRepository;
import com.telvevan.aplacash.clientes.data.NotificationsRepository;
import com.telvevan.aplacash.clientes.data.PromotionRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.HomeAction;
import com.telvevan.aplacash.clientes.data.model.Loan;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.BalanceResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoansResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsCountResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PromotionsResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.StringUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter<V extends HomeMvpView> extends BasePresenter<V> implements HomeMvpPresenter<V> {

    public static final String TAG = "HomePresenter";

    /**
     * Repositories are singletons obtained in the constructor, so all presenters share the same
     * instances.
     */
    private UserRepository userRepository;
    private NotificationsRepository notificationsRepository;
    private PromotionRepository promotionRepository;
    private LoanRepository loanRepository;
    private ChatRepository chatRepository;
    private User currentUser;
    /**
     * Gate for the notification count, which the view shows in its menu; onResume skips that
     * request until onMenuCreated has run, and nothing here resets the flag to false.
     */
    private boolean isViewMenuCreated;
    /**
     * Set only by a successful promotions response and read by every rotation step; an
     * unsuccessful response leaves the previous value in place.
     */
    private List<Promotion> promotions;
    private List<Loan> loans;
    /**
     * Starts at -1 so the first increment lands on index 0, the first promotion.
     */
    private int lastSelectedPromotionIndex = -1;
    private int lastSelectedLoanIndex  = -1;

    public HomePresenter() {
        userRepository = UserRepository.getInstance();
        notificationsRepository = NotificationsRepository.getInstance();
        promotionRepository = PromotionRepository.getInstance();
        loanRepository = LoanRepository.getInstance();
        chatRepository = ChatRepository.getInstance();
    }

    @Override
    public void onAttach(V view) {
        // The base attach runs first so getMvpView returns this view when the three loads below
        // deliver results.
        super.onAttach(view);
        doGetCurrentUser();
        doGetPromotions();
        doGetLoans();
    }

    @Override
    public void onLogoutClick() {
        // The loading dialog appears when the logout subscribes, and doFinally hides it on both
        // success and error; success sends the user to the splash screen, and failure shows only a
        // generic toast.
        getCompositeDisposable().add(
                userRepository.logout()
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
                                    public void accept(@NonNull Throwable e) throws Exception {
                                        getMvpView().showToast("Error");
                                    }
                                })
        );
    }

    @Override
    public void onResume() {
        // The balance and chat count are refreshed on every resume, so they catch changes made on
        // other screens.
        doGetBalance();
        doGetChatNotificationsCount();
        // On the first resume the menu may not exist yet; onMenuCreated then makes the first
        // notification request itself.
        if(isViewMenuCreated) {
            doGetNotificationsCount();
        }
    }

    @Override
    public void onMenuCreated() {
        // Sets the flag before fetching so later resumes also refresh the count.
        isViewMenuCreated = true;
        doGetNotificationsCount();
    }

    @Override
    public void onPromotionDisplayTimeElapsed() {
        // Called by the view each time a promotion's display time ends, and moves the banner to
        // the next promotion.
        selectCurrentPromotion();
    }

    @Override
    public void onLoanDisplayTimeElapsed() {
        selectCurrentLoan();
    }

    /**
     * Fetches the unread notification count and passes it to the menu badge; a failure is
     * swallowed, so the badge keeps its last value.
     */
    private void doGetNotificationsCount() {
        getCompositeDisposable().add(
                notificationsRepository.getNotificationsCount()
                        .subscribe(new Consumer<NotificationsCountResponse>() {
                                       @Override
                                       public void accept(@NonNull NotificationsCountResponse response) throws Exception {
                                           Log.d(TAG, "onSuccess() - Notifications: " + response.getCount());
                                           getMvpView().showNotificationsCount(response.getCount());
                                       }
                                   },

                                new Consumer<Throwable>() {

                                    @Override
                                    public void accept(@NonNull Throwable e) throws Exception {
                                        // Errors are ignored.
                                    }
                                })
        );
    }

    /**
     * Same pattern as the notification count, but for chat, and it is not gated on the menu.
     */
    private void doGetChatNotificationsCount() {
        getCompositeDisposable().add(
                chatRepository.getChatNotificationsCount()
                        .subscribe(new Consumer<NotificationsCountResponse>() {
                                       @Override
                                       public void accept(@NonNull NotificationsCountResponse response) throws Exception {
                                           Log.d(TAG, "onSuccess() - Chat notifications: " + response.getCount());
                                           getMvpView().showChatNotificationsCount(response.getCount());
                                       }
                                   },

                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable e) throws Exception {
                                        // Errors are ignored.
                                    }
                                })
        );
    }

    /**
     * Stores the user before building the action list, because showHomeActions reads currentUser
     * rather than taking a parameter.
     */
    private void doGetCurrentUser() {
        getCompositeDisposable().add(
                userRepository.getCurrentUser().subscribe(new Consumer<User>() {
                    @Override
                    public void accept(@NonNull User user) throws Exception {
                        Log.d(TAG, "onSuccess() - User: "+ StringUtils.toString(user));
                        currentUser = user;
                        getMvpView().showUserInfo(user);
                        showHomeActions();
                    }
                },

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable e) throws Exception {
                                Log.d(TAG, "onError()");
                            }
                        })
        );
    }

    /**
     * Builds the home actions in a fixed order. Each of the six gated actions appears if its
     * permission flag is set or the user is an owner, so an owner always gets all six.
     * PAY_SERVICES and ORDERS are added for everyone, always last. For example, a non-owner with
     * only view-transactions and chat permissions sees TRANSACTIONS, CHAT, PAY_SERVICES, ORDERS.
     * Each entry pairs a key, a label, an icon and a menu item id.
     */
    private void showHomeActions() {
        List<HomeAction> homeActions = new ArrayList<>();

        if (currentUser.isPermissionSendMoney() || currentUser.isOwner()) {
            homeActions.add(new HomeAction("SEND_MONEY", R.string.home_action_send_money,
                    R.drawable.ic_chat_send_black, R.id.menuItemSendMoney));
        }

        if (currentUser.isPermissionPayStore() || currentUser.isOwner()) {
            homeActions.add(new HomeAction("PAY_STORES", R.string.home_action_pay_to_stores,
                    R.drawable.ic_store_black, R.id.menuItemPayStores));
        }

        if (currentUser.isPermissionViewTransactions() || currentUser.isOwner()) {
            homeActions.add(new HomeAction("TRANSACTIONS", R.string.home_action_transactions,
                    R.drawable.ic_list_black, R.id.menuItemTransactions));
        }

        if (currentUser.isPermissionBuyCredit() || currentUser.isOwner()) {
            homeActions.add(new HomeAction("CONFIRM_LOAD_BALANCE", R.string.home_action_buy_credit,
                    R.drawable.ic_payment_black, R.id.menuItemLoadBalance));
        }

        if (currentUser.isPermissionChat() || currentUser.isOwner()) {
            homeActions.add(new HomeAction("CHAT", R.string.home_action_chat,
                    R.drawable.ic_forum_black, R.id.menuItemChat));
        }

        if (currentUser.isPermissionReceiveCash() || currentUser.isOwner()) {
            homeActions.add(new HomeAction("CASHOUT", R.string.home_action_cashout,
                    R.drawable.ic_cash_black, R.id.menuItemCashout));
        }

        homeActions.add(new HomeAction("PAY_SERVICES", R.string.home_action_pay_services,
                R.drawable.ic_build_black, R.id.menuItemPayServices));

        homeActions.add(new HomeAction("ORDERS", R.string.home_action_orders,
                R.drawable.ic_receipt_black, R.id.menuItemOrders));

        getMvpView().showHomeActions(homeActions);
    }

    /**
     * The progress indicator appears when the request subscribes and is hidden by doFinally
     * whatever the outcome; a failed request shows the empty state instead of a promotion.
     */
    private void doGetPromotions() {
        getCompositeDisposable().add(
                promotionRepository.getPromotionsForBanner()
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getMvpView().showPromotionsProgress();
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getMvpView().hidePromotionsProgress();
                            }
                        })
                        .subscribe(new Consumer<PromotionsResponse>() {
                            @Override
                            public void accept(PromotionsResponse response) throws Exception {
                                handlePromotionsResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                getMvpView().showEmptyPromotions();
                            }
                        })
        );
    }

    /**
     * Only a successful response replaces the list and shows its first item; otherwise the view is
     * left as it was.
     */
    private void handlePromotionsResponse(PromotionsResponse response) {
        if(response.isSuccessful()) {
            promotions = response.getPromotions();
            selectCurrentPromotion();
        }
    }

    /**
     * Rotates through the stored promotions; an empty list shows the empty state and leaves the
     * index unchanged.
     */
    private void selectCurrentPromotion() {
        if (promotions.size() == 0) {
            getMvpView().showEmptyPromotions();
            return;
        }

        // The index grows on every call and the modulo wraps it, so with 3 promotions successive
        // calls show indexes 0, 1, 2, 0, 1.
        lastSelectedPromotionIndex++;
        int currentIndex = lastSelectedPromotionIndex % promotions.size();
        getMvpView().showPromotion(promotions.get(currentIndex));
    }

    /**
     * Loan loading mirrors the promotion loading, with its own progress indicator, empty state and
     * error handling.
     */
    private void doGetLoans() {
        getCompositeDisposable().add(
                loanRepository.getLoans()
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getMvpView().showLoansProgress();
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getMvpView().hideLoansProgress();
                            }
                        })
                        .subscribe(new Consumer<LoansResponse>() {
                            @Override
                            public void accept(LoansResponse response) throws Exception {
                                handleLoansResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                getMvpView().showEmptyLoans();
                            }
                        })
        );
    }

    /**
     * A successful response replaces the stored loans and immediately shows one; an unsuccessful
     * one changes nothing.
     */
    private void handleLoansResponse(LoansResponse response) {
        if(response.isSuccessful()) {
            loans = response.getLoans();
            selectCurrentLoan();
        }
    }

    /**
     * Cycles through loans the same way as promotions. lastSelectedLoanIndex is not reset when a
     * new list arrives, so a reload continues from the next position, taken modulo the new size.
     */
    private void selectCurrentLoan() {
        if (loans.size() == 0) {
            getMvpView().showEmptyLoans();
            return;
        }

        lastSelectedLoanIndex++;
        // For example, with 2 loans and the index raised from 2 to 3, 3 % 2 = 1 selects the second
        // loan.
        int currentIndex = lastSelectedLoanIndex % loans.size();
        getMvpView().showLoan(loans.get(currentIndex));
    }

    /**
     * The raw balance goes through StringUtils.toCurrencyFormat before display; a failure is only
     * logged, so the label keeps its previous text.
     */
    private void doGetBalance() {
        getCompositeDisposable().add(
                userRepository.getBalance().subscribe(new Consumer<BalanceResponse>() {
                    @Override
                    public void accept(@NonNull BalanceResponse response) throws Exception {
                        Log.d(TAG, "onSuccess() - Balance: " + response.getBalance());
                        getMvpView().showUserBalance(StringUtils.toCurrencyFormat(response.getBalance(), true));
                    }
                },

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable e) throws Exception {
                                Log.d(TAG, "onError()");
                            }
                        })
        );
    }
}

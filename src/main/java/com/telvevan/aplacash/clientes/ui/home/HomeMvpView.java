/*
 * Rendering calls the home presenter makes on its screen: user details, a formatted balance, the
 * notification and chat counters, the action list, and for both promotions and loans a progress
 * indicator, one displayed item or an empty state; navigateToSplash follows a successful logout.
 */
package com.telvevan.aplacash.clientes.ui.home;

import com.telvevan.aplacash.clientes.data.model.HomeAction;
import com.telvevan.aplacash.clientes.data.model.Loan;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface HomeMvpView extends BaseMvpView {
    void navigateToSplash();
    void showUserInfo(User user);
    void showUserBalance(String balance);
    void showNotificationsCount(int count);
    void showChatNotificationsCount(int count);
    void showHomeActions(List<HomeAction> homeActions);
    void showPromotionsProgress();
    void hidePromotionsProgress();
    void showPromotion(Promotion promotion);
    void showEmptyPromotions();
    void showLoansProgress();
    void hideLoansProgress();
    void showLoan(Loan loan);
    void showEmptyLoans();
}

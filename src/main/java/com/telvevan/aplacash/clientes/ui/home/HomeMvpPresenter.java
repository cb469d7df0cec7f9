/*
 * Calls the home view makes into its presenter: logout, resume, menu creation and the promotion
 * and loan rotation timers.
 */
package com.telvevan.aplacash.clientes.ui.home;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface HomeMvpPresenter<V extends HomeMvpView> extends BaseMvpPresenter<V> {
    void onLogoutClick();
    void onResume();
    void onMenuCreated();
    void onPromotionDisplayTimeElapsed();
    void onLoanDisplayTimeElapsed();
}

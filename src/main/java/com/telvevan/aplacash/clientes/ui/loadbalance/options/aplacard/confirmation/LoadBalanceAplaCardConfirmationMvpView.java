/*
 * Callbacks the presenter uses to fill the confirmation summary and to report a successful load
 * with its verification code.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.confirmation;

import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface LoadBalanceAplaCardConfirmationMvpView extends BaseMvpView {

    /**
     * card may be null when a new card is described by cardInfo alone.
     */
    void showLoadBalanceInfo(Card card, CardInfo cardInfo, InterestInstallmentAmount interestInstallmentAmount);

    void onLoadBalanceSuccess(String verificationCode);
}

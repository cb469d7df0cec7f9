/*
 * Presenter contract for the phone top-up screen: the view forwards a built PhoneRechargeBody on
 * submit and each parsed edit of the amount or balance field.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.phonerecharge;

import com.telvevan.aplacash.clientes.data.remote.request.PhoneRechargeBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface PayServicesPhoneRechargeMvpPresenter<V extends PayServicesPhoneRechargeMvpView>
        extends BaseMvpPresenter<V> {

    void onSubmit(PhoneRechargeBody phoneRechargeBody);

    void onAmountChanged(double amount);

    void onBalanceToDiscountChanged(double balanceToDiscount);
}

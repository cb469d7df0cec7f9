/*
 * Callbacks the presenter uses to drive the phone top-up screen: fill it with loaded info, close
 * it on load failure, write recalculated values into each field, and report a finished recharge.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.phonerecharge;

import com.telvevan.aplacash.clientes.data.model.Product;
import com.telvevan.aplacash.clientes.data.model.ServiceTransactionCost;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface PayServicesPhoneRechargeMvpView extends BaseMvpView {
    void showPhoneRechargeInfo(double balance, List<Product> products, ServiceTransactionCost serviceTransactionCost);

    void onPhoneRechargeInfoError();

    void showBalanceAmount(double balanceAmount);

    void showAmount(int amount);

    void onRechargePhoneBalanceSuccess();
}

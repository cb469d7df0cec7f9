/*
 * Callbacks the summary presenter uses to render the payment: request info, store, balance,
 * commission, total and validated promotion, plus commission errors as text or as a string
 * resource. They also let the presenter steer the flow by raising the promotions alert, the
 * password step, the promotions screen, or the receipt for the requested payment.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.summary;

import com.telvevan.aplacash.clientes.data.model.PayStoreReceiptInfo;
import com.telvevan.aplacash.clientes.data.model.PromoValidation;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface PayStoreSummaryMvpView extends BaseMvpView {
    void onGetCommissionError(String errorMessage);
    void onGetCommissionError(int errorResId);
    void onPayStoreRequested(PayStoreReceiptInfo data);
    void showSendMoneyInfo(SendMoneyBody sendMoneyBody);
    void showBalance(double balance);
    void showCommission(double commission);
    void showTotalAmount(double totalAmount);
    void showStoreInfo(Store store);
    void showPromotionsAlert();
    void showRequestPaymentConfirmDialog();
    void goToPromotions(Integer userId);
    void onPromotionValidated(PromoValidation promotionValidation);
}

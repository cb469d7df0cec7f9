/*
 * Drives the summary screen for paying a store. Once a view attaches, it loads the user's balance
 * and asks the money repository for the sender commission, then shows the amount, the store, the
 * commission and the total. Coupons or picked promotions are validated remotely, and the
 * commission, discount, refund and promotion id they return are written into the shared
 * SendMoneyBody. Before paying, checkPromotions raises a promotions alert only if the store has
 * promotions and none is applied yet; otherwise it asks the view to confirm. onSubmit sends that
 * same body, so a password or promotion set earlier travels with the payment request.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.summary;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.MoneyRepository;
import com.telvevan.aplacash.clientes.data.PromotionRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.PayStoreReceiptInfo;
import com.telvevan.aplacash.clientes.data.model.PromoValidation;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.request.GetCommissionBody;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.CommissionResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PromotionsResponse;
import com.telvevan.aplacash.clientes.data.remote.response.ValidatePromotionResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class PayStoreSummaryPresenter<V extends PayStoreSummaryMvpView> extends BasePresenter<V>
        implements PayStoreSummaryMvpPresenter<V> {

    public static final String TAG = "PayStoreSummaryPresenter";

    private UserRepository userRepository;

    private MoneyRepository moneyRepository;

    private PromotionRepository promotionRepository;

    private User currentUser;

    /**
     * The one request body shared by every step: the commission lookup reads its amount and
     * password, promotion validation fills in its promotion fields, and requestPayToStore sends it
     * unchanged.
     */
    private SendMoneyBody sendMoneyBody;

    /**
     * Store being paid. Its user id identifies the store in promotion lookups and navigation, and
     * the object itself is placed in the receipt.
     */
    private Store store;

    /**
     * Repositories come from their shared instances. The body and store are kept by reference
     * rather than rebuilt, so every later step reads and changes these same objects.
     */
    public PayStoreSummaryPresenter(SendMoneyBody sendMoneyBody, Store store) {
        this.userRepository = UserRepository.getInstance();
        this.moneyRepository = MoneyRepository.getInstance();
        this.promotionRepository = PromotionRepository.getInstance();
        this.sendMoneyBody = sendMoneyBody;
        this.store = store;
    }

    /**
     * Both loads start after the base attach so getMvpView can reach the view. They run
     * independently and may finish in either order.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        doGetCurrentUser();
        doGetCommission();
    }


    /**
     * Keeps the loaded user and shows its balance. On failure the throwable's own message is shown
     * as a toast and currentUser stays unset.
     */
    private void doGetCurrentUser() {
        getCompositeDisposable().add(userRepository.getCurrentUser()
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(@NonNull User user) throws Exception {
                        currentUser = user;
                        getMvpView().showBalance(currentUser.getBalance());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getMvpView().showToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * Builds a pay-to-store commission request from the body's amount and the hash of whatever
     * password the body holds at attach time. The loading indicator wraps the call.
     */
    private void doGetCommission() {
        GetCommissionBody commissionBody = GetCommissionBody.toPayToStore();
        commissionBody.setAmount(sendMoneyBody.getAmount());
        commissionBody.setPassword(CryptUtils.toMd5(sendMoneyBody.getPassword()));
        getCompositeDisposable().add(moneyRepository.getCommission(commissionBody)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<CommissionResponse>() {
                               @Override
                               public void accept(CommissionResponse commissionResponse) throws Exception {
                                   handleGetCommissionResponse(commissionResponse);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Transport failures show a fixed string resource. A server
                                   // reply that is not successful is reported with the server's
                                   // message by handleGetCommissionResponse instead.
                                   getMvpView().onGetCommissionError(R.string.send_money_get_commission_error);
                               }
                           }

                ));
    }

    /**
     * Amount, store and commission are shown only on success, so a failed lookup leaves those
     * parts of the screen unfilled and reports the error.
     */
    private void handleGetCommissionResponse(CommissionResponse response) {
        if (response.isSuccessful()) {
            getMvpView().showSendMoneyInfo(sendMoneyBody);
            getMvpView().showStoreInfo(store);
            calculateCommission(response);
        } else {
            getMvpView().onGetCommissionError(response.getMessage());
        }

    }

    /**
     * The total is the requested amount plus the sender commission from this response, for example
     * 100.0 + 2.5 shown as 102.5. A promotion validated later changes the body but does not redraw
     * these figures.
     */
    private void calculateCommission(CommissionResponse response) {
        double amount = sendMoneyBody.getAmount();
        double commission = response.getCommissionSender();
        getMvpView().showCommission(commission);
        getMvpView().showTotalAmount(amount + commission);
    }


    /**
     * Replaces the body's password with its hash. The commission lookup has already run with the
     * password the body held at attach, so only the later payment request uses this value.
     */
    @Override
    public void onPasswordEntered(String password) {
        sendMoneyBody.setPassword(CryptUtils.toMd5(password));
    }

    @Override
    public void onSubmit() {
        requestPayToStore();
    }

    @Override
    public void onCouponEntered(String coupon) {
        validateCoupon(coupon);
    }

    /**
     * Passes the store's user id so the promotions screen can load that store's offers.
     */
    @Override
    public void onPromotionsClick() {
        getMvpView().goToPromotions(store.getUserId());
    }

    @Override
    public void onPromotionSelected(Promotion promotion) {
        validatePromotion(promotion);
    }

    @Override
    public void checkPromotions() {
        doGetPromotionsForStore();
    }

    /**
     * Sends the coupon with the current amount and store id. Both validation paths share
     * handleValidatePromotionResponse and differ only in loading and error strings.
     */
    private void validateCoupon(String coupon) {
        getCompositeDisposable().add(promotionRepository
                .validatePromotionByCoupon(
                        coupon, sendMoneyBody.getAmount(), store.getUserId())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.promotions_validate_coupon_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<ValidatePromotionResponse>() {
                    @Override
                    public void accept(ValidatePromotionResponse validatePromotionResponse) throws Exception {
                        handleValidatePromotionResponse(validatePromotionResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().showToast(R.string.promotions_validate_coupon_error);
                    }
                })
        );
    }

    /**
     * Same flow as validateCoupon, but it identifies the offer by the promotion's id instead of a
     * coupon code.
     */
    private void validatePromotion(Promotion promotion) {
        getCompositeDisposable().add(promotionRepository
                .validatePromotionByPromo(
                        promotion.getId(), sendMoneyBody.getAmount(), store.getUserId())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.promotions_validate_promo_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<ValidatePromotionResponse>() {
                    @Override
                    public void accept(ValidatePromotionResponse validatePromotionResponse) throws Exception {
                        handleValidatePromotionResponse(validatePromotionResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().showToast(R.string.promotions_validate_promo_error);
                    }
                })
        );
    }

    /**
     * On success the view is told first, then the four returned values are copied into the body. A
     * later validation overwrites them, and a non-null promotion id stops checkPromotions from
     * offering promotions again. On failure the body keeps its previous promotion fields and the
     * server message is shown.
     */
    private void handleValidatePromotionResponse(ValidatePromotionResponse response) {
        if (response.isSuccessful()) {
            PromoValidation promoValidation = response.getPromoValidation();
            getMvpView().onPromotionValidated(promoValidation);
            sendMoneyBody.setCommissionAmount(promoValidation.getComission());
            sendMoneyBody.setDiscountAmount(promoValidation.getDiscount());
            sendMoneyBody.setRefundAmount(promoValidation.getRefund());
            sendMoneyBody.setPromotionId(promoValidation.getPromotionId());
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }

    /**
     * A failed fetch falls through to the confirmation dialog, so a promotions lookup error never
     * blocks the payment.
     */
    private void doGetPromotionsForStore() {
        getCompositeDisposable().add(promotionRepository
                .getPromotionsForStore(store.getUserId())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<PromotionsResponse>() {
                    @Override
                    public void accept(PromotionsResponse promotionsResponse) {
                        handlePromotionsResponse(promotionsResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getMvpView().showRequestPaymentConfirmDialog();
                    }
                })
        );

    }

    private void handlePromotionsResponse(PromotionsResponse response) {
        if (response.isSuccessful()) {
            // With three promotions and none applied, the alert is shown. With zero promotions, or
            // with a promotion id already set, the user goes straight to confirmation.
            if (response.getPromotions().size() > 0 && sendMoneyBody.getPromotionId() == null) {
                getMvpView().showPromotionsAlert();
            } else {
                getMvpView().showRequestPaymentConfirmDialog();
            }
        } else {
            //TODO: Revisar este caso
            getMvpView().showRequestPaymentConfirmDialog();
        }
    }

    /**
     * Sends the shared body, including any password hash and promotion amounts set earlier. The
     * pay-store loading message covers the request.
     */
    private void requestPayToStore() {
        getCompositeDisposable().add(moneyRepository.requestPayStore(sendMoneyBody)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.stores_pay_store_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Once the presenter's disposables are disposed, hiding the loader is
                        // skipped.
                        if (getCompositeDisposable().isDisposed()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(@NonNull BasicResponse response) throws Exception {
                        handleRequestPayStoreResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The transport-failure message is resolved through the view's application
                        // context, because onPayToStoreError takes text rather than a resource id.
                        onPayToStoreError(getMvpView().getAppContext().getString(R.string.stores_pay_store_error));
                    }
                }));
    }


    /**
     * The receipt carries the requested amount, not the total with commission, together with the
     * store object.
     */
    private void handleRequestPayStoreResponse(BasicResponse response) {
        if (response.isSuccessful()) {
            PayStoreReceiptInfo payStoreReceiptInfo = new PayStoreReceiptInfo();
            payStoreReceiptInfo.setAmount(sendMoneyBody.getAmount());
            payStoreReceiptInfo.setStore(store);
            getMvpView().onPayStoreRequested(payStoreReceiptInfo);
        } else {
            onPayToStoreError(response.getMessage());
        }

    }

    /**
     * Both payment failure paths end here as a toast.
     */
    private void onPayToStoreError(String error) {
        getMvpView().showToast(error);
    }

}

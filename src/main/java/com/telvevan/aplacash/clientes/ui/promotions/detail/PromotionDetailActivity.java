/*
 * Shows one promotion, looked up from an id passed in the launching Intent, and lets the user turn
 * it into a coupon. initVars reads the id and builds a PromotionDetailPresenter with it. onCreate
 * binds the views and attaches the presenter, which answers through showPromotionDetail or
 * onGetPromotionDetailError. The generate button asks for confirmation before calling
 * presenter.onGenerateCoupon, and the coupon that comes back through showCoupon opens
 * CouponDetailActivity and closes this screen. The discount, refund, observations and coupon
 * sections are only ever made visible here, never hidden again.
 */
package com.telvevan.aplacash.clientes.ui.promotions.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Coupon;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.clientes.ui.common.TagsCollectionView;
import com.telvevan.aplacash.clientes.ui.promotions.coupon.CouponDetailActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.DateUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class PromotionDetailActivity extends BaseMvpActivity implements PromotionDetailMvpView {

    /**
     * Extras key for the promotion id, read back as a Serializable Integer.
     */
    public static final String ARG_PROMOTION_ID = "ARG_PROMOTION_ID";
    public static final String TAG = "PromotionDetailActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageStore)
    ImageView imageStore;
    @BindView(R.id.labelStoreName)
    TextView labelStoreName;
    @BindView(R.id.labelPromotion)
    TextView labelPromotion;
    @BindView(R.id.layoutDiscount)
    View layoutDiscount;
    @BindView(R.id.labelDiscount)
    TextView labelDiscount;
    @BindView(R.id.layoutRefund)
    View layoutRefund;
    @BindView(R.id.labelRefund)
    TextView labelRefund;
    @BindView(R.id.labelValidityDate)
    TextView labelValidityDate;
    @BindView(R.id.labelValidDays)
    TextView labelValidDays;
    @BindView(R.id.tagsAvailableDays)
    TagsCollectionView tagsAvailableDays;
    @BindView(R.id.layoutObservations)
    View layoutObservations;
    @BindView(R.id.labelObservations)
    TextView labelObservations;
    @BindView(R.id.labelPurchaseDiscount)
    TextView labelPurchaseDiscount;
    @BindView(R.id.labelDayDiscount)
    TextView labelDayDiscount;
    @BindView(R.id.labelPurchaseRefund)
    TextView labelPurchaseRefund;
    @BindView(R.id.labelDayRefund)
    TextView labelDayRefund;
    @BindView(R.id.layoutGenerateCoupon)
    View layoutGenerateCoupon;
    private PromotionDetailMvpPresenter<PromotionDetailMvpView> presenter;

    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, PromotionDetailActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_detail);
        initViews();

        // Any callback during attach reaches the bound views, so this follows initViews; presenter
        // comes only from initVars, which must already have run.
        presenter.onAttach(PromotionDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // A missing extras bundle gives a null id, and getSerializable also returns null when the
        // key is absent.
        Integer promotionId = getIntent().getExtras() != null ? (Integer) getIntent().getExtras()
                .getSerializable(ARG_PROMOTION_ID) : null;

        presenter = new PromotionDetailPresenter<>(promotionId);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showPromotionDetail(Promotion promotion) {
        // The grey color shows while the store picture loads and stays if the load fails.
        Glide.with(this)
                .load(promotion.getProfilePictureUrl())
                .apply(new RequestOptions().placeholder(R.color.grey_300).error(R.color.grey_300))
                .into(imageStore);
        labelStoreName.setText(promotion.getStoreName());
        labelPromotion.setText(promotion.getPromotion());

        // The section appears when either a percentage or an amount is set, and the percentage
        // wins when both are. For example, a percentage of 12.5 shows as 12 because intValue drops
        // the fraction; with only an amount, StringUtils.toCurrencyFormat formats it instead.
        if (promotion.getStoreDiscountPercentage() != null
                || promotion.getStoreDiscountAmount() != null) {

            String discountLabel = promotion.getStoreDiscountPercentage() != null ?
                    getString(R.string.promotions_discount_store_percentage_placeholder,
                            promotion.getStoreDiscountPercentage().intValue()) :
                    StringUtils.toCurrencyFormat(promotion.getStoreDiscountAmount(), true);
            labelDiscount.setText(discountLabel);
            layoutDiscount.setVisibility(View.VISIBLE);
        }

        // Same rule as the discount section, applied to the getAplaDiscount percentage and amount.
        if (promotion.getAplaDiscountPercentage() != null
                || promotion.getAplaDiscountAmount() != null) {

            String refundLabel = promotion.getAplaDiscountPercentage() != null ?
                    getString(R.string.promotions_discount_apla_percentage_placeholder,
                            promotion.getAplaDiscountPercentage().intValue()) :
                    StringUtils.toCurrencyFormat(promotion.getAplaDiscountAmount(), true);
            labelRefund.setText(refundLabel);
            layoutRefund.setVisibility(View.VISIBLE);
        }

        labelValidityDate.setText(getString(R.string.promotions_validity_date_placeholder,
                DateUtils.fromYYYYmmddToddmmYYYY(promotion.getStartValidityDate()),
                DateUtils.fromYYYYmmddToddmmYYYY(promotion.getEndValidityDate())));

        // The same available days feed both the joined text and the centered tag view.
        labelValidDays.setText(getString(R.string.promotions_promotion_valid_days_placeholder,
                StringUtils.join(promotion.getAvailableDays())));
        tagsAvailableDays.setGravity(Gravity.CENTER);
        tagsAvailableDays.setItems(promotion.getAvailableDays());

        // Observations appear only when StringUtils.isEmpty reports getOtherBenefits as non-empty.
        if (!StringUtils.isEmpty(promotion.getOtherBenefits())) {
            labelObservations.setText(promotion.getOtherBenefits());
            layoutObservations.setVisibility(View.VISIBLE);
        }

        // The four limit lines are always filled, each amount formatted by
        // StringUtils.toCurrencyFormat with the same true flag used for the discount amounts.
        labelPurchaseDiscount.setText(
                getString(R.string.promotions_purchase_discount_placeholder,
                        StringUtils.toCurrencyFormat(promotion.getStorePurchaseDiscountLimit(),
                                true)));

        labelDayDiscount.setText(getString(R.string.promotions_day_discount_placeholder,
                StringUtils.toCurrencyFormat(promotion.getStoreDayDiscountLimit(), true)));

        labelPurchaseRefund.setText(getString(R.string.promotions_purchase_refund_placeholder,
                StringUtils.toCurrencyFormat(promotion.getAplaPurchaseRefundLimit(), true)));

        labelDayRefund.setText(getString(R.string.promotions_day_refund_placeholder,
                StringUtils.toCurrencyFormat(promotion.getAplaDayRefundLimit(), true)));

        // Only the exact lowercase "s" reveals the coupon section. Since equals is called on the
        // getter's result, getGenerateCoupon must not return null.
        if (promotion.getGenerateCoupon().equals("s")) {
            layoutGenerateCoupon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetPromotionDetailError() {
        // Any failure to load the promotion closes the screen; no message is shown here.
        finish();
    }

    @OnClick(R.id.btnGenerateCoupon)
    public void onGenerateCouponClick() {
        // Generation never starts straight from the button; it waits for the dialog's positive
        // choice.
        showGenerateCouponConfirmDialog();
    }

    private void showGenerateCouponConfirmDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.promotions_generate_coupon_confirm)
                .setPositiveButton(getString(R.string.promotions_generate_coupon),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.onGenerateCoupon();
                            }
                        })
                .setNegativeButton(getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            // Cancel runs no code of its own; AlertDialog closes itself on any
                            // button.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .show();
    }

    @Override
    public void showCoupon(Coupon coupon) {
        navigateToCouponDetail(coupon);
    }

    private void navigateToCouponDetail(Coupon coupon) {
        Bundle args = new Bundle();
        // This literal must stay equal to CouponDetailActivity.ARG_COUPON, the key that screen
        // reads.
        args.putParcelable("ARG_COUPON", coupon);
        startActivity(CouponDetailActivity.newIntent(this, args));
        // Finishing after starting the coupon screen removes this one from the back stack, so Back
        // from the coupon does not return here.
        finish();
    }
}

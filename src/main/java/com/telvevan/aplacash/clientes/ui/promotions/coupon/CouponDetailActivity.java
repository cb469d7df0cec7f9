/*
 * Shows one coupon passed in through the launching Intent and lets the user copy its code to the
 * clipboard. initVars reads the Parcelable coupon under ARG_COUPON and builds a
 * CouponDetailPresenter around it. onCreate inflates the layout, binds the views and then attaches
 * the presenter, which right away calls back showCouponDetail to fill the labels. The copy button
 * goes to the presenter, which passes the coupon's code back to copyCodeToClipboard.
 */
package com.telvevan.aplacash.clientes.ui.promotions.coupon;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Coupon;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.DateUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class CouponDetailActivity extends BaseMvpActivity implements CouponDetailMvpView {

    public static final String TAG = "CouponDetailActivity";

    /**
     * Label stored on the ClipData to describe the clip; it is not the copied text.
     */
    public static final String CLIPBOARD_CODE_LABEL = "CLIPBOARD_CODE_LABEL";

    /**
     * Extras key for the coupon as a Parcelable; PromotionDetailActivity writes the same literal.
     */
    public static final String ARG_COUPON = "ARG_COUPON";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.labelStoreName)
    TextView labelStoreName;
    @BindView(R.id.labelPromotion)
    TextView labelPromotion;
    @BindView(R.id.labelBeneficiary)
    TextView labelBeneficiary;
    @BindView(R.id.labelCode)
    TextView labelCode;
    @BindView(R.id.labelValidityDate)
    TextView labelValidityDate;
    @BindView(R.id.labelValidDays)
    TextView labelValidDays;
    private CouponDetailMvpPresenter<CouponDetailMvpView> presenter;

    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        initViews();

        // Attaching makes the presenter call showCouponDetail, which writes to the bound labels,
        // so this must follow initViews; presenter is only assigned in initVars, which must
        // already have run.
        presenter.onAttach(CouponDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // With no extras bundle the presenter is built with a null coupon.
        Coupon coupon =
                getIntent().getExtras() != null ? (Coupon) getIntent().getExtras().getParcelable(ARG_COUPON)
                        : null;

        presenter = new CouponDetailPresenter<>(coupon);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showCouponDetail(Coupon coupon) {
        labelStoreName.setText(coupon.getStore());
        labelPromotion.setText(coupon.getPromotion());
        // Joins first and last name with one space; String.format prints a null part as the text
        // "null".
        labelBeneficiary.setText(String.format("%s %s", coupon.getBeneficiaryFirstName(),
                coupon.getBeneficiaryLastName()));
        labelCode.setText(coupon.getCode());

        // Start date fills the placeholder's first slot and end date the second, each passed
        // through DateUtils first.
        labelValidityDate.setText(getString(R.string.promotions_validity_date_placeholder,
                DateUtils.fromYYYYmmddToddmmYYYY(coupon.getStartValidDate()),
                DateUtils.fromYYYYmmddToddmmYYYY(coupon.getEndValidDate())));

        labelValidDays.setText(getString(R.string.promotions_promotion_valid_days_placeholder,
                StringUtils.join(coupon.getAvailableDays())));
    }

    @OnClick(R.id.btnCopyCode)
    public void onCopyCodeClick() {
        // The copied value comes from the presenter's coupon, not from the text in labelCode.
        presenter.onCopyCode();
    }

    @Override
    public void copyCodeToClipboard(String code) {
        // getSystemService may return null, hence the check below.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(CLIPBOARD_CODE_LABEL, code);

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);

            // The toast shows only after the clip was set, so nothing is confirmed without a
            // clipboard service.
            showToast(R.string.promotions_coupon_code_copied_clipboard);
        }
    }
}

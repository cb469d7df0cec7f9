/*
 * Wires PayStoreSummaryFragment to its inflated layout. The constructor assigns twelve label and
 * layout fields by id and attaches handlers that route btnApplyCoupon, btnPromotions and btnSubmit
 * to onApplyCouponClick, onPromotionsClick and onSubmitClick. unbind undoes every assignment and
 * listener, and it may run only once for each binding.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class PayStoreSummaryFragment_ViewBinding implements Unbinder {
    private PayStoreSummaryFragment target;

    /**
     * view2131361863, view2131361886 and view2131361897 hold the coupon, promotions and submit
     * buttons so that unbind can remove their listeners.
     */
    private View view2131361863;
    private View view2131361886;
    private View view2131361897;

    @UiThread
    public PayStoreSummaryFragment_ViewBinding(final PayStoreSummaryFragment target, View source) {
        this.target = target;

        View view;
        target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
        // Field names differ from the ids here: labelStoreName and labelStoreEmail are bound from
        // labelName and labelEmail.
        target.labelStoreName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelStoreName'", TextView.class);
        target.labelStoreEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelStoreEmail'", TextView.class);
        target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
        target.labelTotalAmount = Utils.findRequiredViewAsType(source, R.id.labelTotalAmount, "field 'labelTotalAmount'", TextView.class);
        target.labelObservations = Utils.findRequiredViewAsType(source, R.id.labelObservations, "field 'labelObservations'", TextView.class);
        // Both layouts are bound as plain View, since only their visibility changes.
        target.layoutActions = Utils.findRequiredView(source, R.id.layoutActions, "field 'layoutActions'");
        target.layoutPromoDetails = Utils.findRequiredView(source, R.id.layoutPromoDetails, "field 'layoutPromoDetails'");
        target.labelPromotion = Utils.findRequiredViewAsType(source, R.id.labelPromotion, "field 'labelPromotion'", TextView.class);
        target.labelDiscount = Utils.findRequiredViewAsType(source, R.id.labelDiscount, "field 'labelDiscount'", TextView.class);
        target.labelRefund = Utils.findRequiredViewAsType(source, R.id.labelRefund, "field 'labelRefund'", TextView.class);
        target.labelCommissions = Utils.findRequiredViewAsType(source, R.id.labelCommissions, "field 'labelCommissions'", TextView.class);
        // Each button lookup is required, so a layout missing btnApplyCoupon, btnPromotions or
        // btnSubmit fails here rather than on the first tap.
        view = Utils.findRequiredView(source, R.id.btnApplyCoupon, "method 'onApplyCouponClick'");
        view2131361863 = view;
        // Debouncing drops a rapid second tap, so the host is asked for the coupon dialog once for
        // each burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyCouponClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPromotions, "method 'onPromotionsClick'");
        view2131361886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPromotionsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
        view2131361897 = view;
        // A double tap on submit starts only one promotion check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayStoreSummaryFragment target = this.target;
        // Clearing target first makes any repeated unbind throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelBalance = null;
        target.labelStoreName = null;
        target.labelStoreEmail = null;
        target.labelAmount = null;
        target.labelTotalAmount = null;
        target.labelObservations = null;
        target.layoutActions = null;
        target.layoutPromoDetails = null;
        target.labelPromotion = null;
        target.labelDiscount = null;
        target.labelRefund = null;
        target.labelCommissions = null;

        // Removing the listeners drops the anonymous handlers that hold the fragment, so these
        // views no longer keep it reachable.
        view2131361863.setOnClickListener(null);
        view2131361863 = null;
        view2131361886.setOnClickListener(null);
        view2131361886 = null;
        view2131361897.setOnClickListener(null);
        view2131361897 = null;
    }
}

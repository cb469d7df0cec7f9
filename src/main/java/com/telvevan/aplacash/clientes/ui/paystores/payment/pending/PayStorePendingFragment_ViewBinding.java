/*
 * Connects PayStorePendingFragment to its inflated layout. The constructor looks up the amount,
 * name and email labels and the submit button by id, and routes clicks on that button to
 * onSubmitClick. unbind reverses every one of these assignments, so the fragment no longer holds
 * any of the views.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.pending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class PayStorePendingFragment_ViewBinding implements Unbinder {
    private PayStorePendingFragment target;

    /**
     * Kept only so that unbind can remove the click listener from the submit button.
     */
    private View view2131361897;

    @UiThread
    public PayStorePendingFragment_ViewBinding(final PayStorePendingFragment target, View source) {
        this.target = target;

        View view;
        target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
        target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
        target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
        view2131361897 = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps calls
        // onSubmitClick once.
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
        PayStorePendingFragment target = this.target;
        // A second unbind call fails here instead of writing null into fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelAmount = null;
        target.labelName = null;
        target.labelEmail = null;

        view2131361897.setOnClickListener(null);
        view2131361897 = null;
    }
}

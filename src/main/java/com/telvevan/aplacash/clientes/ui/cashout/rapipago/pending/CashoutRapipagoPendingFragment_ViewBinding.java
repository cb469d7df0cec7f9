/*
 * Links the fragment's five labels and its submit button to the views of an inflated layout, and
 * undoes those links in unbind. The constructor writes directly into the fragment's
 * package-visible fields, and unbind sets them back to null. unbind may therefore run only once
 * after construction.
 */
package com.telvevan.aplacash.clientes.ui.cashout.rapipago.pending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class CashoutRapipagoPendingFragment_ViewBinding implements Unbinder {
    private CashoutRapipagoPendingFragment target;

    /**
     * Kept so that unbind can remove the click listener it installs.
     */
    private View viewSubmit;

    @UiThread
    public CashoutRapipagoPendingFragment_ViewBinding(
        final CashoutRapipagoPendingFragment target, View source
    ) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or holds a different view type; the quoted text
        // names the field in that error.
        target.labelCompany = Utils.findRequiredViewAsType(source, R.id.labelCompany, "field 'labelCompany'", TextView.class);
        target.labelDni = Utils.findRequiredViewAsType(source, R.id.labelDni, "field 'labelDni'", TextView.class);
        target.labelObservations = Utils.findRequiredViewAsType(source, R.id.labelObservations, "field 'labelObservations'", TextView.class);
        target.labelNumber = Utils.findRequiredViewAsType(source, R.id.labelNumber, "field 'labelNumber'", TextView.class);
        target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
        viewSubmit = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
        // onSubmitClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashoutRapipagoPendingFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.labelCompany = null;
        target.labelDni = null;
        target.labelObservations = null;
        target.labelNumber = null;
        target.labelAmount = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}

/*
 * Connects SendMoneySummaryFragment to its layout. The constructor finds the six summary labels
 * and the submit button in the source view and sends each button click to onSubmitClick, while
 * unbind clears every reference and the click listener. Each lookup is required, so a layout
 * missing one of these ids fails when the binding is built.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class SendMoneySummaryFragment_ViewBinding implements Unbinder {

    private SendMoneySummaryFragment target;

    /**
     * Held only so that unbind can detach the click listener from the button.
     */
    private View view2131361897;

    @UiThread
    public SendMoneySummaryFragment_ViewBinding(final SendMoneySummaryFragment target, View source) {
        this.target = target;

        View view;
        target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
        // The recipient name field is bound to the labelName id, not to an id that matches the
        // field name.
        target.labelPersonName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelPersonName'", TextView.class);
        target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
        target.labelTotalAmount = Utils.findRequiredViewAsType(source, R.id.labelTotalAmount, "field 'labelTotalAmount'", TextView.class);
        target.labelObservations = Utils.findRequiredViewAsType(source, R.id.labelObservations, "field 'labelObservations'", TextView.class);
        target.labelCommissions = Utils.findRequiredViewAsType(source, R.id.labelCommissions, "field 'labelCommissions'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
        view2131361897 = view;
        // Debouncing keeps a rapid double tap from reaching onSubmitClick, and so
        // presenter.onSubmit, twice.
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
        SendMoneySummaryFragment target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelBalance = null;
        target.labelPersonName = null;
        target.labelAmount = null;
        target.labelTotalAmount = null;
        target.labelObservations = null;
        target.labelCommissions = null;

        view2131361897.setOnClickListener(null);
        view2131361897 = null;
    }
}

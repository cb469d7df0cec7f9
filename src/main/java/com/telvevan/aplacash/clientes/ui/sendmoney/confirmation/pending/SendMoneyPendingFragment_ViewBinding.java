/*
 * Wires SendMoneyPendingFragment to its inflated layout. The constructor looks up the three labels
 * and the submit button in the source view and routes button clicks to onSubmitClick, and unbind
 * undoes all of it. Every lookup is required, so a layout lacking any of these ids fails in the
 * constructor.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.pending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class SendMoneyPendingFragment_ViewBinding implements Unbinder {

    private SendMoneyPendingFragment target;

    /**
     * Kept so that unbind can remove the click listener from the button.
     */
    private View view2131361897;

    @UiThread
    public SendMoneyPendingFragment_ViewBinding(final SendMoneyPendingFragment target, View source) {
        this.target = target;

        View view;
        target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
        target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
        target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
        view2131361897 = view;
        // A debouncing listener drops rapid repeat taps, so a quick double tap reaches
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
        SendMoneyPendingFragment target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelAmount = null;
        target.labelName = null;
        target.labelEmail = null;

        view2131361897.setOnClickListener(null);
        view2131361897 = null;
    }
}

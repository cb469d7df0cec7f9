/*
 * Connects the step-two fragment to its layout. It looks up the email, activation code and
 * password fields and the submit button, and each lookup throws if the view is missing or of the
 * wrong type. Clicks go through a debouncing listener to onRecoverPasswordClick. unbind nulls the
 * three fields and removes the listener, and it throws if called twice.
 */
package com.telvevan.aplacash.clientes.ui.login.recoverpassword.steptwo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class RecoverPasswordStepTwoFragment_ViewBinding implements Unbinder {
    private RecoverPasswordStepTwoFragment target;

    /**
     * Holds the submit button so unbind can detach its listener.
     */
    private View view2131361889;

    @UiThread
    public RecoverPasswordStepTwoFragment_ViewBinding(final RecoverPasswordStepTwoFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception message when the view is missing or of
        // the wrong type.
        target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", TextInputEditText.class);
        target.inputActivationCode = Utils.findRequiredViewAsType(source, R.id.inputActivationCode, "field 'inputActivationCode'", TextInputEditText.class);
        target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", TextInputEditText.class);
        // The button is only looked up for its click listener and is never assigned to a fragment
        // field.
        view = Utils.findRequiredView(source, R.id.btnRecoverPassword, "method 'onRecoverPasswordClick'");
        view2131361889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRecoverPasswordClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecoverPasswordStepTwoFragment target = this.target;
        // The target is cleared first, so a repeated call fails here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputEmail = null;
        target.inputActivationCode = null;
        target.inputPassword = null;

        view2131361889.setOnClickListener(null);
        view2131361889 = null;
    }
}

/*
 * Connects the step-one fragment to its layout. It looks up the email field and the submit button
 * in the given root view, and each lookup fails if the view is missing or of the wrong type.
 * Button clicks go through a debouncing listener to onReceiveEmailClick. unbind undoes all of
 * this, and it may run only once.
 */
package com.telvevan.aplacash.clientes.ui.login.recoverpassword.stepone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class RecoverPasswordStepOneFragment_ViewBinding implements Unbinder {
    private RecoverPasswordStepOneFragment target;

    /**
     * Holds the submit button so unbind can remove its click listener.
     */
    private View view2131361888;

    @UiThread
    public RecoverPasswordStepOneFragment_ViewBinding(final RecoverPasswordStepOneFragment target, View source) {
        this.target = target;

        View view;
        target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.btnReceiveEmail, "method 'onReceiveEmailClick'");
        view2131361888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onReceiveEmailClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecoverPasswordStepOneFragment target = this.target;
        // A second unbind throws instead of running again on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputEmail = null;

        // Removing the listener stops a late click from calling into a fragment whose fields are
        // already null.
        view2131361888.setOnClickListener(null);
        view2131361888 = null;
    }
}

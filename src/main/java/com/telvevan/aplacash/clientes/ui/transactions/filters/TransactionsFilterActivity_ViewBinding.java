/*
 * Connects TransactionsFilterActivity's annotated fields to the matching views in its layout and
 * sends btnSubmit clicks to onSubmitClick. ButterKnife.bind(this) in the activity ends up in the
 * one-argument constructor. unbind undoes everything: it clears the fields and removes the click
 * listener so nothing keeps a reference to the activity.
 */
package com.telvevan.aplacash.clientes.ui.transactions.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class TransactionsFilterActivity_ViewBinding implements Unbinder {
    private TransactionsFilterActivity target;

    private View view2131361897;

    @UiThread
    public TransactionsFilterActivity_ViewBinding(TransactionsFilterActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionsFilterActivity_ViewBinding(final TransactionsFilterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is missing or the view has another type.
        // The quoted description names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.inputKeywords = Utils.findRequiredViewAsType(source, R.id.inputKeywords, "field 'inputKeywords'", TextInputEditText.class);
        target.spinnerExtensions = Utils.findRequiredViewAsType(source, R.id.spinnerExtensions, "field 'spinnerExtensions'", AppCompatSpinner.class);
        target.spinnerInterval = Utils.findRequiredViewAsType(source, R.id.spinnerInterval, "field 'spinnerInterval'", AppCompatSpinner.class);
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinnerType, "field 'spinnerType'", AppCompatSpinner.class);
        target.spinnerStatus = Utils.findRequiredViewAsType(source, R.id.spinnerStatus, "field 'spinnerStatus'", AppCompatSpinner.class);
        // The layout id is spelled swithShowCanceled while the field is switchShowCanceled; the
        // lookup uses the id as it stands.
        target.switchShowCanceled = Utils.findRequiredViewAsType(source, R.id.swithShowCanceled, "field 'switchShowCanceled'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
        // Kept so unbind can later remove this listener.
        view2131361897 = view;
        // DebouncingOnClickListener drops quick repeat clicks, so one tap gives one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionsFilterActivity target = this.target;
        // A second unbind call fails here, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.inputKeywords = null;
        target.spinnerExtensions = null;
        target.spinnerInterval = null;
        target.spinnerType = null;
        target.spinnerStatus = null;
        target.switchShowCanceled = null;

        // Removing the listener drops the anonymous class's hold on the target activity.
        view2131361897.setOnClickListener(null);
        view2131361897 = null;
    }
}

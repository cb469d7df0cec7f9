/*
 * Connects LbDecidirActivity's annotated fields to views in its layout and wires the submit button
 * to onSubmitClick; unbind undoes all of it. The one-argument constructor searches from the
 * window's decor view. The two-argument constructor does the lookups and assigns directly into the
 * activity's package-visible fields.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.decidir;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class LbDecidirActivity_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; null afterwards marks the binding as released.
     */
    private LbDecidirActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View viewBtnSubmit;

    @UiThread
    public LbDecidirActivity_ViewBinding(LbDecidirActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LbDecidirActivity_ViewBinding(final LbDecidirActivity target, View source)
    {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here instead of
        // leaving a null field. The quoted text names the member in that failure message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
        target.imageCardBrand = Utils.findRequiredViewAsType(source, R.id.imageCardBrand, "field 'imageCardBrand'", ImageView.class);
        target.inputCardNumber = Utils.findRequiredViewAsType(source, R.id.inputCardNumber, "field 'inputCardNumber'", TextInputEditText.class);
        target.inputExpirationMonth = Utils.findRequiredViewAsType(source, R.id.inputExpirationMonth, "field 'inputExpirationMonth'", TextView.class);
        target.inputExpirationYear = Utils.findRequiredViewAsType(source, R.id.inputExpirationYear, "field 'inputExpirationYear'", TextView.class);
        target.inputCvv = Utils.findRequiredViewAsType(source, R.id.inputCvv, "field 'inputCvv'", TextInputEditText.class);
        target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", TextInputEditText.class);
        target.spinnerDocumentType = Utils.findRequiredViewAsType(source, R.id.spinnerDocumentType, "field 'spinnerDocumentType'", Spinner.class);
        target.inputDni = Utils.findRequiredViewAsType(source, R.id.inputDni, "field 'inputDni'", TextInputEditText.class);
        target.spinnerCard = Utils.findRequiredViewAsType(source, R.id.spinnerCard, "field 'spinnerCard'", Spinner.class);
        target.spinnerInstallments = Utils.findRequiredViewAsType(source, R.id.spinnerInstallments, "field 'spinnerInstallments'", Spinner.class);

        viewBtnSubmit = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
        // The debouncing listener drops repeated clicks in quick succession, so a double tap does
        // not call onSubmitClick twice.
        viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LbDecidirActivity target = this.target;
        // unbind may run only once; a second call throws instead of clearing again.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field and the listener stops the activity from holding on to its views
        // after unbinding.
        target.toolbar = null;
        target.labelAmount = null;
        target.imageCardBrand = null;
        target.inputCardNumber = null;
        target.inputExpirationMonth = null;
        target.inputExpirationYear = null;
        target.inputCvv = null;
        target.inputName = null;
        target.spinnerDocumentType = null;
        target.inputDni = null;
        target.spinnerCard = null;
        target.spinnerInstallments = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}

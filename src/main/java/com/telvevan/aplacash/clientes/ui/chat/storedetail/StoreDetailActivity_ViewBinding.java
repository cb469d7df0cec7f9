/*
 * Wires the activity's annotated view fields to views in its layout. Each field is looked up by
 * resource id, cast to its declared type and assigned directly on the activity, so those fields
 * must not be private. unbind reverses this by nulling every field, and a binding can be cleared
 * only once.
 */
package com.telvevan.aplacash.clientes.ui.chat.storedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {
    private StoreDetailActivity target;

    @UiThread
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
        // Searches the whole window decor view, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
        this.target = target;

        // A lookup that finds no view fails at once with an error naming the field, so a missing
        // layout id surfaces at bind time rather than as a later null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.layoutImages = Utils.findRequiredView(source, R.id.layoutImages, "field 'layoutImages'");
        target.slideImages = Utils.findRequiredViewAsType(source, R.id.slideImages, "field 'slideImages'", ViewPager.class);
        target.labelSlideIndicator = Utils.findRequiredViewAsType(source, R.id.labelSlideIndicator, "field 'labelSlideIndicator'", TextView.class);
        target.labelImageDescription = Utils.findRequiredViewAsType(source, R.id.labelImageDescription, "field 'labelImageDescription'", TextView.class);
        target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
        target.labelAlias = Utils.findRequiredViewAsType(source, R.id.labelAlias, "field 'labelAlias'", TextView.class);
        target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
        target.labelPhoneNumber = Utils.findRequiredViewAsType(source, R.id.labelPhoneNumber, "field 'labelPhoneNumber'", TextView.class);
        target.labelLocality = Utils.findRequiredViewAsType(source, R.id.labelLocality, "field 'labelLocality'", TextView.class);
        target.labelAddress = Utils.findRequiredViewAsType(source, R.id.labelAddress, "field 'labelAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreDetailActivity target = this.target;
        // Clearing target first makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.layoutImages = null;
        target.slideImages = null;
        target.labelSlideIndicator = null;
        target.labelImageDescription = null;
        target.labelName = null;
        target.labelAlias = null;
        target.labelEmail = null;
        target.labelPhoneNumber = null;
        target.labelLocality = null;
        target.labelAddress = null;
    }
}

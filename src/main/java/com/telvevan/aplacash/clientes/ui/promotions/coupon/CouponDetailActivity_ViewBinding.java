/*
 * Connects CouponDetailActivity's annotated fields and its copy-button click to views in a layout,
 * and undoes that in unbind. The constructor looks up each view by id, cast to the field's type,
 * and keeps the button so unbind can detach its listener. After unbind the target's view fields
 * are null, and a second unbind throws.
 */
package com.telvevan.aplacash.clientes.ui.promotions.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  private View view2131361872;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // With no explicit source, views are searched under the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelStoreName = Utils.findRequiredViewAsType(source, R.id.labelStoreName, "field 'labelStoreName'", TextView.class);
    target.labelPromotion = Utils.findRequiredViewAsType(source, R.id.labelPromotion, "field 'labelPromotion'", TextView.class);
    target.labelBeneficiary = Utils.findRequiredViewAsType(source, R.id.labelBeneficiary, "field 'labelBeneficiary'", TextView.class);
    target.labelCode = Utils.findRequiredViewAsType(source, R.id.labelCode, "field 'labelCode'", TextView.class);
    target.labelValidityDate = Utils.findRequiredViewAsType(source, R.id.labelValidityDate, "field 'labelValidityDate'", TextView.class);
    target.labelValidDays = Utils.findRequiredViewAsType(source, R.id.labelValidDays, "field 'labelValidDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCopyCode, "method 'onCopyCodeClick'");
    // Kept so unbind can remove the listener, which holds a reference to the activity.
    view2131361872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyCodeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // Clearing target first makes any repeated unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.labelStoreName = null;
    target.labelPromotion = null;
    target.labelBeneficiary = null;
    target.labelCode = null;
    target.labelValidityDate = null;
    target.labelValidDays = null;

    view2131361872.setOnClickListener(null);
    view2131361872 = null;
  }
}

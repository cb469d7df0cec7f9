/*
 * Connects PromotionDetailActivity's annotated fields and its generate-coupon click to views in a
 * layout, and undoes that in unbind. The constructor looks up every field's view by id, cast to
 * the field's type where one is declared. It keeps the button so its listener can be removed later
 * and routes the button's clicks through a DebouncingOnClickListener to onGenerateCouponClick.
 * unbind nulls every field set here and detaches the listener; it may be called only once.
 */
package com.telvevan.aplacash.clientes.ui.promotions.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.common.TagsCollectionView;

public class PromotionDetailActivity_ViewBinding implements Unbinder {
  private PromotionDetailActivity target;

  private View view2131361878;

  @UiThread
  public PromotionDetailActivity_ViewBinding(PromotionDetailActivity target) {
    // The decor view covers the whole window, so this binding needs setContentView to have run
    // first, or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionDetailActivity_ViewBinding(final PromotionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageStore = Utils.findRequiredViewAsType(source, R.id.imageStore, "field 'imageStore'", ImageView.class);
    target.labelStoreName = Utils.findRequiredViewAsType(source, R.id.labelStoreName, "field 'labelStoreName'", TextView.class);
    target.labelPromotion = Utils.findRequiredViewAsType(source, R.id.labelPromotion, "field 'labelPromotion'", TextView.class);
    // The layout fields are bound as plain View, so any view type fits them; the label, image and
    // tag fields must match their declared class or the lookup throws.
    target.layoutDiscount = Utils.findRequiredView(source, R.id.layoutDiscount, "field 'layoutDiscount'");
    target.labelDiscount = Utils.findRequiredViewAsType(source, R.id.labelDiscount, "field 'labelDiscount'", TextView.class);
    target.layoutRefund = Utils.findRequiredView(source, R.id.layoutRefund, "field 'layoutRefund'");
    target.labelRefund = Utils.findRequiredViewAsType(source, R.id.labelRefund, "field 'labelRefund'", TextView.class);
    target.labelValidityDate = Utils.findRequiredViewAsType(source, R.id.labelValidityDate, "field 'labelValidityDate'", TextView.class);
    target.labelValidDays = Utils.findRequiredViewAsType(source, R.id.labelValidDays, "field 'labelValidDays'", TextView.class);
    // The layout must hold a TagsCollectionView here, the class the activity calls setGravity and
    // setItems on.
    target.tagsAvailableDays = Utils.findRequiredViewAsType(source, R.id.tagsAvailableDays, "field 'tagsAvailableDays'", TagsCollectionView.class);
    target.layoutObservations = Utils.findRequiredView(source, R.id.layoutObservations, "field 'layoutObservations'");
    target.labelObservations = Utils.findRequiredViewAsType(source, R.id.labelObservations, "field 'labelObservations'", TextView.class);
    target.labelPurchaseDiscount = Utils.findRequiredViewAsType(source, R.id.labelPurchaseDiscount, "field 'labelPurchaseDiscount'", TextView.class);
    target.labelDayDiscount = Utils.findRequiredViewAsType(source, R.id.labelDayDiscount, "field 'labelDayDiscount'", TextView.class);
    target.labelPurchaseRefund = Utils.findRequiredViewAsType(source, R.id.labelPurchaseRefund, "field 'labelPurchaseRefund'", TextView.class);
    target.labelDayRefund = Utils.findRequiredViewAsType(source, R.id.labelDayRefund, "field 'labelDayRefund'", TextView.class);
    target.layoutGenerateCoupon = Utils.findRequiredView(source, R.id.layoutGenerateCoupon, "field 'layoutGenerateCoupon'");
    // The button has no field of its own; only its click is bound, and the quoted text names the
    // handler in a lookup error.
    view = Utils.findRequiredView(source, R.id.btnGenerateCoupon, "method 'onGenerateCouponClick'");
    view2131361878 = view;
    // DebouncingOnClickListener filters clicks that arrive too close together before calling
    // doClick, so a quick double tap does not open the confirmation dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenerateCouponClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionDetailActivity target = this.target;
    // A second call finds target null and throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageStore = null;
    target.labelStoreName = null;
    target.labelPromotion = null;
    target.layoutDiscount = null;
    target.labelDiscount = null;
    target.layoutRefund = null;
    target.labelRefund = null;
    target.labelValidityDate = null;
    target.labelValidDays = null;
    target.tagsAvailableDays = null;
    target.layoutObservations = null;
    target.labelObservations = null;
    target.labelPurchaseDiscount = null;
    target.labelDayDiscount = null;
    target.labelPurchaseRefund = null;
    target.labelDayRefund = null;
    target.layoutGenerateCoupon = null;

    // Removing the listener drops the anonymous class's reference to the old activity, so the
    // button no longer keeps that activity reachable.
    view2131361878.setOnClickListener(null);
    view2131361878 = null;
  }
}

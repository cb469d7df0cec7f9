/*
 * Assigns the three view fields of a PromotionsAdapter.ViewHolderItem from views under a row's
 * root view, and clears them again in unbind.
 */
package com.telvevan.aplacash.clientes.ui.promotions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class PromotionsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private PromotionsAdapter.ViewHolderItem target;

  @UiThread
  public PromotionsAdapter$ViewHolderItem_ViewBinding(PromotionsAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not the expected type;
    // labelPromotion is taken from the labelPromotionDescription id.
    target.imagePromotionStore = Utils.findRequiredViewAsType(source, R.id.imagePromotionStore, "field 'imagePromotionStore'", ImageView.class);
    target.labelStoreName = Utils.findRequiredViewAsType(source, R.id.labelStoreName, "field 'labelStoreName'", TextView.class);
    target.labelPromotion = Utils.findRequiredViewAsType(source, R.id.labelPromotionDescription, "field 'labelPromotion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsAdapter.ViewHolderItem target = this.target;
    // unbind can run only once; because target is cleared, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePromotionStore = null;
    target.labelStoreName = null;
    target.labelPromotion = null;
  }
}

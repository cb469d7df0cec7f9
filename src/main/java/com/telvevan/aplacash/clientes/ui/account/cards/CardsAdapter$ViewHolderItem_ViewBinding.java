/*
 * Binds a card row's views. The constructor looks up each required view under the row's root and
 * assigns it to the holder's fields, throwing if a view is missing or of the wrong type. unbind
 * clears those fields and fails if the bindings were already cleared. No click handlers are bound
 * here; the holder sets its listeners itself in bindViews.
 */
package com.telvevan.aplacash.clientes.ui.account.cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class CardsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private CardsAdapter.ViewHolderItem target;

  @UiThread
  public CardsAdapter$ViewHolderItem_ViewBinding(CardsAdapter.ViewHolderItem target, View source) {
    this.target = target;

    target.imageCardBrand = Utils.findRequiredViewAsType(source, R.id.imageCardBrand, "field 'imageCardBrand'", ImageView.class);
    target.labelCardNumber = Utils.findRequiredViewAsType(source, R.id.labelCardNumber, "field 'labelCardNumber'", TextView.class);
    target.labelCardEmisor = Utils.findRequiredViewAsType(source, R.id.labelCardEmisor, "field 'labelCardEmisor'", TextView.class);
    target.labelFavorite = Utils.findRequiredViewAsType(source, R.id.labelFavorite, "field 'labelFavorite'", TextView.class);
    target.labelSavedData = Utils.findRequiredViewAsType(source, R.id.labelSavedData, "field 'labelSavedData'", TextView.class);
    // btnMenu is looked up as a plain View, so any view type in the layout is accepted.
    target.btnMenu = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardsAdapter.ViewHolderItem target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCardBrand = null;
    target.labelCardNumber = null;
    target.labelCardEmisor = null;
    target.labelFavorite = null;
    target.labelSavedData = null;
    target.btnMenu = null;
  }
}

/*
 * Fills a ViewHolderItem's name, email, status and menu fields from one inflated row view. unbind
 * clears the same fields again and may be called only once.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class ExtensionsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private ExtensionsAdapter.ViewHolderItem target;

  @UiThread
  public ExtensionsAdapter$ViewHolderItem_ViewBinding(ExtensionsAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
    // The status label field is filled from the view with id labelFavorite, so the row layout must
    // contain that id.
    target.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelFavorite, "field 'labelStatus'", TextView.class);
    target.btnMenu = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionsAdapter.ViewHolderItem target = this.target;
    // Throws if bindings were already cleared, which keeps a second unbind from going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;
    target.labelEmail = null;
    target.labelStatus = null;
    target.btnMenu = null;
  }
}

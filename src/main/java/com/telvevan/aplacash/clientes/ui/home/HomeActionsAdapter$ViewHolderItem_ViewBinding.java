/*
 * Wires the four views of one home-action row into the holder's fields by resource id, and clears
 * them again on unbind. A missing view makes the constructor throw. unbind works once; a second
 * call throws because target is already null.
 */
package com.telvevan.aplacash.clientes.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class HomeActionsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private HomeActionsAdapter.ViewHolderItem target;

  @UiThread
  public HomeActionsAdapter$ViewHolderItem_ViewBinding(HomeActionsAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // Each lookup fails fast with the quoted field name in its message if the view is missing or,
    // for the typed lookups, is of another class.
    target.labelTitle = Utils.findRequiredViewAsType(source, R.id.labelTitle, "field 'labelTitle'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
    target.viewBadge = Utils.findRequiredView(source, R.id.viewBadge, "field 'viewBadge'");
    target.labelBadgeCount = Utils.findRequiredViewAsType(source, R.id.labelBadgeCount, "field 'labelBadgeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActionsAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind trips the check above.
    this.target = null;

    target.labelTitle = null;
    target.imageIcon = null;
    target.viewBadge = null;
    target.labelBadgeCount = null;
  }
}

/*
 * Binds the four views of a favorite-person row onto the view holder's fields by resource id,
 * failing if a required view is missing from the row layout. unbind nulls those fields again. The
 * binding keeps its target only until the first unbind.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class FavoritePeopleAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private FavoritePeopleAdapter.ViewHolderItem target;

  @UiThread
  public FavoritePeopleAdapter$ViewHolderItem_ViewBinding(FavoritePeopleAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
    target.btnMenu = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritePeopleAdapter.ViewHolderItem target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.labelName = null;
    target.labelEmail = null;
    target.btnMenu = null;
  }
}

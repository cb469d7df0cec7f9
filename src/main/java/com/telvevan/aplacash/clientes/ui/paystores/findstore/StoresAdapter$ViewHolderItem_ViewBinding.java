/*
 * Binds a store row's avatar image and its name and email labels to StoresAdapter.ViewHolderItem,
 * and clears them on unbind. The constructor fills the three fields; unbind nulls them and may run
 * only once.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class StoresAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private StoresAdapter.ViewHolderItem target;

  @UiThread
  public StoresAdapter$ViewHolderItem_ViewBinding(StoresAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // All three ids are required, so list_item_store must contain them or binding the row throws.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresAdapter.ViewHolderItem target = this.target;
    // Clearing target first turns a second unbind into an exception rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.labelName = null;
    target.labelEmail = null;
  }
}

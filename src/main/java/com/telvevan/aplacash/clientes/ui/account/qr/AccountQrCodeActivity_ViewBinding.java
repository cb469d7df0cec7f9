/*
 * Wires the QR screen's views to its activity. The constructor looks up the toolbar and the QR
 * image by id, stores them in the activity's fields, and hooks the share button to onShareClick.
 * unbind later undoes all of this, and the kept share button view lets it detach that listener.
 */
package com.telvevan.aplacash.clientes.ui.account.qr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class AccountQrCodeActivity_ViewBinding implements Unbinder {
  private AccountQrCodeActivity target;

  private View view2131361893;

  @UiThread
  public AccountQrCodeActivity_ViewBinding(AccountQrCodeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountQrCodeActivity_ViewBinding(final AccountQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.imageQrCode, "field 'imageQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShareClick'");
    view2131361893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountQrCodeActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageQrCode = null;

    view2131361893.setOnClickListener(null);
    view2131361893 = null;
  }
}

/*
 * Connects EditAccountActivity to its layout. The constructor finds the toolbar and the four edit
 * buttons under the given root view and stores the toolbar in the activity's field. It also gives
 * each button a click listener that calls the matching activity handler. The button views are kept
 * in fields so unbind can detach their listeners and drop every reference; a binding can be
 * unbound only once.
 */
package com.telvevan.aplacash.clientes.ui.account.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class EditAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it as the sign that the bindings are
   * still live.
   */
  private EditAccountActivity target;

  /**
   * These view fields exist only so unbind can reach the buttons again; the constructor decides
   * which button each one holds.
   */
  private View view2131361866;

  private View view2131361873;

  private View view2131361874;

  private View view2131361875;

  @UiThread
  public EditAccountActivity_ViewBinding(EditAccountActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAccountActivity_ViewBinding(final EditAccountActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw IllegalStateException, naming the field or method in the
    // message, when an id is missing from the layout. A bad layout therefore fails at bind time
    // and doesn't surface later as a null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnEditEmail, "method 'onEditEmailClick'");
    view2131361873 = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so a double tap doesn't start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditPhone, "method 'onEditPhoneClick'");
    view2131361875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'onChangePasswordClick'");
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditNickname, "method 'onEditNicknameClick'");
    view2131361874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNicknameClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAccountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131361875.setOnClickListener(null);
    view2131361875 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
    view2131361874.setOnClickListener(null);
    view2131361874 = null;
  }
}

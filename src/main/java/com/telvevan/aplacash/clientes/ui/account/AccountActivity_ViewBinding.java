/*
 * ButterKnife binder for AccountActivity. The constructor finds each required view by id under the
 * source view, stores it in the activity's field, and wraps each clickable view's handler in a
 * DebouncingOnClickListener. It also keeps the clickable views in its own fields so unbind can
 * remove their listeners later. unbind works only once: it clears target first, then nulls every
 * field it set on the activity and removes every listener.
 */
package com.telvevan.aplacash.clientes.ui.account;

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

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its click listener.
   */
  private View view7f0b0066;

  private View view7f0b0071;

  private View view7f0b0079;

  private View view7f0b0077;

  private View view7f0b0076;

  private View view7f0b007a;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
    target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    // Plain View fields are only looked up, with no type check.
    target.layoutEditAccount = Utils.findRequiredView(source, R.id.layoutEditAccount, "field 'layoutEditAccount'");
    target.layoutAdminCards = Utils.findRequiredView(source, R.id.layoutAdminCards, "field 'layoutAdminCards'");
    target.layoutAdminExtensions = Utils.findRequiredView(source, R.id.layoutAdminExtensions, "field 'layoutAdminExtensions'");
    target.layoutLimits = Utils.findRequiredView(source, R.id.layoutLimits, "field 'layoutLimits'");
    // The method description names the handler in the error if layoutAvatar is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.layoutAvatar, "method 'onAvatarClicked'");
    view7f0b0066 = view;
    // The debouncing listener ignores further clicks until it turns itself back on after a click,
    // so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdminAccount, "method 'onAdminAccountClick'");
    view7f0b0071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdminAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdminCards, "method 'onAdminCardsClick'");
    view7f0b0079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdminCardsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdminExtensions, "method 'onAdminExtensionsClick'");
    view7f0b0077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdminExtensionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccountLimits, "method 'onAccountLimitsClick'");
    view7f0b0076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountLimitsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQrCode, "method 'onQrCodeClick'");
    view7f0b007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrCodeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so an unbind that fails partway still marks the bindings as
    // gone.
    this.target = null;

    target.toolbar = null;
    target.labelName = null;
    target.labelEmail = null;
    target.labelBalance = null;
    target.imageAvatar = null;
    target.layoutEditAccount = null;
    target.layoutAdminCards = null;
    target.layoutAdminExtensions = null;
    target.layoutLimits = null;

    // Removing each listener lets go of the anonymous class that refers to the activity.
    view7f0b0066.setOnClickListener(null);
    view7f0b0066 = null;
    view7f0b0071.setOnClickListener(null);
    view7f0b0071 = null;
    view7f0b0079.setOnClickListener(null);
    view7f0b0079 = null;
    view7f0b0077.setOnClickListener(null);
    view7f0b0077 = null;
    view7f0b0076.setOnClickListener(null);
    view7f0b0076 = null;
    view7f0b007a.setOnClickListener(null);
    view7f0b007a = null;
  }
}

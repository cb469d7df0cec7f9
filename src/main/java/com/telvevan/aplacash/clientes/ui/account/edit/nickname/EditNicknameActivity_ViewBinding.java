/*
 * Connects EditNicknameActivity to its layout. The constructor finds the toolbar, the nickname
 * field and the submit button under the given root, assigns them to the activity's fields, and
 * routes button clicks to onSubmitClick through a debouncing listener. Each lookup is required, so
 * a missing id or a view of another class fails at bind time instead of leaving a null field.
 * unbind reverses all of this and may run only once.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.nickname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class EditNicknameActivity_ViewBinding implements Unbinder {
  private EditNicknameActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view2131361897;

  @UiThread
  public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputNickname = Utils.findRequiredViewAsType(source, R.id.inputNickname, "field 'inputNickname'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view2131361897 = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap calls onSubmitClick
    // once and opens a single password dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNicknameActivity target = this.target;
    // A second unbind fails fast here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputNickname = null;

    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}

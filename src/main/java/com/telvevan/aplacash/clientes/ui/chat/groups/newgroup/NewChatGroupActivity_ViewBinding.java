/*
 * Binds the toolbar and name field of NewChatGroupActivity and sends submit-button clicks to
 * onSubmitClick. unbind clears the fields and removes the click listener.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.newgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class NewChatGroupActivity_ViewBinding implements Unbinder {
  private NewChatGroupActivity target;

  private View btnSubmitView;

  /**
   * With no root view given, lookups start from the window's decor view.
   */
  @UiThread
  public NewChatGroupActivity_ViewBinding(NewChatGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewChatGroupActivity_ViewBinding(final NewChatGroupActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    btnSubmitView = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate submit calls.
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
    NewChatGroupActivity target = this.target;
    // Calling unbind twice fails, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputName = null;

    // The listener is removed so the button stops calling into the activity after unbind.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

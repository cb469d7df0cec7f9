/*
 * Connects the activity's annotated fields to the views of its layout and routes taps on btnSubmit
 * to onSubmitClick; unbind reverses both so the views no longer point at the activity. Lookups
 * fail at construction if a required view is missing or has the wrong type.
 */
package com.telvevan.aplacash.clientes.ui.login.terms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class AcceptTermsActivity_ViewBinding implements Unbinder {
  private AcceptTermsActivity target;

  private View btnSubmitView;

  @UiThread
  public AcceptTermsActivity_ViewBinding(AcceptTermsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptTermsActivity_ViewBinding(final AcceptTermsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.labelTermsAndConditions, "field 'labelTermsAndConditions'", TextView.class);
    target.checkAcceptTerms = Utils.findRequiredViewAsType(source, R.id.checkAcceptTerms, "field 'checkAcceptTerms'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    btnSubmitView = view;
    // The debouncing listener drops repeat taps arriving before it resets, so a quick double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptTermsActivity target = this.target;
    // target is cleared right after this check, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.labelName = null;
    target.labelTermsAndConditions = null;
    target.checkAcceptTerms = null;

    // Removing the listener drops the button's reference to the activity, held through the
    // anonymous listener.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

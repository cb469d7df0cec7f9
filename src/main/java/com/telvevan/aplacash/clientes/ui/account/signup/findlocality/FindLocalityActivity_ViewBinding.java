/*
 * Binds FindLocalityActivity's view fields and the clear-search click by looking up each view id
 * in a source view, throwing if a view is missing or of the wrong type. The single-argument
 * constructor uses the window's decor view as that source. unbind nulls every bound field and
 * detaches the click listener, and a second call throws.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.findlocality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class FindLocalityActivity_ViewBinding implements Unbinder {
  private FindLocalityActivity target;

  /**
   * Keeps the clear-search button so unbind can remove the click listener it was given.
   */
  private View view2131361869;

  @UiThread
  public FindLocalityActivity_ViewBinding(FindLocalityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindLocalityActivity_ViewBinding(final FindLocalityActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputLocality = Utils.findRequiredViewAsType(source, R.id.inputLocality, "field 'inputLocality'", EditText.class);
    target.listLocalities = Utils.findRequiredViewAsType(source, R.id.listLocalities, "field 'listLocalities'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnClearSearch, "field 'btnClearSearch' and method 'onClearSearchClick'");
    target.btnClearSearch = view;
    view2131361869 = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to
    // onClearSearchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindLocalityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.inputLocality = null;
    target.listLocalities = null;
    target.progressBar = null;
    target.btnClearSearch = null;

    view2131361869.setOnClickListener(null);
    view2131361869 = null;
  }
}

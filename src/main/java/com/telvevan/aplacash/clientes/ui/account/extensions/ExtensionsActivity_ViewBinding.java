/*
 * Connects ExtensionsActivity's view fields to the views in its layout and wires the add button to
 * onAddExtensionClick. The constructor fills every field from a source view; unbind later clears
 * those fields and the button's click listener. unbind may run only once, after construction.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class ExtensionsActivity_ViewBinding implements Unbinder {
  private ExtensionsActivity target;

  private View view2131361858;

  @UiThread
  public ExtensionsActivity_ViewBinding(ExtensionsActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionsActivity_ViewBinding(final ExtensionsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listExtensions = Utils.findRequiredViewAsType(source, R.id.listExtensions, "field 'listExtensions'", RecyclerView.class);
    // The add button is looked up once and serves both as the field and as the view that gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnAddExtension, "field 'btnAddExtension' and method 'onAddExtensionClick'");
    target.btnAddExtension = Utils.castView(view, R.id.btnAddExtension, "field 'btnAddExtension'", FloatingActionButton.class);
    view2131361858 = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, so a quick double tap opens the create screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddExtensionClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionsActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listExtensions = null;
    target.btnAddExtension = null;
    target.progressBar = null;
    target.emptyView = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view reference.
    view2131361858.setOnClickListener(null);
    view2131361858 = null;
  }
}

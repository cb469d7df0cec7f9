/*
 * Binds StoresFragment's keyword field and submit button on top of the base list bindings, routing
 * button clicks to onSubmitClick. unbind clears this class's bindings first and then the base
 * ones.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore.all;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.paystores.findstore.BaseStoresListFragment_ViewBinding;

public class StoresFragment_ViewBinding extends BaseStoresListFragment_ViewBinding {
  private StoresFragment target;

  private View view2131361897;

  @UiThread
  public StoresFragment_ViewBinding(final StoresFragment target, View source) {
    // The base binding fills the list, progress and empty-view fields before this class adds its
    // own.
    super(target, source);

    this.target = target;

    target.inputKeywords = Utils.findRequiredViewAsType(source, R.id.inputKeywords, "field 'inputKeywords'", AppCompatEditText.class);
    view2131361897 = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    // Butter Knife's debouncing listener ignores repeated clicks that arrive too close together,
    // so a double tap starts one search.
    view2131361897.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    StoresFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputKeywords = null;

    // Removing the listener stops clicks from calling a fragment whose bindings are gone.
    view2131361897.setOnClickListener(null);
    view2131361897 = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}

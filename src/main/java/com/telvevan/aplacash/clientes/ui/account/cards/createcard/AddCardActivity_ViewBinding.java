/*
 * Connects an AddCardActivity to its layout. The constructor looks up each view by id into the
 * activity's fields and routes btnSubmit clicks to onSubmitClick, and unbind undoes all of it.
 */
package com.telvevan.aplacash.clientes.ui.account.cards.createcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private AddCardActivity target;

  /**
   * Keeps the submit button so unbind can remove its click listener.
   */
  private View view2131361897;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the layout or the view has another type, so a
    // layout mismatch fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageCardBrand = Utils.findRequiredViewAsType(source, R.id.imageCardBrand, "field 'imageCardBrand'", ImageView.class);
    target.inputCardNumber = Utils.findRequiredViewAsType(source, R.id.inputCardNumber, "field 'inputCardNumber'", TextInputEditText.class);
    target.inputCvv = Utils.findRequiredViewAsType(source, R.id.inputCvv, "field 'inputCvv'", TextInputEditText.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", TextInputEditText.class);
    target.inputDni = Utils.findRequiredViewAsType(source, R.id.inputDni, "field 'inputDni'", TextInputEditText.class);
    target.spinnerEmisor = Utils.findRequiredViewAsType(source, R.id.spinnerEmisor, "field 'spinnerEmisor'", AppCompatSpinner.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", AppCompatSpinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinnerYear, "field 'spinnerYear'", AppCompatSpinner.class);
    target.checkFavorite = Utils.findRequiredViewAsType(source, R.id.checkFavorite, "field 'checkFavorite'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view2131361897 = view;
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a quick
    // double tap does not submit twice.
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
    AddCardActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the click listener drops every reference between the activity and its
    // views.
    target.toolbar = null;
    target.imageCardBrand = null;
    target.inputCardNumber = null;
    target.inputCvv = null;
    target.inputName = null;
    target.inputDni = null;
    target.spinnerEmisor = null;
    target.spinnerMonth = null;
    target.spinnerYear = null;
    target.checkFavorite = null;

    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}

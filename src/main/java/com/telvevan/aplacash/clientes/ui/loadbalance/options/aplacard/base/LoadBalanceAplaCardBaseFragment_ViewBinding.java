/*
 * Binds the fragment's view fields to views in an inflated tree and wires the submit button to
 * onSubmitClick; unbind undoes both. The constructor looks up every id with ButterKnife's
 * required-view helpers, which throw IllegalStateException when a view is missing or of the wrong
 * type, naming the field in the message. The submit button is kept in its own field so unbind can
 * remove its click listener after the fragment's fields are cleared. One instance serves a single
 * binding: a second unbind throws.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Holds the fragment only between construction and unbind; target becomes null in unbind.
 */
public class LoadBalanceAplaCardBaseFragment_ViewBinding implements Unbinder {
  private LoadBalanceAplaCardBaseFragment target;

  /**
   * Keeps the submit button itself, since target.btnSubmit is nulled during unbind but the
   * listener still has to be removed from this view.
   */
  private View view2131361897;

  @UiThread
  public LoadBalanceAplaCardBaseFragment_ViewBinding(final LoadBalanceAplaCardBaseFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted strings are used only in the exception message when a lookup fails, so a missing
    // view reports which field could not be bound.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    // Fields declared as plain View need no type check, so findRequiredView is used without a
    // cast.
    target.layoutNewCard = Utils.findRequiredView(source, R.id.layoutNewCard, "field 'layoutNewCard'");
    target.spinnerEmisor = Utils.findRequiredViewAsType(source, R.id.spinnerEmisor, "field 'spinnerEmisor'", AppCompatSpinner.class);
    target.imageCardBrand = Utils.findRequiredViewAsType(source, R.id.imageCardBrand, "field 'imageCardBrand'", ImageView.class);
    target.inputCardNumber = Utils.findRequiredViewAsType(source, R.id.inputCardNumber, "field 'inputCardNumber'", TextInputEditText.class);
    target.layoutExistingCard = Utils.findRequiredView(source, R.id.layoutExistingCard, "field 'layoutExistingCard'");
    target.spinnerCard = Utils.findRequiredViewAsType(source, R.id.spinnerCard, "field 'spinnerCard'", AppCompatSpinner.class);
    target.layoutCardInfo = Utils.findRequiredView(source, R.id.layoutCardInfo, "field 'layoutCardInfo'");
    target.inputCvv = Utils.findRequiredViewAsType(source, R.id.inputCvv, "field 'inputCvv'", TextInputEditText.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", TextInputEditText.class);
    target.inputDni = Utils.findRequiredViewAsType(source, R.id.inputDni, "field 'inputDni'", TextInputEditText.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", AppCompatSpinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinnerYear, "field 'spinnerYear'", AppCompatSpinner.class);
    target.checkFavorite = Utils.findRequiredViewAsType(source, R.id.checkFavorite, "field 'checkFavorite'", AppCompatCheckBox.class);
    target.checkSaveCardInfo = Utils.findRequiredViewAsType(source, R.id.checkSaveCardInfo, "field 'checkSaveCardInfo'", AppCompatCheckBox.class);
    target.layoutInstallments = Utils.findRequiredView(source, R.id.layoutInstallments, "field 'layoutInstallments'");
    target.spinnerInterestInstallment = Utils.findRequiredViewAsType(source, R.id.spinnerInterestInstallment, "field 'spinnerInterestInstallment'", AppCompatSpinner.class);
    target.labelAmountPerInstallment = Utils.findRequiredViewAsType(source, R.id.labelAmountPerInstallment, "field 'labelAmountPerInstallment'", TextView.class);
    target.labelTotalAmount = Utils.findRequiredViewAsType(source, R.id.labelTotalAmount, "field 'labelTotalAmount'", TextView.class);
    // The button is looked up once as a View and then cast, so the same instance backs both the
    // btnSubmit field and the click listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131361897 = view;
    // The debouncing listener ignores a second click that comes before it re-enables itself, so a
    // quick double tap calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so the listener keeps calling the fragment
        // even after this.target is nulled, until unbind removes it.
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadBalanceAplaCardBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared first, so any later unbind call sees null and throws instead of
    // clearing twice.
    this.target = null;

    target.scrollView = null;
    target.labelAmount = null;
    target.layoutNewCard = null;
    target.spinnerEmisor = null;
    target.imageCardBrand = null;
    target.inputCardNumber = null;
    target.layoutExistingCard = null;
    target.spinnerCard = null;
    target.layoutCardInfo = null;
    target.inputCvv = null;
    target.inputName = null;
    target.inputDni = null;
    target.spinnerMonth = null;
    target.spinnerYear = null;
    target.checkFavorite = null;
    target.checkSaveCardInfo = null;
    target.layoutInstallments = null;
    target.spinnerInterestInstallment = null;
    target.labelAmountPerInstallment = null;
    target.labelTotalAmount = null;
    target.btnSubmit = null;

    // Removing the listener breaks the path from the view, through the anonymous listener, to the
    // fragment, so the view no longer holds the fragment.
    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}

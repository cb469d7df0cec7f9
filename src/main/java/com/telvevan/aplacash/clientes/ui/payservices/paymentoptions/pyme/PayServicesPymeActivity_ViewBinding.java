/*
 * Wires PayServicesPymeActivity to its layout with ButterKnife. Five view fields are filled from
 * the source view, and the scan and pay-invoice buttons get click listeners that call the matching
 * activity methods. The two button views are kept here, not on the activity, so unbind can detach
 * their listeners. unbind nulls the target first, so calling it twice throws.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar, barcode input and services list views of PayServicesPymeActivity and
 * wires the scan and pay-invoice buttons; unbind clears every reference and listener.
 */
public class PayServicesPymeActivity_ViewBinding implements Unbinder {
  private PayServicesPymeActivity target;

  /**
   * Held only so that unbind can remove the listeners set in the constructor.
   */
  private View btnScanBarcodeView;
  private View btnPayInvoiceView;

  @UiThread
  public PayServicesPymeActivity_ViewBinding(PayServicesPymeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayServicesPymeActivity_ViewBinding(final PayServicesPymeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputBarcode = Utils.findRequiredViewAsType(source, R.id.inputBarcode, "field 'inputBarcode'", TextInputEditText.class);
    target.listServices = Utils.findRequiredViewAsType(source, R.id.listServices, "field 'listServices'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // emptyView is bound as a plain View, so any view type in the layout fits.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.btnScanBarcode, "method 'onScanBarcodeClick'");
    btnScanBarcodeView = view;
    // ButterKnife's debouncing listener drops a repeated tap that arrives before the previous one
    // is handled, so a fast double tap starts one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanBarcodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPayInvoice, "method 'onPayInvoiceClick'");
    btnPayInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayInvoiceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayServicesPymeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputBarcode = null;
    target.listServices = null;
    target.progressBar = null;
    target.emptyView = null;

    // Removing the listeners keeps the buttons from calling into the activity after unbind.
    btnScanBarcodeView.setOnClickListener(null);
    btnScanBarcodeView = null;
    btnPayInvoiceView.setOnClickListener(null);
    btnPayInvoiceView = null;
  }
}

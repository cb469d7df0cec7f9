/*
 * Runs the pyme service payment screen. onCreate binds the views, then attaching the presenter
 * loads the services, and the presenter drives progress, the list and navigation back through the
 * view methods here. The adapter reports row taps and its empty or filled state to this activity,
 * which passes taps to the presenter and toggles emptyView. Results come back through
 * onActivityResult, where the payment request code is checked before a barcode scan is parsed.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Service;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction.PayServicesTransactionActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Pyme payments: an invoice is paid from its barcode, typed or scanned; without an invoice, a
 * service is picked from the list. Both go on to PayServicesTransactionActivity, whose OK result
 * (a confirmed payment) closes this screen too.
 */
public class PayServicesPymeActivity extends BaseMvpActivity implements PayServicesPymeMvpView,
        ServicesAdapter.OnServiceClickListener, BaseRecyclerAdapter.OnEmptyStateListener {

    public static final String TAG = "PayServicesPymeActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.inputBarcode)
    TextInputEditText inputBarcode;

    @BindView(R.id.listServices)
    RecyclerView listServices;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.emptyView)
    View emptyView;

    /**
     * Both this and servicesAdapter are created in initVars, which must have run before initViews
     * and onAttach use them.
     */
    private PayServicesPymeMvpPresenter<PayServicesPymeMvpView> presenter;
    private ServicesAdapter servicesAdapter;

    /**
     * The caller's bundle is copied into the intent as extras, so it must not be null.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PayServicesPymeActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since ButterKnife.bind looks the views up in
        // it.
        setContentView(R.layout.activity_pay_services_pyme);
        initViews();
        // Attaching starts the services request, so the views must be bound first.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // The activity is both the row tap listener and the empty state listener, so taps and
        // empty state come back to methods of this class.
        servicesAdapter = new ServicesAdapter(this, this);
        presenter = new PayServicesPymePresenter<>();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
        initServicesList();
    }

    private void initToolbar() {
        toolbar.setTitle(R.string.services_pyme_screen_title);
        setSupportActionBar(toolbar);
        // Navigation goes through onBackPressed, so the toolbar arrow and the system back key
        // leave the screen the same way.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initServicesList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listServices.setLayoutManager(manager);
        listServices.addItemDecoration(new SimpleDividerItemDecoration(this));
        listServices.setAdapter(servicesAdapter);
    }

    @OnClick(R.id.btnScanBarcode)
    public void onScanBarcodeClick() {
        // The result comes back through onActivityResult below.
        new IntentIntegrator(this)
                .setPrompt("Ubica el c\u00f3digo de barras de la factura dentro del rect\u00e1ngulo para escanearlo")
                .initiateScan();
    }

    @OnClick(R.id.btnPayInvoice)
    public void onPayInvoiceClick() {
        App.closeKeyboard(this);
        // Typed text is trimmed first, so an input of only spaces reaches the presenter as an
        // empty string and gets a toast instead of navigation.
        presenter.onBarcodeSubmit(inputBarcode.getText().toString().trim());
    }

    @Override
    public void onServiceClick(Service service) {
        presenter.onServiceClick(service);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Hiding the empty view while loading keeps an unfilled list from looking like an empty
        // result; hideProgress leaves it to the empty state callbacks.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showServices(List<Service> services) {
        // The presenter also calls this with an empty list after a failed load.
        servicesAdapter.setItems(services);
    }

    @Override
    public void navigateToPayServiceWithoutInvoice(Service service) {
        Bundle args = new Bundle();
        // Both routes share REQUEST_CODE, so the single branch in onActivityResult handles their
        // results alike.
        args.putParcelable(PayServicesTransactionActivity.ARG_SERVICE, service);
        startActivityForResult(PayServicesTransactionActivity.newIntent(this, args),
                PayServicesTransactionActivity.REQUEST_CODE);
    }

    @Override
    public void navigateToPayServiceWithInvoice(String barcode) {
        Bundle args = new Bundle();
        args.putString(PayServicesTransactionActivity.ARG_BARCODE, barcode);
        startActivityForResult(PayServicesTransactionActivity.newIntent(this, args),
                PayServicesTransactionActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check comes first so that a payment result is never handed to the scan parser.
        if (requestCode == PayServicesTransactionActivity.REQUEST_CODE) {
            // A confirmed payment ends the flow.
            if (resultCode == RESULT_OK) {
                // Any other result, such as a cancelled payment, keeps this screen open so another
                // invoice or service can be chosen.
                finish();
            }
            return;
        }
        // parseActivityResult answers null for requests that are not a scan, and a null content
        // means the scan was cancelled; both leave the input as it is.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            // A scan only fills the field; the user still taps pay, which trims and checks it like
            // typed text.
            inputBarcode.setText(result.getContents());
        }
    }

    @Override
    public void onAdapterEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }
}

/*
 * Lists service payment options and sends a chosen one to its payment screen. The presenter
 * fetches the options when it is attached and pushes them back through showServicePaymentOptions
 * into the adapter, showing the progress bar while the request runs. A row tap goes from the
 * adapter to onPaymentOptionClick, which opens a description dialog. Confirming the dialog hands
 * the option back to the presenter, which calls one of the two navigate methods. The adapter's
 * empty-state callbacks and showProgress both set the visibility of the empty view.
 */
package com.telvevan.aplacash.clientes.ui.payservices;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.ServicePaymentOption;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.phonerecharge.PayServicesPhoneRechargeActivity;
import com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.PayServicesPymeActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * The activity is the adapter's click and empty-state listener and also the presenter's view, so
 * all three callback paths end here.
 */
public class PayServicesActivity extends BaseMvpActivity implements ServicePaymentOptionsAdapter.OnPaymentOptionClickListener, BaseRecyclerAdapter.OnEmptyStateListener, PayServicesMvpView {

    public static final String TAG = "PayServicesActivity";

    /**
     * Builds an explicit intent for this screen that carries every extra from the given bundle.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PayServicesActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listPaymentOptions)
    RecyclerView listPaymentOptions;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.emptyView)
    View emptyView;

    private ServicePaymentOptionsAdapter paymentOptionsAdapter;

    /**
     * Attached at the end of onCreate and detached in onDestroy.
     */
    private PayServicesMvpPresenter<PayServicesMvpView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews binds the views. The presenter is attached last
        // because attaching starts the fetch, whose subscribe hook calls showProgress on the bound
        // progress bar.
        setContentView(R.layout.activity_pay_services);
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        paymentOptionsAdapter = new ServicePaymentOptionsAdapter(this, this);
        presenter = new PayServicesPresenter<>();
    }

    @Override
    protected void initViews() {
        // Binding must come before the two init calls, which use toolbar and listPaymentOptions.
        ButterKnife.bind(this);
        initToolbar();
        initPaymentOptionsList();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initPaymentOptionsList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listPaymentOptions.setLayoutManager(manager);
        // Tells the RecyclerView that its own size does not change with the adapter contents.
        listPaymentOptions.setHasFixedSize(true);
        listPaymentOptions.addItemDecoration(new SimpleDividerItemDecoration(this));
        listPaymentOptions.setAdapter(paymentOptionsAdapter);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Hides the empty view so it does not show under the spinner; only onAdapterEmpty shows it
        // again.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showServicePaymentOptions(List<ServicePaymentOption> paymentOptionList) {
        // On a failed request the presenter passes an empty list here, so an error ends in the
        // same state as a server that returned no options.
        paymentOptionsAdapter.setItems(paymentOptionList);
    }

    @Override
    public void navigateToPayServicesPyme(ServicePaymentOption servicePaymentOption) {
        Bundle bundle = new Bundle();
        // Only the option's name goes to the next screen.
        bundle.putString("", servicePaymentOption.getName());
        startActivity(PayServicesPymeActivity.newIntent(this, bundle));
    }

    @Override
    public void navigateToPayServicesPhoneRecharge(ServicePaymentOption servicePaymentOption) {
        Bundle bundle = new Bundle();
        bundle.putString("", servicePaymentOption.getName());
        startActivity(PayServicesPhoneRechargeActivity.newIntent(this, bundle));
    }

    @Override
    public void onAdapterEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    // region ServicePaymentOptionsAdapter.OnPaymentOptionClickListener
    @Override
    public void onPaymentOptionClick(ServicePaymentOption servicePaymentOption) {
        // A row tap never navigates directly; the user must first confirm in the description
        // dialog.
        showPaymentOptionDescriptionDialog(servicePaymentOption);
    }
    // endregion ServicePaymentOptionsAdapter.OnPaymentOptionClickListener

    private void showPaymentOptionDescriptionDialog(final ServicePaymentOption paymentOption) {
        new AlertDialog.Builder(this)
                .setTitle(paymentOption.getName())
                .setMessage(paymentOption.getDescription())
                .setPositiveButton(getString(R.string.common_next), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After App.closeKeyboard, the presenter picks the destination from the
                        // option's screen value; a value it does not recognise leaves the user on
                        // this screen.
                        App.closeKeyboard(PayServicesActivity.this);
                        presenter.onPaymentOptionClick(paymentOption);
                    }
                })
                .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    // Does nothing extra; the AlertDialog button dismisses the dialog by itself.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

}

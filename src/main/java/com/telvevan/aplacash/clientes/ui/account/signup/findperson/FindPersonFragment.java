/*
 * Screen that starts a PDF_417 barcode scan through ZXing's IntentIntegrator when the submit
 * button is tapped. It hands the scanned text to FindPersonPresenter and forwards the Person the
 * presenter settles on to the host activity. The host must implement OnInteractionListener, or
 * onAttach throws. The presenter is created in initVars and attached to this view in
 * onViewCreated, so initVars must have run by then or presenter is still null. Scan results come
 * back through onActivityResult and are routed to the scan parser.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.findperson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class FindPersonFragment extends BaseMvpFragment implements FindPersonMvpView {

    /**
     * Used by the host activity as the tag of the fragment transaction.
     */
    public static final String TAG = FindPersonFragment.class.getSimpleName();

    private FindPersonPresenter<FindPersonMvpView> presenter;

    @BindView(R.id.inputDni)
    TextInputEditText inputDni;

    /**
     * Host callback, set in onAttach and cleared in onDetach, so it is null outside that window.
     */
    private OnInteractionListener listener;

    public FindPersonFragment() {

    }

    /**
     * The arguments bundle is empty, but setting it means getArguments returns a Bundle rather
     * than null.
     */
    public static FindPersonFragment newInstance() {
        FindPersonFragment fragment = new FindPersonFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast on attach instead of failing later, when a Person is delivered to a host that
        // cannot receive it.
        if (context instanceof OnInteractionListener) {
            listener = (OnInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " +
                    OnInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_person, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives its view only once the layout has been inflated and bound.
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        getArguments();
        presenter = new FindPersonPresenter<>();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps the fragment from holding the activity after detach.
        listener = null;
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // The scanner is limited to the PDF_417 format, and the prompt tells the user to frame the
        // document's barcode. Because the scan starts from this fragment, its result returns to
        // this fragment's onActivityResult.
        IntentIntegrator.forSupportFragment(this)
                .setDesiredBarcodeFormats("PDF_417")
                .setPrompt("Ubica el c\u00f3digo de barras del DNI dentro del rect\u00e1ngulo para escanearlo")
                .initiateScan();
    }

    @Override
    public void onFindPersonSuccess(Person person) {
        // Relays to the host, which returns the Person to its own caller.
        listener.onFindPersonSuccess(person);
    }

    // ********************************************************************************************
    // Overridden methods
    // ********************************************************************************************

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the scan handler. parseActivityResult returns null for request
        // codes that do not belong to the scanner, so other results are ignored there.
        handleOnScanDniResult(requestCode, resultCode, data);
    }

    private void handleOnScanDniResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String barcode = result.getContents();
            // Contents are null when the user backs out of the scan, and in that case nothing
            // reaches the presenter.
            if (barcode != null) {
                presenter.onDniDataScanned(barcode);
            }
        }
    }

    /**
     * Implemented by the host activity to receive the Person chosen in this step.
     */
    public interface OnInteractionListener {

        void onFindPersonSuccess(Person person);
    }
}

/*
 * Shows the details of a pending cash-out request and tells the host activity when the user
 * confirms it. The response goes from newInstance into the fragment arguments, is read back in
 * initVars and handed to a new presenter. Attaching that presenter in onViewCreated makes it call
 * back into this fragment to fill the labels. The submit button only forwards to the host's
 * OnInteractionListener, which is held from onAttach until onDetach.
 */
package com.telvevan.aplacash.clientes.ui.cashout.rapipago.pending;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class CashoutRapipagoPendingFragment extends BaseMvpFragment implements CashoutRapipagoPendingMvpView {

    public static final String TAG = CashoutRapipagoPendingFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the response and initVars reads it back, so both
     * sides must use this same constant.
     */
    public static final String ARG_RAPIPAGO_REQUEST_RESPONSE = "ARG_RAPIPAGO_REQUEST_RESPONSE";

    /**
     * Host activity cast in onAttach; it is cleared in onDetach, so a click that arrives after
     * detaching does nothing.
     */
    private OnInteractionListener listener;

    @BindView(R.id.labelCompany)
    TextView labelCompany;
    @BindView(R.id.labelDni)
    TextView labelDni;
    @BindView(R.id.labelObservations)
    TextView labelObservations;
    @BindView(R.id.labelNumber)
    TextView labelNumber;
    @BindView(R.id.labelAmount)
    TextView labelAmount;

    private CashoutRapipagoPendingMvpPresenter<CashoutRapipagoPendingMvpView> presenter;

    public CashoutRapipagoPendingFragment() {
    }

    /**
     * Use this factory rather than the constructor: the response is kept in the arguments Bundle,
     * which the framework restores when it recreates the fragment.
     */
    public static CashoutRapipagoPendingFragment newInstance(RapipagoResponse rapipagoResponse) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_RAPIPAGO_REQUEST_RESPONSE, rapipagoResponse);

        CashoutRapipagoPendingFragment fragment = new CashoutRapipagoPendingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected BaseMvpPresenter getPresenter() {
        return null;
    }

    public interface OnInteractionListener {
        void done();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnInteractionListener; any other host fails here with a
        // RuntimeException that names the missing interface.
        if (context instanceof OnInteractionListener) {
            listener = (OnInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " + OnInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
        LayoutInflater inflater,
        @Nullable
        ViewGroup container,
        @Nullable
        Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.content_rapipago_cashout_pending, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        // This relies on initVars having already assigned presenter. Attaching makes the presenter
        // push the response to this view at once, so the labels must be bound by this point.
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        // Stays null when no arguments were set, for example after direct use of the public
        // constructor; the presenter then skips showing the request info.
        RapipagoResponse rapipagoResponse = null;
        if (getArguments() != null) {
            rapipagoResponse = getArguments().getParcelable(ARG_RAPIPAGO_REQUEST_RESPONSE);
        }

        presenter = new CashoutRapipagoPendingPresenter<>(rapipagoResponse);
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // listener is null after onDetach, so this check stops a click during teardown from
        // causing a null dereference.
        if (listener != null) {
            listener.done();
        }
    }

    @Override
    public void showRapipagoRequestInfo(RapipagoResponse rapipagoResponse) {
        labelCompany.setText(rapipagoResponse.getCompany());
        labelDni.setText(rapipagoResponse.getDni());
        labelNumber.setText(rapipagoResponse.getOperationRequestId());
        // The amount is converted with Double.valueOf before it is formatted as currency.
        labelAmount.setText(StringUtils.toCurrencyFormat(Double.valueOf(rapipagoResponse.getAmount()), true));

        // A null or empty observation text shows the common_none_f string in italics instead of
        // leaving the label blank.
        if (rapipagoResponse.getObservations() != null && rapipagoResponse.getObservations().length() > 0) {
            labelObservations.setText(rapipagoResponse.getObservations());
        } else {
            labelObservations.setText(R.string.common_none_f);
            labelObservations.setTypeface(labelObservations.getTypeface(), Typeface.ITALIC);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}

/*
 * Shows the details of a pending Rapipago request and tells its host when the user presses submit.
 * The response travels in the fragment arguments from newInstance. initVars reads it into a new
 * presenter, and once onViewCreated attaches this view, the presenter pushes it back through
 * showRapipagoRequestInfo. The host must implement OnInteractionListener, which is held from
 * onAttach to onDetach and receives done() on submit.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.pending;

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

public class LbRapipagoPendingFragment extends BaseMvpFragment implements LbRapipagoPendingMvpView {

    public static final String TAG = LbRapipagoPendingFragment.class.getSimpleName();
    /**
     * Bundle key shared by newInstance and initVars; both must use this same constant for the
     * response to reach the presenter.
     */
    public static final String ARG_RAPIPAGO_REQUEST_RESPONSE = "ARG_RAPIPAGO_REQUEST_RESPONSE";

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

    private LbRapipagoPendingMvpPresenter<LbRapipagoPendingMvpView> presenter;
    private OnInteractionListener listener;

    /**
     * Keeping the response in the arguments Bundle rather than a field keeps it available when
     * Android re-creates the fragment, since arguments are restored with it.
     */
    public static LbRapipagoPendingFragment newInstance(RapipagoResponse rapipagoResponse) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_RAPIPAGO_REQUEST_RESPONSE, rapipagoResponse);

        LbRapipagoPendingFragment fragment = new LbRapipagoPendingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host does not implement OnInteractionListener,
        // so a submit always has a host to reach while attached.
        if (context instanceof LbRapipagoPendingFragment.OnInteractionListener) {
            listener = (LbRapipagoPendingFragment.OnInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " + LbRapipagoPendingFragment.OnInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_rapipago_load_balance_pending, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Attaching after the layout is inflated lets the presenter fill the labels at once;
        // presenter must already be built by initVars or this line throws NullPointerException.
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        // With no arguments the presenter receives null and never fills the labels.
        RapipagoResponse rapipagoResponse = null;
        if (getArguments() != null) {
            rapipagoResponse = getArguments().getParcelable(ARG_RAPIPAGO_REQUEST_RESPONSE);
        }
        presenter = new LbRapipagoPendingPresenter<>(rapipagoResponse);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BaseMvpPresenter getPresenter() {
        return null;
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // listener is null after onDetach, so a late click is ignored instead of reaching a
        // detached host.
        if (listener != null) {
            listener.done();
        }
    }

    @Override
    public void showRapipagoRequestInfo(RapipagoResponse rapipagoResponse) {
        labelCompany.setText(rapipagoResponse.getCompany());
        labelDni.setText(rapipagoResponse.getDni());
        labelNumber.setText(rapipagoResponse.getOperationRequestId());
        // The amount goes through Double.valueOf before StringUtils.toCurrencyFormat, so the label
        // shows its numeric value as currency.
        labelAmount.setText(StringUtils.toCurrencyFormat(Double.valueOf(rapipagoResponse.getAmount()), true));

        // Null or zero-length observations show the common_none_f string instead of a blank label,
        // italicised on top of the label's current typeface.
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
        // Dropping the host reference avoids holding a detached activity and makes onSubmitClick
        // do nothing until the next onAttach.
        listener = null;
    }

    /**
     * Contract the host activity implements to learn that the user is finished with this screen.
     */
    public interface OnInteractionListener {
        void done();
    }
}

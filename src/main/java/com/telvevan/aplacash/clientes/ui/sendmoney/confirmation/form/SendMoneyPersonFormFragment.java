/*
 * Collects the amount and optional observations to send to one person, and hands the result to its
 * host activity. A presenter built from the person argument shows the name and loads the sender's
 * balance. On submit, the fragment parses the entered currency text into a body and the presenter
 * validates it. On success the presenter calls back navigateToSendMoneyConfirmation, which this
 * fragment forwards to the host through OnInteractionListener. The host must implement that
 * interface, and the listener is dropped on detach.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.form;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.ui.common.NoSelectableEditText;
import com.telvevan.aplacash.commons.ui.CurrencyTextWatcher;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.NumberUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class SendMoneyPersonFormFragment extends BaseMvpFragment implements
        SendMoneyPersonFormMvpView
{

    public final static String TAG = SendMoneyPersonFormFragment.class.getSimpleName();

    /**
     * Argument keys written by newInstance; initVars reads ARG_PERSON.
     */
    public static final String ARG_PERSON = "ARG_PERSON";
    public static final String ARG_SEND_MONEY_BODY = "ARG_SEND_MONEY_BODY";

    @BindView(R.id.inputObservations)
    TextInputEditText inputObservations;

    @BindView(R.id.inputAmount)
    NoSelectableEditText inputAmount;

    @BindView(R.id.labelBalance)
    TextView labelBalance;

    @BindView(R.id.labelName)
    TextView labelName;

    /**
     * Created in initVars with the person from the arguments, and attached in onViewCreated.
     */
    private SendMoneyPersonFormPresenter<SendMoneyPersonFormMvpView> presenter;
    private OnInteractionListener listener;

    /**
     * Either value may be null; the activity passes null for the body.
     */
    public static SendMoneyPersonFormFragment newInstance(Person person, SendMoneyBody sendMoneyBody)
    {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PERSON, person);
        args.putParcelable(ARG_SEND_MONEY_BODY, sendMoneyBody);

        SendMoneyPersonFormFragment fragment = new SendMoneyPersonFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Attaching to a host that does not implement OnInteractionListener fails at once with a
        // RuntimeException.
        if (context instanceof OnInteractionListener) {
            listener = (OnInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " +
                    OnInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.content_send_money_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The views are set up before presenter.onAttach, because the presenter at once calls
        // showPersonInfo and then loads the balance into the labels.
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void initVars()
    {
        Person person = null;
        // Missing arguments leave the person null for the presenter.
        if (getArguments() != null) {
            person = getArguments().getParcelable(ARG_PERSON);
        }
        presenter = new SendMoneyPersonFormPresenter<>(person);
    }

    @Override
    protected BasePresenter getPresenter()
    {
        return presenter;
    }

    @Override
    protected void initViews()
    {
        initTextWatchers();
    }

    private void initTextWatchers()
    {
        // The watcher is added before the initial "0" is set, so that first value also passes
        // through it.
        inputAmount.addTextChangedListener(new CurrencyTextWatcher(inputAmount));
        inputAmount.setText("0");
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick()
    {
        App.closeKeyboard(getActivity());

        // A fresh body is built on every click. The amount text is parsed back from its currency
        // form, and the presenter adds the receiver id.
        SendMoneyBody sendMoneyBody = new SendMoneyBody();
        sendMoneyBody.setAmount(NumberUtils.fromCurrencyFormat(inputAmount.getText().toString().trim()));
        sendMoneyBody.setObservations(inputObservations.getText().toString().trim());

        presenter.onSubmit(sendMoneyBody);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so that calls after detach do not reach the old host;
        // navigateToSendMoneyConfirmation checks for null.
        listener = null;
    }

    @Override
    public void showPersonInfo(Person person)
    {
        labelName.setText(person.getFullName());
    }

    @Override
    public void showBalance(double balance)
    {
        labelBalance.setText(StringUtils.toCurrencyFormat(balance, true));
    }

    @Override
    public void navigateToSendMoneyConfirmation(Person person, SendMoneyBody body)
    {
        // Presenter callbacks that arrive with no attached host are dropped.
        if (listener != null) {
            listener.navigateToSendMoneyConfirmation(person, body);
        }
    }

    /**
     * The host activity implements this and responds by showing the summary for this person and
     * body.
     */
    public interface OnInteractionListener
    {
        void navigateToSendMoneyConfirmation(Person person, SendMoneyBody body);
    }
}

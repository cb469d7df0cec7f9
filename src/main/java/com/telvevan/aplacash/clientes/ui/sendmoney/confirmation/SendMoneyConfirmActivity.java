/*
 * Hosts the send-money confirmation flow in one content container, and picks the first screen from
 * the launch extras: the amount form when only a person is given, or the summary when a request
 * body is given too. The form hands back a filled body through navigateToSendMoneyConfirmation,
 * which swaps in the summary. The summary's password prompt is shown here, and the entered
 * password goes back to the summary through the sendMoneySummaryFragment field. Once a request is
 * sent, the pending screen takes over and the OK result is set before the user closes it through
 * done.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.SendMoneyReceiptInfo;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.ui.common.PasswordDialogFragment;
import com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.form.SendMoneyPersonFormFragment;
import com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.pending.SendMoneyPendingFragment;
import com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.summary.SendMoneySummaryFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class SendMoneyConfirmActivity extends BaseMvpActivity implements
        SendMoneyPersonFormFragment.OnInteractionListener,
        SendMoneySummaryFragment.OnInteractionListener,
        SendMoneyPendingFragment.OnInteractionListener,
        PasswordDialogFragment.PasswordDialogListener
{

    /**
     * Request code 2001 is for callers that start this activity for a result; onSendMoneyRequested
     * sets the OK result.
     */
    public static final int REQUEST_CODE = 2001;
    public static final String TAG = "SendMoneyConfirmActivity";
    /**
     * Extra keys read in initViews; they hold the same strings as the form fragment's argument
     * keys.
     */
    public static final String ARG_PERSON = "ARG_PERSON";
    public static final String ARG_SEND_MONEY_BODY = "ARG_SEND_MONEY_BODY";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private SendMoneyPersonFormFragment sendMoneyPersonFormFragment;
    /**
     * Kept so the password dialog callbacks can reach the summary. Both summary-mounting methods
     * set it, and onCreate sets it again after recreation.
     */
    private SendMoneySummaryFragment sendMoneySummaryFragment;

    /**
     * Copies every entry of args into the intent extras. For initViews to mount a screen, args
     * should carry ARG_PERSON, and optionally ARG_SEND_MONEY_BODY.
     */
    public static Intent newIntent(Context context, Bundle args)
    {
        Intent intent = new Intent(context, SendMoneyConfirmActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        // After recreation the fragment manager restores the summary itself, so the field is
        // linked again here; without this the password callbacks would find no summary.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content);
        if (restored instanceof SendMoneySummaryFragment) {
            sendMoneySummaryFragment = (SendMoneySummaryFragment) restored;
        }
        initViews();
    }

    @Override
    protected void initVars()
    {
    }

    @Override
    protected void initViews()
    {
        ButterKnife.bind(this);
        initToolbar();

        // Extras may be absent; both values then stay null and no fragment is mounted, leaving an
        // empty container. A recreated activity keeps the fragments it restored.
        Person person = null;
        SendMoneyBody body = null;
        if (getIntent().getExtras() != null) {
            person = getIntent().getExtras().getParcelable(ARG_PERSON);
            body = getIntent().getExtras().getParcelable(ARG_SEND_MONEY_BODY);
        }

        // With a body already filled in, go straight to the summary; otherwise ask for the amount first
        if (person != null && getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            if (body != null) {
                mountSummaryFragment(person, body);
            } else {
                mountPersonFormFragment(person);
            }
        }
    }

    private void initToolbar()
    {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // The toolbar arrow acts the same as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }

    private void mountSummaryFragment(Person person, SendMoneyBody body)
    {
        sendMoneySummaryFragment = SendMoneySummaryFragment.newInstance(body, person);
        // Both summary paths pass the form's TAG. This one uses
        // navigateHorizontalReplaceToFragment, while navigateToSummaryFragment, used when coming
        // from the form, uses navigateDownToFragment.
        navigateHorizontalReplaceToFragment(sendMoneySummaryFragment, R.id.content,
                getString(R.string.send_money_confirm_send), SendMoneyPersonFormFragment.TAG);
    }

    private void navigateToSummaryFragment(Person person, SendMoneyBody body)
    {
        sendMoneySummaryFragment = SendMoneySummaryFragment.newInstance(body, person);
        navigateDownToFragment(sendMoneySummaryFragment, R.id.content,
                getString(R.string.send_money_confirm_send), SendMoneyPersonFormFragment.TAG);
    }

    private void mountPersonFormFragment(Person person)
    {
        sendMoneyPersonFormFragment = SendMoneyPersonFormFragment.newInstance(person, null);
        navigateHorizontalToFragment(sendMoneyPersonFormFragment, R.id.content,
                getString(R.string.send_money_screen_title), SendMoneyPersonFormFragment.TAG);
    }

    private void mountSendPendingFragment(SendMoneyReceiptInfo receiptInfo)
    {
        // The icon switches to a close drawable, and clearBackStack is called before the pending
        // screen is mounted with a replace.
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        SendMoneyPendingFragment fragment = SendMoneyPendingFragment.newInstance(receiptInfo);
        clearBackStack();
        navigateHorizontalReplaceToFragment(fragment, R.id.content,
                getString(R.string.send_money_pending_screen_title), SendMoneyPendingFragment.TAG);
    }

    @Override
    public void onSendMoneyRequested(SendMoneyReceiptInfo receiptInfo)
    {
        // The steps run in order: a toast, then the pending screen, then setOkResult marks the
        // outcome for the caller.
        showToast(R.string.send_money_request_sent);
        mountSendPendingFragment(receiptInfo);

        setOkResult();
    }

    @Override
    public void showPasswordDialog()
    {
        // A new dialog is shown on each call; its outcome returns through onPasswordEntered or
        // onPasswordEmpty.
        PasswordDialogFragment fragment = PasswordDialogFragment.newInstance();
        fragment.show(getSupportFragmentManager(), PasswordDialogFragment.TAG);
    }

    @Override
    public void onGetCommissionError(String error)
    {
        // On a commission error the message is shown and the activity steps back as if back were
        // pressed.
        showToast(error);
        onBackPressed();
    }

    @Override
    public void done()
    {
        // Ends the activity outright.
        finish();
    }

    /**
     * Forwards to the summary fragment; sendMoneySummaryFragment is only set once a summary was
     * mounted or restored, so a password arriving before that throws a NullPointerException.
     */
    @Override
    public void onPasswordEntered(String password, Parcelable state)
    {
        // The keyboard is closed before the password is passed to the summary.
        App.closeKeyboard(this);
        sendMoneySummaryFragment.onPasswordEntered(password);
    }

    @Override
    public void onPasswordEmpty(Parcelable state)
    {
        // Passes the empty-password case to the same summary instance that onPasswordEntered uses.
        sendMoneySummaryFragment.onPasswordEmpty();
    }

    @Override
    public void navigateToSendMoneyConfirmation(Person person, SendMoneyBody body)
    {
        // The form calls this once its body has passed validation; the summary gets the same
        // person and body.
        navigateToSummaryFragment(person, body);
    }
}

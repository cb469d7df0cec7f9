/*
 * An abstract fragment that collects a send-money request (recipient identifier, amount,
 * observations, password), hands it to a presenter for validation, and passes the found recipient
 * up to its host. Subclasses supply the presenter and create the validation body with the
 * recipient identifier; this class adds the password and amount. On submit the presenter validates
 * the body and, on success, calls onPersonFound. onPersonFound builds a separate SendMoneyBody
 * from the same inputs plus the receiver's id and forwards both to the host listener. The host
 * context must implement OnInteractionListener, or attaching fails.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.clientes.ui.common.NoSelectableEditText;
import com.telvevan.aplacash.commons.ui.CurrencyTextWatcher;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.utils.NumberUtils;

public abstract class SendMoneyFindPersonFragment
    extends BaseMvpFragment
    implements SendMoneyFindPersonMvpView {

  /**
   * App debugging tag
   */
  public static final String TAG = "SendMoneyFindPersonFragment";

  /*
   * Views
   */
  @BindView(R.id.layoutDni)
  protected View layoutDni;

  @BindView(R.id.inputDni)
  protected TextInputEditText inputDni;

  @BindView(R.id.layoutEmail)
  protected View layoutEmail;

  @BindView(R.id.inputEmail)
  protected TextInputEditText inputEmail;

  @BindView(R.id.layoutPhoneNumber)
  protected View layoutPhoneNumber;

  @BindView(R.id.inputPhoneNumber)
  protected TextInputEditText inputPhoneNumber;

  @BindView(R.id.btnContacts)
  protected Button btnContacts;

  /**
   * Holds currency-formatted text; NumberUtils.fromCurrencyFormat turns it back into a number
   * whenever a body is built.
   */
  @BindView(R.id.inputAmount)
  protected NoSelectableEditText inputAmount;

  @BindView(R.id.inputObservations)
  protected TextInputEditText inputObservations;

  @BindView(R.id.inputPassword)
  protected TextInputEditText inputPassword;

  /*
   * Listeners
   */
  public interface OnInteractionListener {

    /**
     * Receives the validated recipient and a SendMoneyBody that already carries the password,
     * amount, observations and receiver id.
     */
    void onPersonFound(Person person, SendMoneyBody sendMoneyBody);
  }

  /**
   * Set in onAttach and cleared in onDetach; onPersonFound checks for null, so a result that
   * arrives after detach is dropped.
   */
  private OnInteractionListener listener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Fails fast with a RuntimeException when the host does not implement the listener, so a
    // misconfigured host crashes at attach rather than on the first result.
    if (!(context instanceof OnInteractionListener))
      throw new RuntimeException(context.toString() + " must implement " +
          OnInteractionListener.class.getSimpleName());

    listener = (OnInteractionListener) context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    // Inflates without attaching to the container (attachToRoot false), because the fragment
    // manager adds the returned view itself.
    View view = inflater.inflate(R.layout.content_send_money_find_person, container, false);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initViews();
  }

  @Override
  protected void initVars() {
    // The BaseMvpFragment hook only delegates to the subclass's initPresenter, which has to
    // provide the presenter before onSubmitClick calls getPresenter().
    initPresenter();
  }

  /**
   * Initialize the MVP-Presenter.
   */
  protected abstract void initPresenter();

  @Override
  protected abstract SendMoneyFindPersonPresenter getPresenter();

  @Override
  protected void initViews() {
    initTextWatchers();
  }

  /**
   * Add TextWatcher to Amount
   */
  private void initTextWatchers() {
    // The watcher is added before setText("0") so the initial value also passes through the
    // currency formatting.
    inputAmount.addTextChangedListener(new CurrencyTextWatcher(inputAmount));
    inputAmount.setText("0");
  }

  @Override
  public void onDetach() {
    super.onDetach();

    listener = null;
  }

  @OnClick(R.id.btnSubmit)
  public void onSubmitClick() {
    App.closeKeyboard(getActivity());

    getPresenter().onSubmit(getValidateSendMoneyBody());
  }

  /**
   * Get ValidateSendMoneyBody
   *
   * @return ValidateSendMoneyBody
   */
  private ValidateSendMoneyBody getValidateSendMoneyBody() {
    // The subclass creates the body with the recipient identifier, and this method then sets the
    // trimmed password and amount. Observations are not part of this body.
    ValidateSendMoneyBody body = getValidateSendMoneyBodyWithPersonIdentifier();
    body.setPassword(inputPassword.getText().toString().trim());
    body.setAmount(NumberUtils.fromCurrencyFormat(inputAmount.getText().toString().trim()));

    return body;
  }

  protected abstract ValidateSendMoneyBody getValidateSendMoneyBodyWithPersonIdentifier();

  @Override
  public void onPersonFound(@NonNull Person receiverPerson) {
    if (listener != null) {
      SendMoneyBody sendMoneyBody = getSendMoneyBody();
      // The receiver id comes from the person returned by validation, not from anything the user
      // typed.
      sendMoneyBody.setReceiverPersonId(receiverPerson.getPersonId());
      listener.onPersonFound(receiverPerson, sendMoneyBody);
    }
  }

  /**
   * Get SendMoneyBody
   *
   * @return Send Money Body
   */
  @NonNull
  private SendMoneyBody getSendMoneyBody() {
    // Rebuilt from the current inputs instead of reusing the validation body. The password here is
    // therefore the trimmed plain text, not the MD5 value the presenter wrote into the validation
    // body.
    SendMoneyBody sendMoneyBody = new SendMoneyBody();
    sendMoneyBody.setPassword(inputPassword.getText().toString().trim());
    sendMoneyBody.setAmount(NumberUtils.fromCurrencyFormat(inputAmount.getText().toString().trim()));
    sendMoneyBody.setObservations(inputObservations.getText().toString().trim());

    return sendMoneyBody;
  }
}

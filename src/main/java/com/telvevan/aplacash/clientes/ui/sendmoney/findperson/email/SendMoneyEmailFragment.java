/*
 * Shows the find-person screen with only the email field visible, and turns the typed address into
 * the request body that the shared find-person flow validates. The fragment creates its own
 * SendMoneyEmailPresenter in initPresenter and exposes it to the base class through getPresenter.
 * After the layout is built, it attaches itself to that presenter as the view. Checking the
 * address is left to SendMoneyEmailPresenter, which reads the body built here.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson.email;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonFragment;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonPresenter;

public class SendMoneyEmailFragment extends SendMoneyFindPersonFragment implements SendMoneyEmailMvpView {
    public static final String TAG = SendMoneyEmailFragment.class.getSimpleName();

    /**
     * Assigned only in initPresenter, which must have run before onViewCreated calls onAttach, or
     * that call fails on null.
     */
    private SendMoneyEmailPresenter<SendMoneyEmailMvpView> presenter;

    public static SendMoneyEmailFragment newInstance() {
        Bundle bundle = new Bundle();
        SendMoneyEmailFragment fragment = new SendMoneyEmailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        super.initVars();
    }

    @Override
    protected void initPresenter() {
        presenter = new SendMoneyEmailPresenter<>();
    }

    @Override
    protected void initViews() {
        super.initViews();
        showEmailInput();
    }

    @Override
    protected SendMoneyFindPersonPresenter getPresenter() {
        return presenter;
    }

    private void showEmailInput() {
        layoutEmail.setVisibility(View.VISIBLE);
    }

    @Override
    protected ValidateSendMoneyBody getValidateSendMoneyBodyWithPersonIdentifier() {
        ValidateSendMoneyBody validateSendMoneyBody = new ValidateSendMoneyBody();
        // Only the email is set on the body, and its format is not checked here. Trimming makes
        // input of only spaces arrive as an empty string, which the presenter rejects.
        validateSendMoneyBody.setEmail(inputEmail.getText().toString().trim());
        return validateSendMoneyBody;
    }
}

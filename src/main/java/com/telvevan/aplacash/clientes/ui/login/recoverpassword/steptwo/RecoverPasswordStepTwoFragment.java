/*
 * Second recovery step: a form with email, activation code and new password. The email from step
 * one arrives in the ARG_EMAIL argument and is handed to the presenter in initVars. The presenter
 * writes it into the email field when it is attached in onViewCreated, so the field starts filled
 * but stays editable. Submit sends all three trimmed values to the presenter. On success,
 * onPasswordRecovered reaches the host through OnFragmentInteractionListener, which is set in
 * onAttach and cleared in onDetach.
 */
package com.telvevan.aplacash.clientes.ui.login.recoverpassword.steptwo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class RecoverPasswordStepTwoFragment extends BaseMvpFragment implements RecoverPasswordStepTwoMvpView {

    public static final String TAG = "RecoverPasswordStepTwoFragment";

    /**
     * Key under which newInstance stores the email and initVars reads it back.
     */
    public static final String ARG_EMAIL = "ARG_EMAIL";

    private RecoverPasswordStepTwoPresenter<RecoverPasswordStepTwoMvpView> presenter;

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.inputEmail)
    TextInputEditText inputEmail;
    @BindView(R.id.inputActivationCode)
    TextInputEditText inputActivationCode;
    @BindView(R.id.inputPassword)
    TextInputEditText inputPassword;

    // ---------------------------------------------------------------------------------------------
    //region Fragment methods

    public RecoverPasswordStepTwoFragment() {
        // Required empty public constructor
    }

    public static RecoverPasswordStepTwoFragment newInstance(String email) {
        RecoverPasswordStepTwoFragment fragment = new RecoverPasswordStepTwoFragment();

        Bundle args = new Bundle();
        // A null email is stored as null; the field then starts empty, because setText(null) shows
        // an empty string.
        args.putString(ARG_EMAIL, email);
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
        // Throws with the host's name if the attaching context does not implement the listener, so
        // the activity must implement this step's interface as well.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement "
                    + OnFragmentInteractionListener.class.getSimpleName()
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager inserts the view into the container.
        return inflater.inflate(R.layout.content_recover_password_step_two, container, false);
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    //region Fragment lifecycle

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter's onAttach writes into inputEmail, so the view must already be bound when
        // this runs.
        presenter.onAttach(this);
    }

    @Override protected void initVars() {
        // Guards against a missing arguments bundle; in that case the presenter gets a null email
        // and the field starts empty.
        String argEmail = getArguments() != null ? getArguments().getString(ARG_EMAIL) : null;

        // The presenter keeps its own copy of the email for prefilling; later edits in the field
        // do not change it.
        presenter = new RecoverPasswordStepTwoPresenter<>(argEmail);
    }

    @Override protected void initViews() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    //region Callbacks

    @OnClick(R.id.btnRecoverPassword)
    public void onRecoverPasswordClick() {
        App.closeKeyboard(getActivity());

        // All three values are trimmed, the password included. For example, " abc " is hashed as
        // "abc". The values must stay in the order email, activation code, password to match
        // onSubmitClick.
        presenter.onSubmitClick(
                inputEmail.getText().toString().trim(),
                inputActivationCode.getText().toString().trim(),
                inputPassword.getText().toString().trim()
        );
    }

    @Override
    public void showEmail(String email) {
        // Called by the presenter on attach to prefill the field with the email from step one.
        inputEmail.setText(email);
    }

    @Override
    public void onPasswordRecovered() {
        // If the fragment is detached, the event is dropped and the activity neither shows its
        // toast nor finishes.
        if (mListener != null) {
            mListener.onPasswordRecovered();
        }
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    //region Interactions

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so a response arriving after detach cannot call into the
        // activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Signals that the server accepted the new password; the host decides what to do next.
         */
        void onPasswordRecovered();
    }
    //endregion
}

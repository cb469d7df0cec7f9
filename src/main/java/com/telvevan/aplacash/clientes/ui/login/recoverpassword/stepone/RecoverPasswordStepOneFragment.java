/*
 * First recovery step: a screen with one email field and a submit button. A click closes the
 * keyboard and passes the trimmed email to the presenter, which is created in initVars and
 * attached in onViewCreated. When the server accepts the request, the presenter calls back
 * onEmailSent. This fragment then forwards the email to its host through
 * OnFragmentInteractionListener and shows a success toast. The listener is taken from the context
 * in onAttach and cleared in onDetach.
 */
package com.telvevan.aplacash.clientes.ui.login.recoverpassword.stepone;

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

public class RecoverPasswordStepOneFragment extends BaseMvpFragment implements RecoverPasswordStepOneMvpView {

    public static final String TAG = "RecoverPasswordStepOneFragment";

    private RecoverPasswordStepOnePresenter<RecoverPasswordStepOneMvpView> presenter;

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.inputEmail)
    TextInputEditText inputEmail;

    // ---------------------------------------------------------------------------------------------
    //region Fragment methods (newInstance, lifecycle...)

    public RecoverPasswordStepOneFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty, but setting it means getArguments returns a bundle rather
     * than null.
     */
    public static RecoverPasswordStepOneFragment newInstance() {
        RecoverPasswordStepOneFragment fragment = new RecoverPasswordStepOneFragment();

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
        // Fails at attach time with a RuntimeException that names the host, so a host without the
        // listener is caught before any callback is attempted.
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.content_recover_password_step_one, container, false);
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    //region Fragment lifecycle

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter field is assigned only in initVars; if that has not run by this point,
        // this call throws a NullPointerException.
        presenter.onAttach(this);
    }

    @Override protected void initVars() {
        // Each initVars call creates a fresh presenter, so no state carries over from an earlier
        // instance.
        presenter = new RecoverPasswordStepOnePresenter<>();
    }

    @Override protected void initViews() {

    }

    @Override
    protected BasePresenter getPresenter() {
        // Hands the presenter to the base class as a raw BasePresenter.
        return presenter;
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    //region Callbacks

    @OnClick(R.id.btnReceiveEmail)
    public void onReceiveEmailClick() {
        App.closeKeyboard(getActivity());

        presenter.onSubmitClick(inputEmail.getText().toString().trim());
    }

    @Override
    public void onEmailSent(String email) {
        // If the fragment was detached while the request ran, mListener is null and both the
        // forwarding and the toast are skipped.
        if (mListener != null) {
            mListener.onEmailSent(email);

            showToast(R.string.login_send_email_success);
        }
    }
    //endregion

    // ---------------------------------------------------------------------------------------------
    //region Interactions

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a callback arriving after detach cannot reach the activity.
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
         * Receives the email exactly as it was submitted, after the server accepted the request.
         */
        void onEmailSent(String email);
    }
    //endregion
}

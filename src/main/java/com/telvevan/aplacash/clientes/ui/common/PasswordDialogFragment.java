/*
 * Builds an AlertDialog around an inflated password field with Accept and Cancel buttons, and asks
 * for the soft keyboard to be visible. The state given to newInstance is kept in the fragment
 * arguments and read back in onAccept. The Accept button and the keyboard's Done action both call
 * onAccept, which trims the text and answers the host activity. Done also calls dismiss itself, as
 * only the dialog's buttons close it on their own.
 */
package com.telvevan.aplacash.clientes.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.telvevan.aplacash.clientes.R;

/**
 * Asks for the user's password before an operation. The host activity implements
 * PasswordDialogListener and gets the password typed, or is told that none was typed; the state
 * given to newInstance comes back with either answer. Cancelling only closes the dialog.
 */
public class PasswordDialogFragment extends AppCompatDialogFragment {

    public static final String TAG = "PasswordDialogFragment";

    /**
     * Argument key of the state handed back to the host with the answer.
     */
    private static final String ARG_STATE = "ARG_STATE";

    public interface PasswordDialogListener {

        void onPasswordEntered(String password, Parcelable state);

        void onPasswordEmpty(Parcelable state);
    }

    private EditText inputPassword;

    public static PasswordDialogFragment newInstance() {
        // Same as passing a null state; the host then gets null back.
        return newInstance(null);
    }

    /**
     * @param state What the host needs back with the answer (e.g. the item the password is for),
     *              or null
     */
    public static PasswordDialogFragment newInstance(Parcelable state) {
        Bundle args = new Bundle();
        // A null state is stored as well and read back as null.
        args.putParcelable(ARG_STATE, state);
        PasswordDialogFragment fragment = new PasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because setView places it inside the dialog's layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_password, null);
        inputPassword = view.findViewById(R.id.inputPassword);
        inputPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done is consumed; other actions return false so the editor handles them as
                // usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onAccept();
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.common_password_dialog_title)
                .setView(view)
                .setPositiveButton(R.string.common_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onAccept();
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .create();

        // getWindow can be null, so the keyboard request is made only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    private void onAccept() {
        FragmentActivity activity = getActivity();
        // A host that is not a listener gets no callback; the dialog still closes.
        if (!(activity instanceof PasswordDialogListener))
            return;

        PasswordDialogListener listener = (PasswordDialogListener) activity;
        // Read from the arguments when the user answers, not kept in a field, so the state stays
        // with the fragment arguments; missing arguments give null.
        Parcelable state = getArguments() != null ? getArguments().getParcelable(ARG_STATE) : null;
        // Trimmed, so surrounding spaces are dropped ("  abc " becomes "abc") and a password of
        // only spaces goes to onPasswordEmpty.
        String password = inputPassword.getText().toString().trim();

        if (password.isEmpty()) {
            listener.onPasswordEmpty(state);
        } else {
            listener.onPasswordEntered(password, state);
        }
    }
}

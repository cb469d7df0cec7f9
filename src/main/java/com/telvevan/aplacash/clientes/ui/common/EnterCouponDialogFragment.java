/*
 * Builds an AlertDialog around an inflated coupon field with Accept and Cancel buttons, and asks
 * for the soft keyboard to be visible. The Accept button and the keyboard's Done action both lead
 * to onAccept, which trims the text and answers the host activity. Done also calls dismiss, since
 * only the dialog's own buttons close it automatically.
 */
package com.telvevan.aplacash.clientes.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
 * Asks for a coupon code. The host activity implements EnterCouponDialogListener and gets the code
 * typed, or is told that none was typed. Cancelling only closes the dialog.
 */
public class EnterCouponDialogFragment extends AppCompatDialogFragment {

    public static final String TAG = "EnterCouponDialogFragment";

    public interface EnterCouponDialogListener {

        void onCouponEntered(String coupon);

        void onCouponEmpty();
    }

    /**
     * Set in onCreateDialog; onAccept reads it, so it runs only after the dialog was built.
     */
    private EditText inputCoupon;

    public static EnterCouponDialogFragment newInstance() {
        return new EnterCouponDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because setView places it inside the dialog's own layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_enter_coupon, null);
        inputCoupon = view.findViewById(R.id.inputCoupon);
        inputCoupon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes Done; any other action returns false and gets the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onAccept();
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.common_coupon_dialog_title)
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
        // A host that is not a listener gets no callback, but the dialog still closes.
        if (!(activity instanceof EnterCouponDialogListener))
            return;

        EnterCouponDialogListener listener = (EnterCouponDialogListener) activity;
        // Trimmed, so a code of only spaces counts as empty and leads to onCouponEmpty, and " AB12
        // " is passed on as "AB12".
        String coupon = inputCoupon.getText().toString().trim();

        if (coupon.isEmpty()) {
            listener.onCouponEmpty();
        } else {
            listener.onCouponEntered(coupon);
        }
    }
}

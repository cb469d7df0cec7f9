/*
 * Reads incoming SMS broadcasts for an activation code and passes any code found to one listener
 * kept in a static field. Each PDU in the pdus extra is decoded. When a message body contains the
 * localized matching text, the piece after the first ": " is passed on. Callers register with
 * bindListener and remove the listener with unbindListener.
 */
package com.telvevan.aplacash.clientes.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.telvevan.aplacash.clientes.R;

public class SmsActivationCodeBroadcastReceiver extends BroadcastReceiver {

    public interface OnSmsCodeReceivedListener {
        void onSmsCodeReceived(String code);
    }

    /**
     * Static, so every receiver instance reports to the same listener; it holds whatever was last
     * bound until unbindListener clears it.
     */
    private static OnSmsCodeReceivedListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle bundle = intent.getExtras();

        // With no extras the array stays empty and the loop does nothing; a bundle without pdus
        // returns early below.
        Object[] pdus = new Object[0];
        if (bundle != null) {
            pdus = (Object[]) bundle.get("pdus");
        }

        if (pdus == null) {
            return;
        }

        SmsMessage[] messages = new SmsMessage[pdus.length];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
            String msg = messages[i].getMessageBody();

            String matchingText = context.getString(R.string.login_sms_activation_code_matching_text);
            if (msg.contains(matchingText)) {
                try {
                    // The code follows the first ": " in the message
                    String[] parts = msg.split(": ");
                    // split breaks on every ": " and only the second piece is kept; for example,
                    // Code: 1234 gives 1234, and A: B: C gives B. With no ": " at all, parts[1]
                    // throws and the catch below skips the message.
                    String code = parts[1];

                    // When no listener is bound, the code is dropped.
                    if (listener != null) {
                        listener.onSmsCodeReceived(code);
                    }
                } catch (Exception e) {
                    // Message without a code: ignored
                }
            }
        }
    }

    public static void bindListener(OnSmsCodeReceivedListener onSmsCodeReceivedListener) {
        listener = onSmsCodeReceivedListener;
    }

    public static void unbindListener() {
        listener = null;
    }

}

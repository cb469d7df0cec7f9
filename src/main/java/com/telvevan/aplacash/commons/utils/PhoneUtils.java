/*
 * Reads the device's own line number from TelephonyManager and removes spaces and dashes from
 * phone numbers. ContactsUtils applies sanitizePhoneNumner to every number it reads.
 */
package com.telvevan.aplacash.commons.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * This class is to manage phone utils related
 */
public class PhoneUtils {

    public static final String TAG = PhoneUtils.class.getSimpleName();

    public static String getDevicePhoneNumber(Context context) {
        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This can be null or empty when the SIM does not store the number, so callers must handle
        // both cases.
        String mPhoneNumber = tMgr.getLine1Number();

        Log.d(TAG, "getDevicePhoneNumber() - Phone: " + tMgr.getLine1Number());
        Log.d(TAG, "getDevicePhoneNumber() - Country ISO: " + tMgr.getNetworkCountryIso());
        Log.d(TAG, "getDevicePhoneNumber() - Operator: " + tMgr.getNetworkOperator());
        Log.d(TAG, "getDevicePhoneNumber() - Operator name: " + tMgr.getNetworkOperatorName());
        Log.d(TAG, "getDevicePhoneNumber() - Network type: " + tMgr.getNetworkType());

        return mPhoneNumber;
    }

    public static String sanitizePhoneNumner(String phoneNumber) {
        // Only spaces and dashes are removed: "12 34-56" becomes "123456", while parentheses, dots
        // and a leading plus stay. A null input throws NullPointerException.
        phoneNumber = phoneNumber.replace(" ", "")
                .replace("-", "");

        return phoneNumber;
    }

}

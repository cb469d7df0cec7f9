/*
 * Checks and requests the READ_CONTACTS and RECEIVE_SMS runtime permissions for an Activity. Each
 * request passes its own request code, and the Activity gets that code back in
 * onRequestPermissionsResult to tell the answers apart. Below Android M the request methods do
 * nothing, because those versions grant permissions at install time.
 */
package com.telvevan.aplacash.commons.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionsUtils {

    /**
     * Must differ from any other request code the same Activity uses, or the results could be
     * confused.
     */
    public static final int REQUEST_READ_CONTACTS_PERMISSION = 3000;

    public static final int REQUEST_READ_INCOMING_SMS_PERMISSION = 3001;

    public static boolean isReadContactsPermissionGranted(Activity activity) {
        int permissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Call this only after the matching check returns false. The user's answer arrives later and
     * asynchronously, not as a return value.
     */
    public static void requestReadContactsPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_READ_CONTACTS_PERMISSION);
        }
    }

    /**
     * Checks the RECEIVE_SMS permission.
     */
    public static boolean isReadIncomingSmsPermissionGranted(Activity activity) {
        int permissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestReadIncomingSmsPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.RECEIVE_SMS},
                    REQUEST_READ_INCOMING_SMS_PERMISSION);
        }
    }

}

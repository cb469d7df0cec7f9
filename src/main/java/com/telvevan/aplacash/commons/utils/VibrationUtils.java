package com.telvevan.aplacash.commons.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibration utils
 */

public class VibrationUtils {

    /**
     * Vibrate the smartphone
     *
     * @param context The context
     * @param milliseconds The quantity of milliseconds to vibrate
     */
    public static void vibrate(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // This uses the single duration call and needs the VIBRATE permission. The vibrator may be
        // null on some devices.
        vibrator.vibrate(milliseconds);
    }

}

package com.telvevan.aplacash.commons.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Common view functions
 */
public class ViewUtils {

    /**
     * Moves the focus to the view and asks for the soft keyboard to show for it.
     *
     * @param activity The activity holding the view
     * @param view     The view to focus
     */
    public static void requestFocus(Activity activity, View view) {
        if (view.requestFocus()) {
            activity.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}

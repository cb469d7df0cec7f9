package com.telvevan.aplacash.commons.ui.base;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * What every screen offers its presenter: messages, a loading indicator and a context.
 */
public interface BaseMvpView {

    void showToast(String message);

    void showToast(@StringRes int messageResId);

    void showLongToast(String message);

    void showLongToast(@StringRes int messageResId, Object... formatArgs);

    /**
     * Shows a blocking loading indicator.
     *
     * @param messageResId the message to show, or null for none
     */
    void showLoading(@StringRes Integer messageResId);

    void showLoading(@StringRes int messageResId, Object... formatArgs);

    void hideLoading();

    Context getAppContext();
}

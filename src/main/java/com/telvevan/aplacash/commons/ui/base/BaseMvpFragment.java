/*
 * Ties views, presenter and binding to the fragment's view lifecycle: binds in onViewCreated, and
 * in onDestroyView detaches the presenter before unbinding. Toasts use the application context,
 * and the loading calls are forwarded to the host activity.
 */
package com.telvevan.aplacash.commons.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: creates its members through initVars in onCreate, binds its views when
 * they are created, and detaches its presenter when they are destroyed. Messages and loading go
 * through the activity.
 */
public abstract class BaseMvpFragment extends Fragment implements BaseMvpView {

    /**
     * Set in onViewCreated, released and cleared in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVars();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only here, so a subclass that overrides onViewCreated must call super
        // before touching bound views.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached with the view, which disposes its subscriptions before the
        // views are unbound; a null presenter is skipped.
        BaseMvpPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onDetach();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later onDestroyView does not unbind twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract void initVars();

    protected abstract void initViews();

    protected abstract BaseMvpPresenter getPresenter();

    @Override
    public void showToast(String message) {
        Toast.makeText(getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(@StringRes int messageResId) {
        showToast(getAppContext().getString(messageResId));
    }

    @Override
    public void showLongToast(String message) {
        Toast.makeText(getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLongToast(@StringRes int messageResId, Object... formatArgs) {
        showLongToast(getAppContext().getString(messageResId, formatArgs));
    }

    @Override
    public void showLoading(@StringRes Integer messageResId) {
        FragmentActivity activity = getActivity();
        // Only a host that implements BaseMvpView shows loading; with another host, or none, the
        // call does nothing.
        if (activity instanceof BaseMvpView) {
            ((BaseMvpView) activity).showLoading(messageResId);
        }
    }

    @Override
    public void showLoading(@StringRes int messageResId, Object... formatArgs) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpView) {
            ((BaseMvpView) activity).showLoading(messageResId, formatArgs);
        }
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpView) {
            ((BaseMvpView) activity).hideLoading();
        }
    }

    @Override
    public Context getAppContext() {
        // Null while the fragment is not attached to an activity.
        return getActivity() != null ? getActivity().getApplicationContext() : null;
    }
}

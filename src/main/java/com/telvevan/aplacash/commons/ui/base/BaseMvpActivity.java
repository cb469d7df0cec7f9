/*
 * Keeps one loading dialog in a field and replaces or dismisses it as calls come in. Fragment
 * navigation goes through showFragment, which sets the new title at once. For stacked entries it
 * also registers a back-stack listener that restores the earlier title when back pops that entry.
 * clearBackStack empties the stack and drops any such listeners still registered.
 */
package com.telvevan.aplacash.commons.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: creates its members through initVars before the subclass goes on, shows
 * messages and a loading dialog, mounts fragments in a container and returns results.
 */
public abstract class BaseMvpActivity extends AppCompatActivity implements BaseMvpView {

    /**
     * At most one dialog exists; showLoadingMessage dismisses the previous one before creating
     * another, and hideLoading nulls the field so repeated calls do nothing.
     */
    private ProgressDialog progressDialog;

    /**
     * Title listeners registered by showFragment and not yet fired; kept so clearBackStack can
     * unregister the ones whose entry was never popped back to.
     */
    private final List<FragmentManager.OnBackStackChangedListener> titleListeners = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVars();
    }

    /**
     * Creates the presenter and other members; runs in onCreate before the subclass sets its layout.
     */
    protected abstract void initVars();

    /**
     * Binds and sets up the views; the subclass calls it after setting its layout.
     */
    protected abstract void initViews();

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still showing before the window is torn down, so it does not
        // outlive the activity.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(@StringRes int messageResId) {
        showToast(getString(messageResId));
    }

    @Override
    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLongToast(@StringRes int messageResId, Object... formatArgs) {
        showLongToast(getString(messageResId, formatArgs));
    }

    @Override
    public void showLoading(@StringRes Integer messageResId) {
        // A null resource id gives a dialog with no message, since showLoadingMessage skips
        // setMessage for null.
        showLoadingMessage(messageResId != null ? getString(messageResId) : null);
    }

    @Override
    public void showLoading(@StringRes int messageResId, Object... formatArgs) {
        showLoadingMessage(getString(messageResId, formatArgs));
    }

    private void showLoadingMessage(String message) {
        // Dismisses a dialog that is still showing first, or it would stay on screen with no
        // reference left to hide it.
        hideLoading();
        progressDialog = new ProgressDialog(this);
        // The user cannot dismiss it with back or an outside tap; only hideLoading closes it.
        progressDialog.setCancelable(false);
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Returns the launch extra stored under the key, or null.
     */
    @SuppressWarnings("unchecked")
    protected <T> T getArgument(String key) {
        Bundle extras = getIntent().getExtras();
        // Unchecked cast: a stored value of another type fails with ClassCastException where the
        // caller assigns it, not here.
        return extras == null ? null : (T) extras.get(key);
    }

    protected void setOkResult() {
        setResult(RESULT_OK);
    }

    protected void setOkResultWithData(Bundle data) {
        Intent intent = new Intent();
        intent.putExtras(data);
        setResult(RESULT_OK, intent);
    }

    /**
     * Shows the fragment in the container; when the container already shows one, back returns to it.
     */
    protected void navigateHorizontalToFragment(Fragment fragment, @IdRes int containerId,
                                                String title, String tag) {
        // The first fragment in an empty container is not stacked, so back from it leaves the
        // activity instead of showing an empty container.
        boolean keepPrevious = getSupportFragmentManager().findFragmentById(containerId) != null;
        showFragment(fragment, containerId, title, tag, keepPrevious);
    }

    /**
     * Replaces what the container shows; back does not return to it.
     */
    protected void navigateHorizontalReplaceToFragment(Fragment fragment, @IdRes int containerId,
                                                       String title, String tag) {
        showFragment(fragment, containerId, title, tag, false);
    }

    /**
     * Shows the fragment over what the container shows; back returns to it.
     */
    protected void navigateDownToFragment(Fragment fragment, @IdRes int containerId,
                                          String title, String tag) {
        showFragment(fragment, containerId, title, tag, true);
    }

    protected void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every entry synchronously, down to an empty stack.
        fragmentManager.popBackStackImmediate(null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Listeners whose depth the count did not land on while popping stay registered, so all
        // remaining ones are removed here.
        for (FragmentManager.OnBackStackChangedListener listener : titleListeners) {
            fragmentManager.removeOnBackStackChangedListener(listener);
        }
        titleListeners.clear();
    }

    private void showFragment(Fragment fragment, int containerId, String title, String tag,
                              boolean addToBackStack) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Captured before this fragment sets its own title, so back can put this one back.
        final CharSequence previousTitle = getTitleShown();
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
            // Read before commit, so it excludes this entry. For example, the first stacked
            // fragment gets depth 0, and when back pops it the count returns to 0 and the listener
            // fires.
            final int depth = fragmentManager.getBackStackEntryCount();
            FragmentManager.OnBackStackChangedListener listener = new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    // Fires on every change, including deeper pushes such as 1 to 2, which do not
                    // match and leave the listener in place.
                    if (fragmentManager.getBackStackEntryCount() == depth) {
                        // Back returned to the previous fragment: so does the title.
                        setTitleShown(previousTitle);
                        // Unregisters itself after restoring, so the title is restored only once
                        // per entry.
                        fragmentManager.removeOnBackStackChangedListener(this);
                        titleListeners.remove(this);
                    }
                }
            };
            titleListeners.add(listener);
            fragmentManager.addOnBackStackChangedListener(listener);
        }
        transaction.commit();
        // commit runs later, but the title changes right away.
        setTitleShown(title);
    }

    private CharSequence getTitleShown() {
        // Reads the action bar title when there is one, otherwise the activity title;
        // setTitleShown writes to the same place.
        return getSupportActionBar() != null ? getSupportActionBar().getTitle() : getTitle();
    }

    private void setTitleShown(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else {
            setTitle(title);
        }
    }
}

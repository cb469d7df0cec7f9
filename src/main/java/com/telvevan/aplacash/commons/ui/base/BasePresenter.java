/*
 * Holds the view between onAttach and onDetach, and a subscription container that detaching
 * disposes.
 */
package com.telvevan.aplacash.commons.ui.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Keeps the attached view and the subscriptions made while it is attached; detaching disposes them.
 */
public class BasePresenter<V extends BaseMvpView> implements BaseMvpPresenter<V> {

    private V mvpView;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onAttach(V mvpView) {
        this.mvpView = mvpView;
        // A disposed container drops anything added later, so a re-attach after onDetach needs a
        // fresh one.
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void onDetach() {
        compositeDisposable.dispose();
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}

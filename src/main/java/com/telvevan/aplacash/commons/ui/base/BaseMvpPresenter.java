/*
 * Presenter contract with one hook for attaching a view and one for detaching it.
 */
package com.telvevan.aplacash.commons.ui.base;

public interface BaseMvpPresenter<V extends BaseMvpView> {

  void onAttach(V mvpView);

  void onDetach();
}

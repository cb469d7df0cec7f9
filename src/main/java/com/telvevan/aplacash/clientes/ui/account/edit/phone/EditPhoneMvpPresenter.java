/*
 * Presenter contract for the phone screen; it receives the two phone parts and the password, to
 * validate and submit them.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.phone;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface EditPhoneMvpPresenter<V extends EditPhoneMvpView> extends BaseMvpPresenter<V> {

    void onPhoneChanged(String phoneCharacteristic, String phoneNumber, String password);
}

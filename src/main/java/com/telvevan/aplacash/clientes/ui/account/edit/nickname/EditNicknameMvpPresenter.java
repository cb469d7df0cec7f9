/*
 * Presenter contract for the nickname screen; beyond the base lifecycle, it receives the new
 * nickname with the password needed to submit it.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.nickname;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface EditNicknameMvpPresenter<V extends EditNicknameMvpView> extends BaseMvpPresenter<V> {

    void onNicknameChanged(String nickname, String password);
}

/*
 * Adds avatar upload, taking the picked file and its MIME type, to the base presenter contract for
 * account views.
 */
package com.telvevan.aplacash.clientes.ui.account;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

import java.io.File;

public interface AccountMvpPresenter<V extends AccountMvpView> extends BaseMvpPresenter<V> {
    void uploadAvatar(File file, String mimeType);
}

/*
 * Presenter contract for the scan step: the view passes it the raw text read from the document's
 * barcode.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.findperson;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

interface FindPersonMvpPresenter<V extends FindPersonMvpView> extends BaseMvpPresenter<V> {

    void onDniDataScanned(String text);
}

package com.telvevan.aplacash.clientes.ui.sendmoney;

import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

/**
 * View contract of the send-money screen: it offers a search tab for each method the server
 * allows.
 */
public interface SendMoneyMvpView extends BaseMvpView {

    /**
     * Receives which ways of finding the receiver the server accepts; a tab is offered for each
     * true value.
     */
    void showSearchMethods(boolean dni, boolean email, boolean phone);
}

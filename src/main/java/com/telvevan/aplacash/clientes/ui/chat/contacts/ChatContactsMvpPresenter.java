/*
 * Lets the view ask for a reload of contacts or for a new alias filter.
 */
package com.telvevan.aplacash.clientes.ui.chat.contacts;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface ChatContactsMvpPresenter<V extends ChatContactsMvpView> extends BaseMvpPresenter<V> {

    void onRefresh();

    void filterChats(String aliasFilter);
}

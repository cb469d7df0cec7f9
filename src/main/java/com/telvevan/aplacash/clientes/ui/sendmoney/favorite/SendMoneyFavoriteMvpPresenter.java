/*
 * Presenter contract for the favorites screen: on top of the base lifecycle, it accepts a request
 * to delete one favorite person.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.favorite;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface SendMoneyFavoriteMvpPresenter<V extends SendMoneyFavoriteMvpView> extends BaseMvpPresenter<V> {
    void onDeleteFavoritePerson(Person person);
}

/*
 * View contract driven by the favorites presenter: render the list, show or hide progress, and
 * drop a person once the deletion is done.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.favorite;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface SendMoneyFavoriteMvpView extends BaseMvpView {
    void showFavoritePeople(List<Person> favoritePeople);
    void showProgress();
    void hideProgress();
    void onFavoritePersonDeleted(Person person);
}

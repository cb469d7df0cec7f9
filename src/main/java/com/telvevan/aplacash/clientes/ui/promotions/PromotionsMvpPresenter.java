/*
 * Declares the two user actions the promotions screen forwards to its presenter, on top of the
 * attach contract from BaseMvpPresenter.
 */
package com.telvevan.aplacash.clientes.ui.promotions;

import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface PromotionsMvpPresenter<V extends PromotionsMvpView> extends BaseMvpPresenter<V> {
    void filterPromotions(String newText);

    void onPromotionClick(Promotion promotion);
}

/*
 * Declares the calls a promotions presenter makes back into its screen: filling the list, toggling
 * progress, and the two outcomes of tapping a promotion.
 */
package com.telvevan.aplacash.clientes.ui.promotions;

import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface PromotionsMvpView extends BaseMvpView {
    void showPromotions(List<Promotion> promotions);

    void showProgress();

    void hideProgress();

    void goToPromotionDetail(Promotion promotion);

    void returnPromotionAsResult(Promotion promotion);
}

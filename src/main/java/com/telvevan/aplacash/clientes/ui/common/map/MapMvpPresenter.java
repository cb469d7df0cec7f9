/*
 * Map screen presenter contract; the view calls onMapReady once its map exists.
 */
package com.telvevan.aplacash.clientes.ui.common.map;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface MapMvpPresenter<V extends MapMvpView> extends BaseMvpPresenter<V> {

	void onMapReady();

}

/*
 * Calls the map presenter makes on its view: place the location, set the title and show the info
 * text.
 */
package com.telvevan.aplacash.clientes.ui.common.map;

import com.google.android.gms.maps.model.LatLng;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface MapMvpView extends BaseMvpView {

	void showLocation(LatLng location);

	void showScreenTitle(String screenTitle);

	void showInfo(String info);
}

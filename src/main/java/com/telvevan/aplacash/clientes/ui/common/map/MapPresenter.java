/*
 * Holds the location, title and info given at construction and pushes them to the view: title and
 * info on attach, the location only once the map is ready.
 */
package com.telvevan.aplacash.clientes.ui.common.map;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class MapPresenter<V extends MapMvpView> extends BasePresenter<V>
		implements MapMvpPresenter<V> {

	private LatLng latLng;
	private String screenTitle;
	private String info;

	public MapPresenter(LatLng latLng, String screenTitle, String info) {
		this.latLng = latLng;
		this.screenTitle = screenTitle;
		this.info = info;
	}

	@Override
	public void onAttach(V mvpView) {
		super.onAttach(mvpView);

		// Null or empty values are skipped, so the info panel stays hidden and the title keeps its
		// default.
		if (!TextUtils.isEmpty(screenTitle)) {
			getMvpView().showScreenTitle(screenTitle);
		}
		if (!TextUtils.isEmpty(info)) {
			getMvpView().showInfo(info);
		}
	}

	@Override
	public void onMapReady() {
		getMvpView().showLocation(latLng);
	}

}

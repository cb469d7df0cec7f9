/*
 * Shows one location on a map screen, with an optional title and info panel, using arguments
 * passed through newIntent. initVars reads the location, title and info into a MapPresenter.
 * onCreate binds the views, sets up the toolbar, asks the map fragment for its map and then
 * attaches the presenter, which shows the title and info at once. The marker and camera wait for
 * onMapReady, which stores the map and lets the presenter call showLocation.
 */
package com.telvevan.aplacash.clientes.ui.common.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class MapActivity extends BaseMvpActivity implements OnMapReadyCallback, MapMvpView {

	public static final String TAG = "MapActivity";

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.layoutInfo)
	View layoutInfo;
	@BindView(R.id.labelInfo)
	TextView labelInfo;

	/**
	 * Extra keys read back in initVars; the location must be a LatLng and the other two strings.
	 */
	public static final String ARG_LOCATION = "ARG_LOCATION";
	public static final String ARG_SCREEN_TITLE = "ARG_SCREEN_TITLE";
	public static final String ARG_INFO = "ARG_INFO";
	/**
	 * Zoom level handed to newLatLngZoom in showLocation.
	 */
	private static final int MAP_CAMERA_ZOOM = 18;

	private MapMvpPresenter <MapMvpView> presenter;
	/**
	 * Null until onMapReady, so showLocation only works after it; the presenter calls it from
	 * there alone.
	 */
	private GoogleMap map;

	public static Intent newIntent(Context context, Bundle arguments) {
		Intent intent = new Intent(context, MapActivity.class);
		intent.putExtras(arguments);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		initViews();
		// presenter is assigned only in initVars, which must already have run by this point.
		presenter.onAttach(this);
	}

	@Override
	protected void onDestroy() {
		presenter.onDetach();
		super.onDestroy();
	}

	@Override
	protected void initVars() {
		LatLng latLng = (LatLng) getArgument(ARG_LOCATION);
		String screenTitle = (String) getArgument(ARG_SCREEN_TITLE);
		String info = (String) getArgument(ARG_INFO);
		presenter = new MapPresenter<>(latLng, screenTitle, info);
	}

	@Override
	protected void initViews() {
		ButterKnife.bind(this);

		initToolbar();
		initMap();
	}

	private void initToolbar() {
		setSupportActionBar(toolbar);

		toolbar.setNavigationIcon(R.drawable.ic_close_white);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	private void initMap() {
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
	}

	private void initMapToolbarPosition(SupportMapFragment mapFragment) {
		View mapToolbar = ((View) mapFragment.getView()
				.findViewById(Integer.parseInt("1")).getParent())
				.findViewById(Integer.parseInt("4"));
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
				mapToolbar.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        layoutParams.setMargins(0, 30, 30, 30);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		// Bottom padding equals the info panel's height, so the map's controls and camera centre
		// stay above it; a 120 px panel gives 120 px, while a panel that is gone or not yet
		// measured gives 0.
		map.setPadding(0, 0, 0, layoutInfo.getHeight());
		presenter.onMapReady();
	}

	@Override
	public void showLocation(LatLng latLng) {
		map.addMarker(new MarkerOptions().position(latLng));
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, MAP_CAMERA_ZOOM);
		map.moveCamera(cameraUpdate);
	}

	@Override
	public void showScreenTitle(String title) {
		getSupportActionBar().setTitle(title);
	}

	@Override
	public void showInfo(String info) {
		layoutInfo.setVisibility(View.VISIBLE);
		labelInfo.setText(info);
	}
}

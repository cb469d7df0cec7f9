/*
 * Stand-in for Google Maps' GoogleMap. No map is drawn: the view is a list of texts, one per
 * marker (its position) and one for the camera (target and zoom).
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

public final class GoogleMap {

    private final LinearLayout view;
    private final TextView labelCamera;

    GoogleMap(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        labelCamera = new TextView(context);
        labelCamera.setText("Cámara: sin posición");
        view.addView(labelCamera);
    }

    LinearLayout getView() {
        return view;
    }

    /**
     * Keeps the texts clear of the given edges, in pixels.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public void addMarker(MarkerOptions options) {
        TextView labelMarker = new TextView(view.getContext());
        labelMarker.setText("Marcador: " + format(options.getPosition()));
        view.addView(labelMarker);
    }

    public void moveCamera(CameraUpdate update) {
        labelCamera.setText(String.format(Locale.US, "Cámara: %s, zoom %.0f",
                format(update.getTarget()), update.getZoom()));
    }

    private static String format(LatLng latLng) {
        return String.format(Locale.US, "%.6f, %.6f", latLng.latitude, latLng.longitude);
    }
}

/*
 * Stand-in for Google Maps' Marker (Play services maps 16.x is not served for a support-library
 * build; 17 is AndroidX): a marker kept in the stand-in map's memory, with only what this app
 * calls.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final LatLng position;
    private final String title;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** Opens this marker's info window, built by the map's InfoWindowAdapter. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}

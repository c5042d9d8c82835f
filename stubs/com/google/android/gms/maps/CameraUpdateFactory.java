/*
 * Stand-in for Google Maps' CameraUpdateFactory (Play services maps 16.x is not served for a
 * support-library build; 17 is AndroidX): only what this app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}

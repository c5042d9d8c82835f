/*
 * Stand-in for Google Maps' OnMapReadyCallback (Play services maps 16.x is not served for a
 * support-library build; 17 is AndroidX).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

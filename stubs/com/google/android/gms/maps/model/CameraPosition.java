/*
 * Stand-in for Google Maps' CameraPosition (Play services maps 16.x is not served for a support-
 * library build; 17 is AndroidX): where the camera looks.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

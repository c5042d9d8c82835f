/*
 * Stand-in for Google Maps' CameraUpdate (Play services maps 16.x is not served for a support-
 * library build; 17 is AndroidX): where to move the camera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

/*
 * Stand-in for Google Maps' BitmapDescriptor (Play services maps 16.x is not served for a support-
 * library build; 17 is AndroidX): the picture of a marker, either a default marker of a hue or a
 * drawable resource.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    /** Hue of a default marker; NaN for a resource picture. */
    private final float hue;
    /** Drawable resource id; 0 for a default marker. */
    private final int resourceId;

    BitmapDescriptor(float hue, int resourceId) {
        this.hue = hue;
        this.resourceId = resourceId;
    }
}

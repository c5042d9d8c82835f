/*
 * Stand-in for Google Maps' UiSettings (Play services maps 16.x is not served for a support-
 * library build; 17 is AndroidX): only what this app calls.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}

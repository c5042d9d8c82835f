/*
 * Stand-in for the Places SDK's Place (Places is not served for a support-library build; it is
 * AndroidX, and there is no place service here): only what this app reads, and the fields it can
 * ask for.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {

    public enum Field {
        ADDRESS,
        ADDRESS_COMPONENTS,
        ID,
        LAT_LNG,
        NAME,
        OPENING_HOURS,
        PHONE_NUMBER,
        WEBSITE_URI
    }

    public abstract String getName();

    public abstract String getAddress();

    public abstract LatLng getLatLng();
}

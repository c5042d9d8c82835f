/*
 * Stand-in for the Places SDK's PlacesClient (Places is not served for a support-library build; it
 * is AndroidX, and there is no place service here): the app only creates one; it asks it for
 * nothing.
 */
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}

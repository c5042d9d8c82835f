/*
 * Stand-in for Firebase's InstanceIdResult (Firebase is not served for a support-library build,
 * and there is no push service here): only what this app reads.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}

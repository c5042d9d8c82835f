/*
 * Stand-in for the Baidu face SDK's FaceSDKManager (the SDK is a licensed native library bound
 * to a camera device, not served): only what this app calls. init records the license; the
 * tracker keeps the settings made on it.
 */
package com.baidu.aip;

import android.content.Context;

import com.baidu.idl.facesdk.FaceTracker;

public final class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private String licenseId;
    private String licenseFileName;
    private FaceTracker faceTracker;

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Records the license id and the name of the license file in assets. */
    public void init(Context context, String licenseId, String licenseFileName) {
        this.licenseId = licenseId;
        this.licenseFileName = licenseFileName;
    }

    public FaceTracker getFaceTracker(Context context) {
        if (faceTracker == null) {
            faceTracker = new FaceTracker();
        }
        return faceTracker;
    }
}

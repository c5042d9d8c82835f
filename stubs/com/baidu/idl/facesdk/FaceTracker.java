/*
 * Stand-in for the Baidu face SDK's FaceTracker (the SDK is a licensed native library bound to
 * a camera device, not served): only the settings this app makes, kept as given.
 */
package com.baidu.idl.facesdk;

public class FaceTracker {
    private float blurThr;
    private float illumThr;
    private int cropFaceSize;
    private int yawThr;
    private int pitchThr;
    private int rollThr;
    private int minFaceSize;
    private float notFaceThr;
    private float occluThr;
    private boolean checkQuality;
    private boolean verifyLive;

    /** Blur threshold (0 to 1). */
    public void set_blur_thr(float thr) {
        blurThr = thr;
    }

    /** Lighting threshold (0 to 255). */
    public void set_illum_thr(float thr) {
        illumThr = thr;
    }

    /** Side of the cropped face picture, in pixels. */
    public void set_cropFaceSize(int size) {
        cropFaceSize = size;
    }

    /** Largest yaw, pitch and roll of a face, in degrees. */
    public void set_eulur_angle_thr(int yaw, int pitch, int roll) {
        yawThr = yaw;
        pitchThr = pitch;
        rollThr = roll;
    }

    /** Smallest face found, in pixels. */
    public void set_min_face_size(int size) {
        minFaceSize = size;
    }

    /** Score below which a found face counts as no face. */
    public void set_notFace_thr(float thr) {
        notFaceThr = thr;
    }

    /** Occlusion threshold (0 to 1). */
    public void set_occlu_thr(float thr) {
        occluThr = thr;
    }

    public void set_isCheckQuality(boolean check) {
        checkQuality = check;
    }

    public void set_isVerifyLive(boolean verify) {
        verifyLive = verify;
    }
}

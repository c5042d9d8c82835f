package com.alvolio.waiter.face;

/**
 * Face SDK licence settings read at start-up (MainApplication.initFace).
 */
public class Config {

    /**
     * The licence id, in the form appname_face_android.
     */
    public static String licenseID = "waiter_face_android";

    /**
     * The licence file's name in assets.
     */
    public static String licenseFileName = "idl-license.face-android";
}

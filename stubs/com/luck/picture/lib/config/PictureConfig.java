/*
 * Stand-in for PictureSelector's PictureConfig (PictureSelector 2.x is not served for a
 * support-library build): only the constants this app uses.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code of the picker's result. */
    public static final int CHOOSE_REQUEST = 188;
    /** Selection modes. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** Extra that holds the picked media in the result intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}

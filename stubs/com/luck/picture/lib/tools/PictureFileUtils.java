/*
 * Stand-in for PictureSelector's PictureFileUtils (PictureSelector 2.x is not served for a
 * support-library build): only what this app calls.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** Deletes the files the picker left in the app's pictures folder. */
    public static void deleteCacheDirFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}

/*
 * Stand-in for PictureSelector's picker screen (PictureSelector 2.x is not served for a
 * support-library build, and there is no album or camera to pick from here). It shows nothing
 * and finishes at once: with the media handed in through setNextSelection it returns them as
 * RESULT_OK, otherwise it returns RESULT_CANCELED with no picture.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectorActivity extends Activity {
    private static List<LocalMedia> nextSelection;

    /** Hands in what the next opened picker returns (one time). */
    public static void setNextSelection(List<LocalMedia> media) {
        nextSelection = media;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LocalMedia> picked = nextSelection;
        nextSelection = null;
        if (picked == null || picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, PictureSelector.putIntentResult(picked));
        }
        finish();
    }
}

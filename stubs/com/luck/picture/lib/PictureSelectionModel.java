/*
 * Stand-in for PictureSelector's PictureSelectionModel (PictureSelector 2.x is not served for a
 * support-library build): only the options this app sets. Each option goes into the picker's
 * intent as an extra of the same name; forResult starts the picker for a result.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        // These extras are the only place the options go, unlike PictureSelector, which keeps them
        // in a shared PictureSelectionConfig that its picker reads.
        this.intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra("mimeType", mimeType)
                .putExtra("camera", camera);
    }

    private PictureSelectionModel put(String name, int value) {
        intent.putExtra(name, value);
        return this;
    }

    private PictureSelectionModel put(String name, boolean value) {
        intent.putExtra(name, value);
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return put("theme", themeStyleId);
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return put("maxSelectNum", maxSelectNum);
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return put("minSelectNum", minSelectNum);
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return put("imageSpanCount", imageSpanCount);
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return put("selectionMode", selectionMode);
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return put("previewImage", enable);
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return put("previewVideo", enable);
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return put("enablePreviewAudio", enable);
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return put("isCamera", isCamera);
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return put("isZoomAnim", zoomAnim);
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return put("enableCrop", enableCrop);
    }

    public PictureSelectionModel compress(boolean compress) {
        return put("compress", compress);
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return put("synOrAsy", synOrAsy);
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        put("overrideWidth", width);
        return put("overrideHeight", height);
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return put("hideBottomControls", hide);
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return put("freeStyleCropEnabled", enabled);
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return put("circleDimmedLayer", circle);
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return put("showCropFrame", show);
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return put("showCropGrid", show);
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return put("previewEggs", previewEggs);
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return put("openClickSound", openClickSound);
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return put("minimumCompressSize", kb);
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        return put("videoQuality", videoQuality);
    }

    /** Media already picked, shown as selected in the picker. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        intent.putExtra("selectionMedia", new ArrayList<>(selectionMedia));
        return this;
    }

    /** Opens the picker; its answer comes back to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}

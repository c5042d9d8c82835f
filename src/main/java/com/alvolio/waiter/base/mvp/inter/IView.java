package com.alvolio.waiter.base.mvp.inter;

import android.content.Context;

/**
 * What every screen offers its presenter and the net layer: the loading HUD, error display and the
 * picture pickers.
 */
public interface IView {

    /**
     * Shows the loading HUD after a short delay.
     */
    void showHUD();

    /**
     * Shows the loading HUD at once with the given text.
     */
    void showHUD(String msg);

    /**
     * Cancels a pending HUD and closes a shown one.
     */
    void hideHUD();

    /**
     * Closes the HUD and any tip dialog.
     */
    void dismissHUD();

    void showError(String errorMsg, String code);

    /**
     * 打开相册
     */
    void selectGalary(int maxSelectNum, boolean isSingle, boolean showCamera, boolean enableCrop
            , boolean compress, boolean circleDimmed, boolean showCropFrame
            , boolean showCropGrid);

    /**
     * 打开相机
     */
    void selectCamera(int maxSelectNum, boolean isSingle, boolean showCamera, boolean enableCrop
            , boolean compress, boolean circleDimmed, boolean showCropFrame
            , boolean showCropGrid);

    Context getContext();
}

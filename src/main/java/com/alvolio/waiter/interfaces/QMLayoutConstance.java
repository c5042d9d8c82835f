package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.util.DensityUtils;

/**
 * Corner radii and shadow size (px) shared by the rounded QMUI layouts.
 */
public interface QMLayoutConstance {
    int mRadius = DensityUtils.dip2px(BaseApplication.getAppContext(), 8);
    int mRadius_15 = DensityUtils.dip2px(BaseApplication.getAppContext(), 15);
    int mShadowElevation = DensityUtils.dip2px(BaseApplication.getAppContext(), 14);
}

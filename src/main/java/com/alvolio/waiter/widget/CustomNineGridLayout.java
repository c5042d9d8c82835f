package com.alvolio.waiter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alvolio.waiter.base.bean.ScaleImageBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * NineGridLayout that loads its pictures by URL and opens the tapped one full screen.
 */
public class CustomNineGridLayout extends NineGridLayout {

    public CustomNineGridLayout(Context context) {
        super(context);
    }

    public CustomNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        ImageLoaderHelper.getInstance().load(mContext, url, imageView);
    }

    /**
     * A single picture is shown as one square cell, so it is loaded here and false is returned.
     */
    @Override
    protected boolean displayOneImage(RatioImageView imageView, String url, int parentWidth) {
        displayImage(imageView, url);
        return false;
    }

    /**
     * Opens the picture viewer on the tapped picture, with the tapped cell as the shared element.
     */
    @Override
    protected void onClickImage(View clickImage, int clickPosition, String clickUrl, List<String> urlList) {
        if (mContext instanceof BaseVcActivity) {
            ((BaseVcActivity) mContext).share(clickImage, new ScaleImageBean(new ArrayList<>(urlList), clickPosition));
        }
    }
}

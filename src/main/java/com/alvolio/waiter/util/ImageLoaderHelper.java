package com.alvolio.waiter.util;

import android.content.Context;
import android.widget.ImageView;

import com.alvolio.waiter.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures from the server into image views (Glide).
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper instance;

    public static synchronized ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    /**
     * A plain picture, e.g. a department logo or a profile photo.
     */
    public void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A customer's or waiter's photo; the default avatar while loading and when there is none.
     */
    public void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.avatar).error(R.mipmap.avatar))
                .into(imageView);
    }

    public void loadAvatar(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * A dish picture, cropped to the view. Add-on dishes (weight_spec "-1") have none, so the view
     * is cleared.
     */
    public void loadDish(Context context, String weightSpec, String url, ImageView imageView) {
        if ("-1".equals(weightSpec)) {
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * A set meal's picture, scaled to the view's width.
     */
    public void loadMealWidth(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    /**
     * A shop's logo.
     */
    public void loadShop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }
}

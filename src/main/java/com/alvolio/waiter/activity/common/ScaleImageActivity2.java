/*
 * Shows a full-screen pager over a list of image addresses read from the intent. initTitle fills
 * mImageList and mPosition from the ScaleImageBean. initView then gives the pager an adapter over
 * that list, moves to the start position and keeps the counter in step through onPageSelected. The
 * adapter builds one ImageView per page and removes it again when the pager drops the page.
 */
package com.alvolio.waiter.activity.common;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvolio.waiter.R;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.bean.ScaleImageBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片放大: shows the images of a ScaleImageBean full screen, one page each, starting at its
 * position. BaseVcActivity.share opens it with the tapped view as the shared element "share".
 * A tap on an image closes the screen.
 */
@Route(path = RouterURLS.ACTIVITY_SCALE_IMAGE2)
public class ScaleImageActivity2 extends BaseVcActivity {

    private ViewPager itemViewpager;
    private TextView itemIndex;
    private List<String> mImageList = new ArrayList<>();
    private int mPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scale_image2;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        // A missing bean, or a bean without a list, leaves the list empty and the position at 0,
        // so the pager shows no pages and the counter stays hidden.
        ScaleImageBean bean = (ScaleImageBean) getIntent().getSerializableExtra(IntentKV.K_SCALE_IMAGE_LIST);
        if (bean != null && bean.getImageList() != null) {
            mImageList.addAll(bean.getImageList());
            mPosition = bean.getPosition();
        }
    }

    @Override
    protected void initView() {
        itemViewpager = findViewById(R.id.item_viewpager);
        itemIndex = findViewById(R.id.item_index);
        // Same name as the one BaseVcActivity.share gives the tapped view, so the transition links.
        ViewCompat.setTransitionName(itemViewpager, "share");
        itemViewpager.setAdapter(new ImagePagerAdapter());
        itemViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range start position is ignored and the pager stays on the first page; false
        // skips the scroll animation.
        if (mPosition >= 0 && mPosition < mImageList.size()) {
            itemViewpager.setCurrentItem(mPosition, false);
        }
        // Called directly because starting on page 0 selects nothing new and so fires no
        // onPageSelected; for example, a start position of 0 with three images still shows "1/3".
        showIndex(itemViewpager.getCurrentItem());
    }

    /**
     * "2/5" for the second of five images; nothing with a single image.
     */
    private void showIndex(int position) {
        if (mImageList.size() > 1) {
            itemIndex.setText((position + 1) + "/" + mImageList.size());
            itemIndex.setVisibility(View.VISIBLE);
        } else {
            itemIndex.setVisibility(View.GONE);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoaderHelper.getInstance().load(mActivity, mImageList.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // supportFinishAfterTransition plays the shared-element return to the tapped
                    // view where a transition was set up, and otherwise just finishes.
                    supportFinishAfterTransition();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

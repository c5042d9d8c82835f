/*
 * Abstract ViewGroup that shows a list of image URLs as square cells in a grid of at most three
 * columns, and leaves image loading, the single-image case and clicks to subclasses. setUrlList
 * copies the URLs and calls notifyDataSetChanged. That method clears the children, picks rows and
 * columns in generateChildrenLayout and sets its own height in layoutParams. It then creates a
 * RatioImageView per URL and places it with layoutImageView, which also calls displayImage.
 * Children get fixed bounds through direct layout() calls, and onLayout itself only triggers the
 * first rebuild.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局Layout，传9张 一张，四张特殊处理 多张默认展示9张
 */
public abstract class NineGridLayout extends ViewGroup {

    /**
     * Used directly as pixels in the cell-width and height arithmetic; the XML attribute read in
     * the two-argument constructor replaces it.
     */
    private static final float DEFUALT_SPACING = 3f;

    /**
     * Unless show-all is on, only the first nine URLs get cells, and the ninth gets a "+N" overlay
     * when more URLs exist.
     */
    private static final int MAX_COUNT = 9; // 最大数量

    private float mSpacing = DEFUALT_SPACING; // 间距

    /**
     * Computed once when the class loads, as 15dp in pixels from the application context, so that
     * context must already be available.
     */
    private static final int DEFUALT_MARGIN = DensityUtils.dip2px(BaseApplication.getAppContext(), 15); // 默认单边的边距

    private int leftMargin = DEFUALT_MARGIN;

    private int rightMargin = DEFUALT_MARGIN;

    private int mColumns; // 列数

    private int mRows; // 行数

    private int mTotalWidth; // 总宽度

    /**
     * Side of one square cell, for example a 1080 px screen with 45 px margins gives 990 px total,
     * and with spacing 3 gives (990 - 6) / 3 = 328.
     */
    private int mSingleWidth; // 每个imgview宽度

    protected Context mContext;

    private int mScreenWidth; // 屏幕宽度

    private boolean mIsShowAll = false; // 是否全部显示

    /**
     * Cleared after the first onLayout, so the automatic rebuild happens once per instance.
     */
    private boolean mIsFirst = true; // 第一次进入需要自己刷新一下

    private boolean mIsShowFour = false; // 是否把4个img当九宫格处理

    /**
     * Owned copy of the caller's URLs; setUrlList replaces its contents rather than keeping the
     * caller's list.
     */
    private List<String> mUrlList = new ArrayList<String>();

    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styled attributes override spacing and margins before init, so the cell width
        // computed in init uses them.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);

        mSpacing = array.getDimension(R.styleable.NineGridLayout_sapcing, DEFUALT_SPACING);
        leftMargin = array.getDimensionPixelSize(R.styleable.NineGridLayout_left_margin, DEFUALT_MARGIN);
        rightMargin = array.getDimensionPixelSize(R.styleable.NineGridLayout_right_margin, DEFUALT_MARGIN);

        // The TypedArray must be recycled after reading; the values are already copied into
        // fields.
        array.recycle();

        init(context);
    }

    private void init(Context context) {
        mContext = context;

        mScreenWidth = DensityUtils.getScreenWidth(BaseApplication.getAppContext());
        mTotalWidth = mScreenWidth - leftMargin - rightMargin;
        // Fixed here, so a later setSpacing does not change mSingleWidth. layoutImageView
        // recomputes the width from the current mSpacing, while the height code keeps this stored
        // value.
        mSingleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);

        L.d("mScreenWidth=="+mScreenWidth);
        L.d("leftMargin=="+leftMargin);
        L.d("mSpacing=="+mSpacing);
        L.d("mSingleWidth=="+mSingleWidth);
        // The URL list is always empty at construction, so the view starts out GONE until URLs are
        // set.
        if (getListSize(mUrlList) == 0) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Builds the children on the first layout pass only; later passes leave the bounds that
        // layoutImageView set directly.
        if (mIsFirst) {
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }

    /**
     * Takes effect on the next notifyDataSetChanged, since no layout is requested here.
     */
    public void setSpacing(float spacing) {
        mSpacing =spacing;
    }

    /**
     * 如果需要需要全部显示，调用该方法
     *
     * @param isShowAll
     */
    public void setIsShowAll(boolean isShowAll) {
        // Only stored; it changes the row count and the nine-cell cap at the next rebuild.
        mIsShowAll = isShowAll;
    }

    /**
     * 如果需要四张图片以上按照，2X2显示，调用该方法
     *
     * @param isShowFour
     */
    public void setIsShowFour(boolean isShowFour) {
        // Only stored; with exactly four URLs the next rebuild uses two columns instead of three.
        mIsShowFour = isShowFour;
    }

    /**
     * 设置图片链接集合
     *
     * @param urlList
     */
    public void setUrlList(List<String> urlList) {
        // A null or empty list hides the view and returns early, so the previous URLs stay in
        // mUrlList.
        if (getListSize(urlList) == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mUrlList.clear();
        mUrlList.addAll(urlList);
        notifyDataSetChanged();
    }

    /**
     * 当ninelayout设置里面的数据集被改变的时候调用，第一次进入的时候也要调用
     */
    public void notifyDataSetChanged() {
        // Children are rebuilt from scratch on every call, so no view or click listener survives
        // from an earlier list.
        removeAllViews();
        int size = getListSize(mUrlList);
        if (size > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        // With one URL the height becomes one cell and the view gets square bounds. If
        // displayOneImage returns true, it is placed as grid cell 0 through layoutImageView, which
        // also calls displayImage. Otherwise it is added with whatever bounds the subclass gave
        // it, for example through setOneImageLayoutParams.
        if (size == 1) {
            String url = mUrlList.get(0);
            RatioImageView imageView = createImageView(0, url);
            // Requires the view to already have layout params, such as from inflation or from
            // being added to a parent.
            LayoutParams params = getLayoutParams();
            params.height = mSingleWidth;
            setLayoutParams(params);
            int singleWidth = mSingleWidth; // 单张图片默认为正方形

            imageView.layout(0, 0, singleWidth, singleWidth);
            if (displayOneImage(imageView, url, mTotalWidth)) {
                layoutImageView(imageView, 0, url, false);
            } else {
                addView(imageView);
            }
            return;

        }

        // Rows and columns must be set before the height is computed and before findPosition maps
        // indexes to cells.
        generateChildrenLayout(size);
        layoutParams();

        // Without show-all, indexes 0 to 7 become plain cells and index 8 is the last one laid out
        // before the break. For example, with 12 URLs cells 0 to 8 are drawn and the ninth shows
        // "+3".
        for (int i = 0; i < size; i++) {
            String url = mUrlList.get(i);
            if (!mIsShowAll) {
                if (i < MAX_COUNT - 1) {
                    layoutImageView(createImageView(i, url), i, url, false);
                } else {
                    if (size > MAX_COUNT) {
                        layoutImageView(createImageView(i, url), i, url, true);
                    } else {
                        layoutImageView(createImageView(i, url), i, url, false);
                    }
                    break;
                }
            } else {
                layoutImageView(createImageView(i, url), i, url, false);
            }
        }
    }

    /** 测量 Layout的大小 */
    private void layoutParams() {
        int singleWidth = mSingleWidth;
        LayoutParams params = getLayoutParams();
        // For example, 3 rows of 328 px with spacing 3 give 984 + 6 = 990 px.
        params.height = (int) (singleWidth * mRows + mSpacing * (mRows - 1)); // 总高度
        setLayoutParams(params);
    }

    /** 给每个图片默认创建一个ImageView, imageView 设置点击监听 */
    private RatioImageView createImageView(final int position, final String url) {
        RatioImageView imageView = new RatioImageView(mContext);
        if (Build.VERSION.SDK_INT >= 21) {
            // Every cell gets the same transition name on API 21 and above.
            imageView.setTransitionName("share");
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the subclass the live mUrlList, not a copy, along with the cell's index
                // and URL.
                onClickImage(v, position, url, mUrlList);
            }
        });
        return imageView;
    }

    /** 图片正式开始布局 */
    private void layoutImageView(RatioImageView imageview, int position, String url, boolean isShowMaxNum) {
        int singleWidth = (int) ((mTotalWidth - 2 * mSpacing) / 3);
        // pos[0] is the row and pos[1] the column.
        int[] pos = findPosition(position);
        // 下面的根据每个view的layout_left_pos和layout_top_pos 设置图片位置
        int left = (int) ((singleWidth + mSpacing) * (pos[1]));
        // For example, index 4 in three columns is row 1, column 1, so with a 328 px cell and
        // spacing 3 both left and top are 331.
        int top = (int) ((singleWidth + mSpacing) * (pos[0]));
        int right = left + singleWidth;
        int bottom = top + singleWidth;

        imageview.layout(left, top, right, bottom);
        addView(imageview);

        if (isShowMaxNum) {
            // 这里动态创建一个textview，
            int maxNum = getListSize(mUrlList) - MAX_COUNT;
            if (maxNum > 0) {
                TextView tv = new TextView(mContext);
                tv.setText("+" + String.valueOf(maxNum));
                tv.setTextColor(Color.WHITE);
                // Top padding is half a cell minus the font height measured at the pixel size of 30sp.
                tv.setPadding(0, singleWidth / 2 - getFontHeight(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics())), 0, 0);
                tv.setTextSize(30);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundColor(Color.BLACK);
                // An alpha of 120 out of 255 on the black background lets the image show through
                // dimmed.
                tv.getBackground().setAlpha(120);
                // The overlay takes the same bounds as the cell and is added after it, so it draws
                // on top and receives touches first.
                tv.layout(left, top, right, bottom);
                addView(tv);
            }

        }

        // Loading starts only after the view has bounds and a parent.
        displayImage(imageview, url);
    }

    /**
     * Subclasses load the URL into the given cell view.
     */
    protected abstract void displayImage(RatioImageView imageView, String url);

    /**
     * Returning true lays the single image out as an ordinary grid cell; parentWidth is the grid's
     * total width between the margins.
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentWidth);

    /**
     * 设置单个图片的大小
     *
     * @param imageView
     * @param singleWidth
     * @param height
     */
    protected void setOneImageLayoutParams(RatioImageView imageView, int singleWidth, int height) {
        // Gives the single image explicit bounds and makes this layout exactly as tall as it.
        imageView.setLayoutParams(new LayoutParams(singleWidth, height));
        imageView.layout(0, 0, singleWidth, height);

        LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    /** 开始查找某个position 对应在 行 列的位置 */
    private int[] findPosition(int childNum) {
        // Linear scan over rows × columns; an index outside the grid matches nothing and yields
        // row 0, column 0.
        int[] pos = new int[2];
        for (int i = 0; i < mRows; i++) {
            for (int j = 0; j < mColumns; j++) {
                if ((i * mColumns + j) == childNum) {
                    pos[0] = i;// 行
                    pos[1] = j;// 列
                    break;
                }
            }
        }
        return pos;
    }

    /**
     * 根据图片个数确定行列数量
     *
     * @param length
     */
    private void generateChildrenLayout(int length) {
        // For example, 2 URLs give 1 × 2; 5 give 2 × 3; 4 with show-four give 2 × 2; 10 with
        // show-all give 4 rows, since 10 / 3 = 3 plus a remainder.
        if (length <= 3) {
            mRows = 1;
            mColumns = length;
        } else if (length <= 6) {
            mRows = 2;
            mColumns = 3;

            if (mIsShowFour && length == 4) {
                mColumns = 2;
            }

        } else {
            mColumns = 3;

            if (mIsShowAll) {
                mRows = length / 3;
                if (length % 3 > 0) {
                    mRows++;
                }
            } else {
                mRows = 3;
            }
        }
    }

    private int getListSize(List<String> list) {
        // Treats null the same as an empty list, so callers need no null checks.
        if (list == null || list.size() == 0) {
            return 0;
        }

        return list.size();
    }

    /**
     * 获取字体的高度
     *
     * @param fontSize 字体大小
     * @return
     */
    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The ascent is negative, so descent minus ascent is the full line height, rounded up to
        // whole pixels.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /** * 图片点击事件 ，会把图片ImageView，和图片的url集合返回 */
    protected abstract void onClickImage(View clickImage, int clickPosition, String clickUrl, List<String> urlList);
}

/*
 * Shows one customer review for an order: it reads the order id from the intent, sends
 * "getCommentDetail" with the stored token, and fills the header, scores, comment text, images and
 * department reply. initTitle must run before initView, because initView starts the request using
 * orderId. The request is sent only when a current department is stored and the id is non-empty;
 * otherwise the views keep their layout defaults.
 */
package com.alvolio.waiter.activity.takeaway;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.CommentDetailResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CircularImageView;
import com.alvolio.waiter.widget.CustomNineGridLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/comment/detail/activity")
public class CommentDetailActivity extends BaseVcActivity {

    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_kouwei)
    TextView itemKouwei;
    @BindView(R.id.item_huanjing)
    TextView itemHuanjing;
    @BindView(R.id.item_service)
    TextView itemService;
    @BindView(R.id.item_time)
    TextView itemTime;
    @BindView(R.id.ll_comment_head)
    LinearLayout llCommentHead;
    @BindView(R.id.item_comment_content)
    TextView itemCommentContent;
    @BindView(R.id.ll_comment_img)
    CustomNineGridLayout llCommentImg;
    @BindView(R.id.item_comment_response)
    TextView itemCommentResponse;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_avatar)
    CircularImageView itemAvatar;
    @BindView(R.id.item_ratting_bar)
    SimpleRatingBar itemRattingBar;
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    private String orderId = "";
    private LoginResponse.WaiterInfoBean.DeptList mCurentDep = null;

    @Override
    protected void initTitle() {
        // Here "K_ORDER_ID" holds a plain String id, unlike the cancel screen, where the same key
        // carries the whole order.
        orderId = (String) getIntent().getSerializableExtra("K_ORDER_ID");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.look_coment));
    }

    @Override
    protected void initView() {
        // The department is used only as a condition for sending the request; its fields are never
        // read here.
        mCurentDep = SPUtil.getCurentDept();
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        getCommentDetail();
    }


    private void getCommentDetail() {
        if (mCurentDep != null && !StringUtils.isEmpty(orderId)) {
            Map map = new HashMap<>();
            map.put("order_id", orderId);
            String token = SPUtil.getToken();
            map.put("token", token);
            HttpUtil.sendRequest2(map, "getCommentDetail", new BaseVpObserver<BaseObj<CommentDetailResponse>>() {

                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void onNextSuccess(BaseObj<CommentDetailResponse> obj) {
                    L.d("成功返回数据" + obj.getData());
                    // A code of 1 or more with non-null data fills the views; null data leaves the
                    // screen unchanged without a message.
                    if (obj.getCode() >= 1) {

                        CommentDetailResponse data = obj.getData();
                        if (data != null) {
                            initData(data);
                        }
                    } else {
                        ToastUtils.showTipsFail(mActivity, obj.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    L.e(TAG, e.toString());
                    ToastUtils.showTimeOut(mActivity);
                    // Calls onComplete to end the error path, though onComplete does nothing here
                    // and no HUD was shown.
                    onComplete();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Each optional part (time, reply, comment text, images) is hidden when its value is empty, so
     * a sparse review collapses instead of leaving blank rows.
     */
    private void initData(CommentDetailResponse data) {
        itemTitle.setText(StringUtils.getStringText(data.getNick_name()));
        if(StringUtils.isNotEmpty(data.getCreate_time())){
            itemTime.setVisibility(View.VISIBLE);
            itemTime.setText(TimeUtils.longDateWithTime2WithTimeEn(data.getCreate_time()));
        }else {
            itemTime.setVisibility(View.GONE);
        }

        // The taste, environment and service scores each go through StringUtils.getScoreText; the
        // overall rating bar uses getGenerate.
        itemKouwei.setText(StringUtils.getScoreText(mActivity, data.getTaste()));
        itemHuanjing.setText(StringUtils.getScoreText(mActivity, data.getEnvironment()));
        itemService.setText(StringUtils.getScoreText(mActivity, data.getService()));
        if (StringUtils.isNotEmpty(data.getUser_logo())) {
            ImageLoaderHelper.getInstance().loadAvatar(mActivity, data.getUser_logo(), itemAvatar);
        }
        itemRattingBar.setRating(data.getGenerate());
        String dep_reply = data.getDep_reply();
        if(StringUtils.isNotEmpty(dep_reply)){
            // The reply is prefixed with the department name in colour #916762, so department
            // "Main" and reply "Thanks" render as a coloured "Main:" followed by "Thanks".
            String title =data.getDept_name()+":" ;
            String content = dep_reply;
            String setReturnText =
                    "<font color=\"#916762\">" + title + "</font>" + content;
            itemCommentResponse.setText(Html.fromHtml(setReturnText));
            itemCommentResponse.setVisibility(View.VISIBLE);
        }else {
            itemCommentResponse.setVisibility(View.GONE);
        }


        String comment = data.getComment();
        if(StringUtils.isNotEmpty(comment)){
            // Comment text is parsed as HTML, so markup in it is rendered, not shown literally.
            itemCommentContent.setText(Html.fromHtml(comment));
            itemCommentContent.setVisibility(View.VISIBLE);
        }else {
            itemCommentContent.setVisibility(View.GONE);
        }

        // pic_list is a comma-separated list of image URLs: "a.jpg,b.jpg" yields two cells, and a
        // single URL without a comma is wrapped in a one-item list.
        String pic_list = data.getPic_list();

        if(StringUtils.isNotEmpty(pic_list)){
            llCommentImg.setVisibility(View.VISIBLE);
            List<String> imgList= new ArrayList<>();
            if(pic_list.contains(",")){
                List<String> list = Arrays.asList(pic_list.split(","));
                llCommentImg.setUrlList(list);
            }else {
                imgList.add(pic_list);
                llCommentImg.setUrlList(imgList);
            }
        }else {
            llCommentImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }
}

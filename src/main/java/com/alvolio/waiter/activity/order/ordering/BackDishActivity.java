/*
 * Lets the waiter return part of one ordered dish by picking a quantity and a reason, then sends
 * the return to the server. initTitle reads the dish from the intent. initView bounds the quantity
 * stepper by the dish's count and least_number, and fills a single-choice tag list with reasons
 * from the stored dictionary. The return button calls backDish, which writes the chosen count and
 * reason into the dish and sends the returnDish request for the current table. On a success code
 * it posts the dish and the response with event code 10009 and closes; other outcomes show a toast
 * and keep the screen open.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.ParamRequest;
import com.alvolio.waiter.net.response.BackDishResponse;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomAmountView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description：退菜理由
 */
@Route(path = "/back/dish/activity")
public class BackDishActivity extends BaseVcActivity {
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.btn_back_dish)
    QMUIRoundButton btnBackDish;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_dish)
    TextView itemDish;
    @BindView(R.id.item_ele_btn)
    CustomAmountView itemEleBtn;
    @BindView(R.id.flow_tagroot)
    TagFlowLayout mTagFlowLayout;

    /**
     * Set from the "K_CURENT_DISH" extra; backDish dereferences it, while initView skips the
     * stepper setup when it is null.
     */
    private DishBean mCurentDish = null;
    /**
     * One-element array so the anonymous adapter and click listener can share and change the
     * selected tag index; it starts at 0, so the first reason is selected by default.
     */
    private int[] positionArray = null;
    /**
     * Reason tags; the list stays empty when no dictionary or no returndish entry is stored.
     */
    private List<NoteItemBean> tags = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_dish;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });

        mTopBar.setTitle(getString(R.string.btn_back_dish));

        Intent intent = getIntent();
        mCurentDish = (DishBean) intent.getSerializableExtra("K_CURENT_DISH");
    }

    @Override
    protected void initView() {
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        initTagView();

        if (mCurentDish != null) {
            int leastNum = mCurentDish.getLeast_number();
            itemDish.setText(StringUtils.getStringText(mCurentDish.getDish_name()));
            // The stepper's maximum is the dish's ordered count.
            itemEleBtn.setMaxCount(mCurentDish.getDish_num());

            // least_number becomes the minimum and start value only when it is positive and not
            // above the ordered count. With least_number 2 and dish_num 5, both become 2; with
            // least_number 0, or 6 against 5, both fall back to 1.
            if (leastNum > 0 && (leastNum <= mCurentDish.getDish_num())) {
                itemEleBtn.setMinCount(leastNum);
                itemEleBtn.setCount(leastNum);
            } else {
                itemEleBtn.setMinCount(1);
                itemEleBtn.setCount(1);
            }

            itemEleBtn.setOnAmountChangeListener(new CustomAmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {

                }

                @Override
                public void onClickAdd(View view, int amount) {
                    // Add clicks always go on to addSucess.
                    itemEleBtn.addSucess();
                }

                @Override
                public void onClickDel(View view, int amount) {
                    // Delete clicks are ignored while the count is 1; otherwise delSucess is
                    // called.
                    if (itemEleBtn.getCount() == 1) {
                        return;
                    }
                    itemEleBtn.delSucess();
                }
            });
        }
    }

    private void initTagView() {
        tags = new ArrayList<>();
        // Reasons come from the dictionary cached by SPUtil.
        DictBean dictBean = SPUtil.getDictBean();
        if (dictBean != null && dictBean.getReturndish() != null) {
            tags.clear();
            tags.addAll(dictBean.getReturndish().getList());
        }

        positionArray = new int[1];
        // Each redraw checks only the tag whose position matches positionArray[0], which gives
        // single selection.
        TagAdapter tagAdapter = new TagAdapter<NoteItemBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, NoteItemBean bean) {
                CheckBox cb = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow,
                        mTagFlowLayout, false);
                cb.setText(bean.getContent());
                cb.setChecked(positionArray[0] == position);
                return cb;
            }
        };

        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Records the tapped index and redraws every tag so the previous choice is
                // unchecked; returning true marks the click as handled.
                positionArray[0] = position;
                tagAdapter.notifyDataChanged();
                return true;
            }
        };

        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(onTagClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.btn_back_dish)
    public void onViewClicked(View view) {
        // Returns early when ClickUtils reports a fast repeat for this button, using 800 as the
        // interval, so one tap sends one request.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_back_dish: {
                backDish();
            }
            break;
        }
    }

    private void backDish() {
        // The request targets the table SPUtil holds as current. It carries the stepper count as
        // param1 and the dish's cart key as str_param.
        final ParamRequest request = new ParamRequest(SPUtil.getCurentTabble().getTable_id());
        request.setParam1(itemEleBtn.getCount());
        request.setStr_param(mCurentDish.getCartKey());
        // With no tags the reason is empty; otherwise it is the content of the tag at the selected
        // index, which defaults to 0.
        final String reason = tags.isEmpty() ? "" : tags.get(positionArray[0]).getContent();
        request.setStr_param1(reason);

        // The dish is updated before the request is sent, so the posted dish carries the chosen
        // count and reason; these changes stay on the object even if the request fails.
        mCurentDish.setDish_num(itemEleBtn.getCount());
        mCurentDish.setDish_reason(reason);

        Observable<BaseObj<BackDishResponse>> rxSubscriber = HttpUtil.sendRequest(
                new HttpUtil.MethodSelect<BackDishResponse>() {
                    @Override
                    public Observable<BaseObj<BackDishResponse>> selectM(ApiService apiService) {
                        return apiService.returnDish(request);
                    }
                }
        );

        rxSubscriber.subscribeWith(new BaseVpObserver<BaseObj<BackDishResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<BackDishResponse> baseObj) {
                L.d("成功返回数据" + baseObj.getData());
                // Only code 1 counts as success; any other code shows the server's message and
                // leaves the screen open.
                if (baseObj.getCode() == 1) {
                    BackDishResponse backDishResponse = baseObj.getData();
                    // Receivers read the bundle by the keys "dish" and "backDishResponse".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dish", mCurentDish);
                    bundle.putSerializable("backDishResponse", backDishResponse);

                    EventBus.getDefault().post(new BaseEventbusBean<Bundle>(10009, bundle));
                    finish();
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Every transport error is logged and shown with the same timeout toast.
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {

            }

        });

    }


}

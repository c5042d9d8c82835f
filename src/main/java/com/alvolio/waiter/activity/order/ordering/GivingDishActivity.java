/*
 * Lets a waiter mark a dish from the current table's cart as given away. initTitle reads the dish
 * from the intent, and initView, which needs that dish already loaded, sets the quantity stepper's
 * range and builds a single-choice list of reason tags from the cached dictionary. The submit
 * button sends the count, the dish's cart key and the chosen reason text to the giveDish endpoint.
 * On a success code it posts an EventBus event with code 10010 and closes the screen; other
 * outcomes show a toast and leave the screen open.
 */
package com.alvolio.waiter.activity.order.ordering;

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
 * Registered under this ARouter path so other screens can open it by path.
 */
@Route(path = "/giving/dish/activity")
public class GivingDishActivity extends BaseVcActivity {

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_dish)
    TextView itemDish;
    @BindView(R.id.item_ele_btn)
    CustomAmountView itemEleBtn;
    @BindView(R.id.flow_tagroot)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.btn_giving_dish)
    QMUIRoundButton btnGivingDish;

    /**
     * The dish being given, read from the "K_CURENT_DISH" extra; it stays null when that extra is
     * absent, and initView then leaves the dish name and stepper untouched.
     */
    private DishBean mCurentDish = null;
    /**
     * One-element array holding the selected tag index, so that the anonymous adapter and the
     * click listener can share and change it. It starts at 0, so the first tag shows as checked
     * before any click.
     */
    private int[] positionArray =null;
    /**
     * Reason tags copied from the cached dictionary; the list is empty when no dictionary or
     * givedish entry is cached.
     */
    private List<NoteItemBean> tags=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_giving_dish;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.btn_give_dish));
        // Read here rather than in initView because initView depends on this field.
        mCurentDish = (DishBean) getIntent().getSerializableExtra("K_CURENT_DISH");
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initView() {
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        initTagView();

        if (mCurentDish != null) {
            // Example: with dish_num 5 and least_number 2 the stepper runs from 2 to 5 and starts
            // at 2; a least_number of 0 or 7 falls back to a range of 1 to 5 starting at 1.
            int least_number = mCurentDish.getLeast_number();
            itemDish.setText(StringUtils.getStringText(mCurentDish.getDish_name()));
            itemEleBtn.setMaxCount(mCurentDish.getDish_num());
            if (least_number > 0 && least_number <= mCurentDish.getDish_num()) {
                itemEleBtn.setMinCount(least_number);
                itemEleBtn.setCount(least_number);
            } else {
                itemEleBtn.setMinCount(1);
                itemEleBtn.setCount(1);
            }
            itemEleBtn.setOnAmountChangeListener(new CustomAmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {

                }

                @Override
                public void onClickAdd(View view, int position) {
                    // addSucess is called straight away, so every add click is accepted here
                    // without any check.
                    itemEleBtn.addSucess();
                }

                @Override
                public void onClickDel(View view, int position) {
                    // A count of 1 stops the decrement here; any other count is passed to
                    // delSucess.
                    if (itemEleBtn.getCount()==1){
                        return;
                    }
                    itemEleBtn.delSucess();
                }
            });
        }
    }

    private void initTagView() {
        tags = new ArrayList<>();
        DictBean mDictBean = SPUtil.getDictBean();
        if (mDictBean != null&&mDictBean.getGivedish()!=null) {
            tags.clear();
            tags.addAll(mDictBean.getGivedish().getList());
        }
        positionArray =new int[1];
        final TagAdapter tagAdapter = new TagAdapter<NoteItemBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, NoteItemBean tag) {
                CheckBox tvTag = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow,
                        mTagFlowLayout, false);
                tvTag.setText(tag.getContent());
                // Each CheckBox is checked only when its position matches the stored index, which
                // keeps exactly one tag selected.
                tvTag.setChecked(positionArray[0]==position);
                return tvTag;
            }
        };

        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Storing the index and calling notifyDataChanged rebuilds every tag view through
                // getView, which unchecks the old choice and checks this one. Returning true marks
                // the click as handled.
                positionArray[0]=position;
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
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_giving_dish)
    public void onViewClicked(View view) {
        // A second click on the same view within 800 ms of the last one is dropped, so the request
        // is not sent twice.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }
        if (view.getId() == R.id.btn_giving_dish) {
            givingDish();
        }
    }

    private void givingDish() {
        // The table comes from SPUtil, param1 is the stepper count, str_param is the dish's cart
        // key, and str_param1 is the selected reason. An empty tag list sends an empty reason.
        ParamRequest request = new ParamRequest(SPUtil.getCurentTabble().getTable_id());
        request.setParam1(itemEleBtn.getCount());
        request.setStr_param(mCurentDish.getCartKey());
        request.setStr_param1(tags.isEmpty() ? "" : tags.get(positionArray[0]).getContent());
        request.setFlag("set");

        // MethodSelect tells HttpUtil which ApiService call to make; the request object is
        // captured by this anonymous class.
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.giveDish(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> response) {
                L.d("成功返回数据" + response.getData());
                // Code 1 counts as success: the 10010 event lets subscribers react before this
                // screen finishes. Any other code shows the server's message instead.
                if (response.getCode() == 1) {
                    ToastUtils.showTipsSuccess(mActivity, getString(R.string.give_dish_success));
                    EventBus.getDefault().post(new BaseEventbusBean<>(10010, ""));
                    finish();
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Every failure is logged and reported with the same timeout toast, whatever its
                // cause.
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }
        });

    }
}

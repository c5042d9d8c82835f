/*
 * Shows a completed order's dishes as a sectioned list so the waiter can confirm which dishes to
 * return, then hands that list back over EventBus. initTitle reads the order detail, the dish list
 * and the page title from the launching intent. initView then builds the adapter over mList and
 * fills it in initData. initData copies the received dishes into dishBeanList, groups them through
 * ListUtil, and adds one header section followed by one section per dish for each group. Tapping
 * the confirm view or the bottom menu posts dishBeanList with event code 10019 and closes the
 * screen.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.SelectBackDishListAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishSection;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.ListUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.CircularImageView;

import dev.utils.app.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description：选择退菜
 */
@Route(path = "/select/back/dish/activity")
public class SelectBackDishActivity extends BaseVcActivity {

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_dish_num)
    TextView itemDishNum;
    @BindView(R.id.item_avatar)
    CircularImageView itemAvatar;
    @BindView(R.id.item_account)
    TextView itemAccount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_confirm)
    TextView itemConfirm;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    /**
     * Flattened rows shared with the adapter, with header sections interleaved with dish sections;
     * initData clears and refills this same list so the adapter's reference stays valid.
     */
    private SelectBackDishListAdapter mAdapter = null;
    private List<DishSection> mList = new ArrayList<>();

    /**
     * Dishes posted back on confirm; initData fills it from tempList.
     */
    private List<DishBean> dishBeanList = new ArrayList<>();
    /**
     * List read from the intent; it is null when the "K_CURENT_DISH" extra is absent, and then
     * initData stops before filling any rows.
     */
    private List<DishBean> tempList = new ArrayList<>();
    private String title = "";
    private CompleteOrderDetailResponse mOrderDetailResponse = null;
    /**
     * True only when the order's discount_set equals "1"; it is passed to the grouping call.
     */
    private boolean useMember = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_back_dish;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // These extras must be read before initView runs, because initData uses the fields they
        // fill.
        mOrderDetailResponse = (CompleteOrderDetailResponse) intent.getSerializableExtra("K_OEDER_DETAIL");
        tempList = (List<DishBean>) intent.getSerializableExtra("K_CURENT_DISH");
        title = intent.getStringExtra("K_CURENT_TITLE");

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });

        mTopBar.setTitle(title);
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initData();
    }


    private void initRecyclerView() {
        // The adapter holds mList, so initData must change this same list and then notify, not
        // assign a new one.
        mAdapter = new SelectBackDishListAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }


    private void initData() {
        if (mOrderDetailResponse != null) {
            // A missing or empty discount_set gives false, as does any value other than "1".
            useMember = StringUtils.isNotEmpty(mOrderDetailResponse.getDiscount_set()) && mOrderDetailResponse.getDiscount_set().equals("1");
            int total_dish_num = mOrderDetailResponse.getTotal_dish_num();
            itemDishNum.setText(String.format(getString(R.string.total_dish_num_1), total_dish_num));

            // Falls back to the bundled avatar when the order has no user logo.
            if (StringUtils.isNotEmpty(mOrderDetailResponse.getUser_logo())) {
                ImageLoaderHelper.getInstance().loadAvatar(mActivity, mOrderDetailResponse.getUser_logo(), itemAvatar);
            } else {
                ImageLoaderHelper.getInstance().loadAvatar(mActivity, R.mipmap.avatar, itemAvatar);
            }
            String avtar = String.format("%s", mOrderDetailResponse.getNick_name());
            itemAccount.setText(avtar);
        }

        // mList and dishBeanList start non-null; tempList is null when the extra was missing, in
        // which case the list stays empty and the adapter is not notified.
        if (mList == null || dishBeanList == null || tempList == null) {
            return;
        }

        mList.clear();
        dishBeanList.clear();
        // The confirm handler posts dishBeanList, so it holds exactly the dishes received from the
        // intent.
        dishBeanList.addAll(tempList);

        if (dishBeanList.size() > 0) {
            // ListUtil does the grouping with the member flag; sections are added in the order the
            // returned map iterates.
            Map<Integer, List<DishBean>> groupOrderList = ListUtil.groupOrderDishList(dishBeanList, useMember);
            Set<Map.Entry<Integer, List<DishBean>>> entrySet = groupOrderList.entrySet();
            for (Map.Entry<Integer, List<DishBean>> entry : entrySet) {
                // This local hides the tempList field inside the loop and holds the current
                // group's dishes; each header is taken from its first dish.
                List<DishBean> tempList = entry.getValue();
                String str1 = tempList.get(0).getDish_second_name();
                String str2 = tempList.get(0).getDish_second_name_en();

                // When the first dish is promoted and its promotion_range is 1, fixed promotional
                // labels replace the category names for the whole group.
                if (tempList.get(0).isCuxiao() && tempList.get(0).getPromotion_range() == 1) {
                    str1 = "促销";
                    str2 = "Promotional";
                }
                addGroupList(mList, str1, str2, tempList);

            }

        }

        // mAdapter is set in initRecyclerView, which initView calls before initData.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one header section, then one section per dish in order. With str1 "Soup" and str2
     * "Soups" the header reads "Soups   Soup" (three spaces); with an empty str2 it is just
     * "Soup". A group with no dishes still gets its header.
     */
    private void addGroupList(List<DishSection> mList, String str1, String str2, List<DishBean> tempList) {
        String _group = str1;
        if (StringUtils.isNotEmpty(str2)) {
            _group = String.format("%s   %s", str2, str1);
        }

        mList.add(new DishSection(true, _group));

        if (tempList.size() > 0) {
            for (DishBean bean : tempList) {
                mList.add(new DishSection(bean));
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // SelectBackDishActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.item_confirm, R.id.ll_bottom_title_menu})
    public void onViewClicked(View view) {
        // Both views share this handler; it returns early when ClickUtils reports a fast repeat
        // for this view id, using 800 as the interval.
        if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_confirm:
            case R.id.ll_bottom_title_menu: {
                if (dishBeanList != null) {
                    // Both ids take the same branch: the dishes are posted as received, wrapped
                    // with code 10019, and the screen closes. If the intent had no dish list, the
                    // posted list is empty.
                    EventBus.getDefault().post(new BaseEventbusBean<List<DishBean>>(10019, dishBeanList));
                    finish();
                }
            }
            break;
        }


    }


}

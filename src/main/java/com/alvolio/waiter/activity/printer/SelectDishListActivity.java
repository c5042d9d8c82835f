/*
 * Lets the user tick dishes for one printer and returns the ticked ids. initTitle copies the
 * intent extras into mGroupList, mSelectIds and mOtherIds, and initView builds both lists over
 * that state and opens the first group. The right list always shows mDishList: selectGroup refills
 * it from one group, and search refills it from every group. Each check box is drawn from the two
 * id lists whenever it is bound. Dish taps change only mSelectIds, through toggleDish, and the
 * confirm button sends that list back.
 */
package com.alvolio.waiter.activity.printer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.CategoryAdapter;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishListResponse;
import com.alvolio.waiter.util.KeyboardUtils;
import com.alvolio.waiter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表: picks the dishes a printer prints. The menu groups (K_SELECT_DISH_LIST, a list of
 * DishListResponse) are on the left, the dishes of the chosen group or of a name search on the
 * right. K_SELECT_DISH_IDS_LIST holds the ids already chosen, K_SELECT_DISH_IDS_OTHER_LIST those
 * other printers have (shown, not choosable). Confirming answers result code 10010 with the
 * chosen ids under K_SELECT_DISH_IDS_LIST.
 */
@Route(path = RouterURLS.ACTIVITY_SELECT_DISH_LIST)
public class SelectDishListActivity extends BaseVcActivity {

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.item_layout_search)
    QMUILinearLayout itemLayoutSearch;
    @BindView(R.id.item_search)
    TextView itemSearch;
    @BindView(R.id.recyclerview_items)
    RecyclerView recyclerviewItems;
    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerviewCategory;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    @BindView(R.id.layout_home)
    RelativeLayout layoutHome;
    @BindView(R.id.fl_group)
    FrameLayout flGroup;
    @BindView(R.id.ll_left_add_group)
    LinearLayout llLeftAddGroup;
    @BindView(R.id.item_sure)
    TextView itemSure;

    /**
     * Replaced by the intent's list when one is present; the seleted flags that selectGroup and
     * search write on its beans drive the highlight in the category list.
     */
    private List<DishListResponse> mGroupList = new ArrayList<>();
    /**
     * The dishes on the right, shared with the adapter and refilled in place.
     */
    private final List<DishBean> mDishList = new ArrayList<>();
    /**
     * An ArrayList so it can go straight into the result intent as a Serializable. Ids are strings
     * made with String.valueOf from getDish_id, so a stored "12" matches dish id 12.
     */
    private ArrayList<String> mSelectIds = new ArrayList<>();
    /**
     * Only read here: membership both blocks toggling and shows the box checked and disabled.
     */
    private List<String> mOtherIds = new ArrayList<>();
    private CategoryAdapter mCategoryAdapter = null;
    private DishAdapter mDishAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_dish_list;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BindView fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // The extras arrive untyped; a missing extra leaves the empty default in place.
        List<DishListResponse> groups = (List<DishListResponse>) intent.getSerializableExtra(IntentKV.K_SELECT_DISH_LIST);
        if (groups != null) {
            mGroupList = groups;
        }
        List<String> selectIds = (List<String>) intent.getSerializableExtra(IntentKV.K_SELECT_DISH_IDS_LIST);
        if (selectIds != null) {
            // Copied into mSelectIds rather than replacing it, so the field stays an ArrayList for
            // the result intent.
            mSelectIds.addAll(selectIds);
        }
        List<String> otherIds = (List<String>) intent.getSerializableExtra(IntentKV.K_SELECT_DISH_IDS_OTHER_LIST);
        if (otherIds != null) {
            mOtherIds = otherIds;
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.select_dish_list));
    }

    @Override
    protected void initView() {
        itemLayoutSearch.setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f);
        etSearch.setHint(getString(R.string.enter_search_content));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ivClose.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // The adapter gets mGroupList itself, so the selection flags written later show after
        // notifyDataSetChanged.
        mCategoryAdapter = new CategoryAdapter(mActivity, mGroupList);
        mCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectGroup(position);
            }
        });
        recyclerviewCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewCategory.setAdapter(mCategoryAdapter);

        mDishAdapter = new DishAdapter(mDishList);
        mDishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDishList, the list the adapter shows, so it names the tapped
                // dish whether a group or a search filled the list.
                toggleDish(mDishList.get(position));
            }
        });
        recyclerviewItems.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewItems.setAdapter(mDishAdapter);

        // selectGroup needs a valid position, so with no groups the right side simply stays empty.
        if (!mGroupList.isEmpty()) {
            selectGroup(0);
        }
    }

    /**
     * Highlights exactly the group at position and refills mDishList in place. position must lie
     * within mGroupList, and a group whose dishes are null gives an empty right side.
     */
    private void selectGroup(int position) {
        for (int i = 0; i < mGroupList.size(); i++) {
            mGroupList.get(i).setSeleted(i == position);
        }
        mCategoryAdapter.notifyDataSetChanged();
        mDishList.clear();
        if (mGroupList.get(position).getDishSimpleVOS() != null) {
            mDishList.addAll(mGroupList.get(position).getDishSimpleVOS());
        }
        mDishAdapter.notifyDataSetChanged();
    }

    /**
     * The dishes of every group whose name contains the word (case ignored).
     */
    private void search() {
        // The keyword is lower-cased like the dish names below, so "Tea" finds "green tea". A
        // blank keyword returns early and leaves the list as it was.
        String kword = etSearch.getText().toString().trim().toLowerCase();
        if (StringUtils.isEmpty(kword)) {
            return;
        }
        KeyboardUtils.hideSoftInput(mActivity);
        // No group stays highlighted, since the results may come from several groups.
        for (DishListResponse group : mGroupList) {
            group.setSeleted(false);
        }
        mCategoryAdapter.notifyDataSetChanged();
        mDishList.clear();
        for (DishListResponse group : mGroupList) {
            if (group.getDishSimpleVOS() == null) {
                continue;
            }
            // A dish listed in two groups is added once for each group.
            for (DishBean dish : group.getDishSimpleVOS()) {
                if (StringUtils.getStringText(dish.getDish_name()).toLowerCase().contains(kword)) {
                    mDishList.add(dish);
                }
            }
        }
        mDishAdapter.notifyDataSetChanged();
    }

    /**
     * A dish of another printer cannot be chosen.
     */
    private void toggleDish(DishBean dish) {
        String id = String.valueOf(dish.getDish_id());
        // This check, not the disabled box, is what keeps another printer's dish out of mSelectIds
        // when its row is tapped.
        if (mOtherIds.contains(id)) {
            return;
        }
        // Adding only when absent and removing by value keeps each tapped id at most once; two
        // taps on dish 12 leave the list as it was.
        if (mSelectIds.contains(id)) {
            mSelectIds.remove(id);
        } else {
            mSelectIds.add(id);
        }
        // Redraws every row because convert reads the checked state from mSelectIds.
        mDishAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_close, R.id.item_search, R.id.fl_group, R.id.item_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Clearing the search shows the first group again.
                etSearch.setText("");
                // The empty-list guard is needed because selectGroup needs a valid index; the
                // cleared text also hides ivClose through the text watcher.
                if (!mGroupList.isEmpty()) {
                    selectGroup(0);
                }
                break;
            case R.id.item_search:
                search();
                break;
            case R.id.fl_group:
                // Shows or hides the group list.
                llLeftAddGroup.setVisibility(llLeftAddGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.item_sure:
                Intent intent = new Intent();
                intent.putExtra(IntentKV.K_SELECT_DISH_IDS_LIST, mSelectIds);
                // The caller must look for result code 10010 rather than RESULT_OK. The whole list
                // is returned, including ids carried in from the intent that were not untoggled.
                setResult(10010, intent);
                finish();
                break;
        }
    }

    /**
     * A dish with a check box: checked when chosen, disabled when another printer has it.
     */
    private class DishAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {

        DishAdapter(@Nullable List<DishBean> data) {
            super(R.layout.item_select_dish_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DishBean item) {
            String id = String.valueOf(item.getDish_id());
            CheckBox checkBox = helper.getView(R.id.item_check);
            checkBox.setText(item.getDish_name());
            // Another printer's dishes show checked even though they are never in mSelectIds.
            checkBox.setChecked(mSelectIds.contains(id) || mOtherIds.contains(id));
            checkBox.setEnabled(!mOtherIds.contains(id));
        }
    }
}

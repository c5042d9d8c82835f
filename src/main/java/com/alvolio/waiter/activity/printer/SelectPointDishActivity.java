/*
 * Lets the user tick dishes from a list passed in by the caller and hands the edited list back.
 * initTitle reads the intent extras into mDeptId, title and mDishList. initView then builds
 * PointDishAdapter over that same mDishList, so initTitle has to have run first or the adapter
 * gets the empty default list. selectIds holds the ids of checked dishes as strings and
 * mEnablesList holds the enabled dishes, and the check_type box is kept checked exactly when the
 * two have the same size. Pressing save returns mDishList, including every change the select-all
 * box made to its items, as the extra "data" under result code 10010.
 */
package com.alvolio.waiter.activity.printer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.PointDishAdapter;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.OnChangeItemCheckedListener;
import com.alvolio.waiter.net.response.PointDishResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/dish/add/point/dish/activity")
public class SelectPointDishActivity extends BaseVcActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.recyclerview_add_taste)
    RecyclerView recyclerviewAddTaste;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.check_type)
    CheckBox checkType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_point_dish;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    private int mDeptId = -1;
    private String title = "";
    //适配器
    private LinearLayoutManager mCategoryLayoutManager;
    private PointDishAdapter mAdapter = null;
    /**
     * Replaced by the list from the intent in initTitle; it becomes null when the
     * "K_SETPOINTDISH_LIST" extra is absent, a case that initView guards against.
     */
    private List<PointDishResponse> mDishList = new ArrayList<>();
    /**
     * Filled once in initView and not changed afterwards, so its size is the fixed target count
     * for the select-all box.
     */
    private List<PointDishResponse> mEnablesList = new ArrayList<>();
    /**
     * Ids are stored as getId() + "", so a dish with id 12 is kept as "12"; the item listener and
     * the select-all branch add an id only after checking for it or removing an existing copy.
     */
    private List<String> selectIds = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f);
        mImmersionBar.fitsSystemWindows(true, R.color.transparent)
                .init();
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // A missing extra leaves mDeptId at -1 and sets title to null.
        mDeptId = intent.getIntExtra("K_CURENT_DEPT_ID", -1);
        title = intent.getStringExtra("K_SETEDITEXT_TITLE");
        // The adapter is built on this same list instance, so changes made to its items by the
        // select-all box show in the rows after notifyDataSetChanged.
        mDishList = (List<PointDishResponse>) intent.getSerializableExtra("K_SETPOINTDISH_LIST");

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
        regEvent = true;
        initAddTasteRecyclerView();

        // initAddTasteRecyclerView has just assigned mAdapter; the list checks skip an absent or
        // empty list and leave the box in its layout state.
        if (mDishList != null && mDishList.size() > 0 && null != mAdapter) {
            selectIds.clear();
            mEnablesList.clear();
            for (int i = 0; i < mDishList.size(); i++) {
                if (mDishList.get(i).getChecked()) {
                    selectIds.add(mDishList.get(i).getId() + "");
                }
                if (mDishList.get(i).getEnable()) {
                    mEnablesList.add(mDishList.get(i));
                }
            }
            // Example: with four enabled dishes and four checked ids, 4 == 4 and the box starts
            // checked; with three checked it starts unchecked, and with no enabled and no checked
            // dishes 0 == 0 also checks it.
            if (checkType != null) {
                checkType.setChecked(selectIds.size() == mEnablesList.size());
            }
            mAdapter.notifyDataSetChanged();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initAddTasteRecyclerView() {
        mCategoryLayoutManager = new LinearLayoutManager(mActivity);
        mAdapter = new PointDishAdapter(mActivity, mDishList);
        // Called for a row toggle; it updates only selectIds and the box and does not set
        // selectBean's checked flag itself.
        mAdapter.setOnChangeItemCheckedListener(new OnChangeItemCheckedListener() {
            @Override
            public void onChangeItem(View view, PointDishResponse selectBean, boolean select) {
                // A toggle that matches the current state, such as select=true for an id already
                // present, changes nothing, so repeated callbacks add no duplicates.
                if (selectIds.contains(selectBean.getId() + "")) {
                    //存在
                    if (!select) {
                        //移除
                        selectIds.remove(selectBean.getId() + "");
                    }
                } else {
                    //不存在
                    if (select) {
                        //添加
                        selectIds.add(selectBean.getId() + "");
                    }
                }
                // The comparison uses counts only, and mEnablesList never changes, so checking the
                // last enabled dish ticks the box and unchecking any dish from a full selection
                // clears it.
                if (checkType != null) {
                    checkType.setChecked(selectIds.size() == mEnablesList.size());
                }
            }
        });
        recyclerviewAddTaste.setLayoutManager(mCategoryLayoutManager);
        recyclerviewAddTaste.setAdapter(mAdapter);
    }

    @OnClick({R.id.btn_save, R.id.check_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                Intent intent = new Intent();
                // The list object itself is returned; the caller has to read the "data" extra on
                // result code 10010, not on RESULT_OK.
                intent.putExtra("data", (Serializable) mDishList);
                setResult(10010, intent);
                finish();
                break;
            case R.id.check_type:
                // isChecked already gives the new state, because a CheckBox toggles itself before
                // its click listener runs.
                boolean isSelectAll = checkType.isChecked();
                for (int i = 0; i < mDishList.size(); i++) {
                    // Disabled dishes and their children are left unchanged.
                    if (mDishList.get(i).getEnable()) {
                        mDishList.get(i).setChecked(isSelectAll);
                        // Removing first and re-adding only when selecting keeps one copy of the
                        // id when everything is selected and none when the selection is cleared.
                        selectIds.remove(mDishList.get(i).getId() + "");
                        if (isSelectAll) {
                            selectIds.add(mDishList.get(i).getId() + "");
                        }
                        // Both select and clear reset print_id to 0 on the dish and on each
                        // enabled child; child ids are never tracked in selectIds.
                        mDishList.get(i).setPrint_id(0);
                        if (mDishList.get(i).getChilden() != null) {
                            for (int j = 0; j < mDishList.get(i).getChilden().size(); j++) {
                                if (mDishList.get(i).getChilden().get(j).getEnable()) {
                                    mDishList.get(i).getChilden().get(j).setChecked(isSelectAll);
                                    mDishList.get(i).getChilden().get(j).setPrint_id(0);
                                }
                            }
                        }
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}

/*
 * Builds the dish list once in initView: the intent's text is split into MenuInfo entries in
 * mMenuList, which the adapter shows directly. Each tap on a row's add button raises that entry's
 * count in place and redraws the list.
 */
package com.alvolio.waiter.activity.ocr;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.OcrMenuListAdapter;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.helper.scanmenu.Decompose_Menu;
import com.alvolio.waiter.helper.scanmenu.MenuInfo;
import com.alvolio.waiter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照点菜: the menu items read from a photographed menu. The recognised text comes as
 * K_OCR_MENU_LIST and is split into dishes and prices by Decompose_Menu; the add button of a row
 * counts that dish once more, which marks the row.
 */
@Route(path = RouterURLS.ACTIVITY_OCR_DISH_LIST)
public class OcrDishListActivity extends BaseVcActivity {

    /**
     * Filled once before the adapter is built; the adapter shows this list object itself.
     */
    private final List<MenuInfo> mMenuList = new ArrayList<>();
    private OcrMenuListAdapter mAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr_dish_list;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        QMUITopBarLayout mTopBar = findViewById(R.id.mTopBar);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.ocr_dish_list));
    }

    @Override
    protected void initView() {
        String content = getIntent().getStringExtra(IntentKV.K_OCR_MENU_LIST);
        // With no text in the intent the list stays empty and the empty view shows.
        if (StringUtils.isNotEmpty(content)) {
            mMenuList.addAll(Decompose_Menu.getMenuListFromContent(content));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new OcrMenuListAdapter(mActivity, mMenuList);
        View emptyView = View.inflate(mActivity, R.layout.layout_recycle_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_title)).setText(R.string.empty_data);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add button counts; taps on other child views of a row do nothing.
                if (view.getId() == R.id.item_add) {
                    MenuInfo info = mMenuList.get(position);
                    // For example, a count of 0 becomes 1; the count lives in the MenuInfo held by
                    // mMenuList.
                    info.setCount(info.getCount() + 1);
                    // Redraws all rows so the new count and its mark show.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
    }
}

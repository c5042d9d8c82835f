/*
 * Shows a dialog in which each dish of an order gets a take-out quantity, starting from the dish's
 * full quantity. The caller hands over its dish list, and optionally a title and a listener,
 * before showing. setUiBeforShow then styles the card, builds the list adapter around that same
 * list and presets every dish's selectedTakeOut to its dish_num. The adapter and the dialog change
 * the same DishBean objects, so the caller sees every edit. Confirm passes the list to the
 * listener, and either close control resets every selectedTakeOut to zero before dismissing.
 */
package com.alvolio.waiter.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.SelectTakeOutDishAdapter;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.SelectTakeOutDishListener;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 选择外带菜品
 *
 * */
public class CustomSelecTakeOutDishDialog extends BaseDialog<CustomSelecTakeOutDishDialog> {

    @BindView(R.id.item_dialog_title)
    TextView itemDialogTitle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.item_selected)
    TextView itemSelected;
    @BindView(R.id.item_recycle)
    MaxHeightRecyclerView itemRecycle;
    @BindView(R.id.item_cancel)
    TextView itemCancel;
    @BindView(R.id.item_sure)
    TextView itemSure;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;

    private BaseVcActivity mActivity = null;
    private List<DishBean> dishList = new ArrayList<>();
    private SelectTakeOutDishAdapter mAdapter = null;
    private String title = "";
    private int totalNum = 0;
    private int hasNum = 0;
    private SelectTakeOutDishListener selectTakeOutDishListener = null;

    /**
     * Keeps the activity as the dialog context and also as the context for the adapter and the
     * layout manager.
     */
    public CustomSelecTakeOutDishDialog(BaseVcActivity ba){
        super(ba);
         this.mActivity = ba;
    }

    public List<DishBean> getDishList() {
        return dishList;
    }

    /**
     * Stores the reference, not a copy, so this dialog changes the caller's objects in place. Set
     * it before showing, because setUiBeforShow reads it.
     */
    public void setDishList(List<DishBean> dishList) {
        this.dishList = dishList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SelectTakeOutDishListener getSelectTakeOutDishListener() {
        return selectTakeOutDishListener;
    }
    public void setSelectTakeOutDishListener(SelectTakeOutDishListener selectTakeOutDishListener) {
        this.selectTakeOutDishListener = selectTakeOutDishListener;
    }

    @Override
    public View onCreateView() {
        widthScale(1f);//屏幕宽度比例
        View inflate = View.inflate(mContext, R.layout.dialog_custom_select_take_out_dish, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        if(StringUtils.isNotEmpty(title)){//设置标题
            itemDialogTitle.setText(title);
        }

        initRecycleView();
        initData();
    }

    /**
     * Runs after initRecycleView, so mAdapter already exists and can be refreshed. For example, a
     * dish with dish_num 3 starts at selectedTakeOut 3. An empty or null list is left as it is.
     */
    private void initData() {
        if(dishList != null && dishList.size() != 0){

            //初始化赋值，默认每个菜全部外带
            for(DishBean dishBean : dishList){
                dishBean.setSelectedTakeOut(dishBean.getDish_num());
            }

            if(mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initRecycleView() {
        mAdapter = new SelectTakeOutDishAdapter(mActivity, dishList,0, 0);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        itemRecycle.setLayoutManager(manager);

        itemRecycle.setAdapter(mAdapter);
    }


    /**
     * Returns early when ClickUtil reports a repeat tap. Both close controls zero selectedTakeOut
     * on every dish, so the caller sees nothing chosen for take-out. Confirm hands over the list
     * as edited and dismisses even when no listener is set.
     */
    @OnClick({R.id.ll_cancel, R.id.ll_sure, R.id.iv_cancel})
    public void onViewClicked(View view) {
        if (ClickUtil.getInstance().isDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_cancel://关闭，直接全部置空
                for(DishBean dishBean : dishList){
                    dishBean.setSelectedTakeOut(0);
                }

                dismiss();
                break;
            case R.id.ll_cancel://关闭，直接全部置空
                for(DishBean dishBean : dishList){
                    dishBean.setSelectedTakeOut(0);
                }

                dismiss();
                break;
            case R.id.ll_sure:
                if(selectTakeOutDishListener != null){//获取到选择的数据
                    selectTakeOutDishListener.onConfirm(dishList);
                }

                dismiss();
                break;
        }
    }

}

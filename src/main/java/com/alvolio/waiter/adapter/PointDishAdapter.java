/*
 * Shows one row per dish category, made of a parent three-state checkbox and a flow of child tag
 * checkboxes, and keeps the parent and child checked flags in step both ways. A parent click
 * copies its new state into every enabled child and redraws only that row's tags. A child click
 * counts the checked enabled children, marks the parent checked only if all enabled children are
 * checked, and rebinds the whole list. Both click paths reset print_id to 0 on each model they
 * change. Items that are not enabled show the middle state and are left out of both copying and
 * counting.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.EditTasteAdapterListener;
import com.alvolio.waiter.interfaces.OnChangeItemCheckedListener;
import com.alvolio.waiter.net.response.PointDishResponse;
import com.alvolio.waiter.widget.ThreeStateCheckbox;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PointDishAdapter extends BaseQuickAdapter<PointDishResponse, BaseViewHolder> {

    private Activity mActivity = null;
    /**
     * Overwritten on every bind, so it holds the tag layout of the row bound most recently. The
     * tag getView uses it only as the inflation parent with attachToRoot false, so it supplies
     * layout params and nothing is attached to it.
     */
    private TagFlowLayout mTagFlowLayout = null;
    private EditTasteAdapterListener editTaste = null;
    private OnChangeItemCheckedListener mOnChangeItemCheckedListener = null;

    public PointDishAdapter(Activity activity, @Nullable List<PointDishResponse> data) {
        super(R.layout.item_point_dish, data);
        this.mActivity = activity;
    }

    public OnChangeItemCheckedListener getOnChangeItemCheckedListener() {
        return mOnChangeItemCheckedListener;
    }

    public void setOnChangeItemCheckedListener(OnChangeItemCheckedListener onChangeItemCheckedListener) {
        this.mOnChangeItemCheckedListener = onChangeItemCheckedListener;
    }

    public void setEditTaste(EditTasteAdapterListener editTaste) {
        this.editTaste = editTaste;
    }

    /**
     * Rebinds every row, so each parent checkbox is redrawn from its recomputed checked flag after
     * a child click.
     */
    private void reloadData() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PointDishResponse item) {
        // Captured at bind time; the child click handler later uses it to find this row's parent
        // in mData.
        final int index = helper.getPosition();
        helper.setText(R.id.check_type, item.getType_name());
        final ThreeStateCheckbox checkBox = helper.getView(R.id.check_type);
        // Installed before setChecked below, so when a recycled checkbox's old state differs from
        // this item's, the bound value is also reported to the listener.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnChangeItemCheckedListener != null) {
                    mOnChangeItemCheckedListener.onChangeItem(buttonView, item, isChecked);
                }
            }
        });
        helper.setChecked(R.id.check_type, item.getChecked());

        checkBox.setEnabled(item.getEnable());
        // A disabled parent is drawn in the middle state and cannot be clicked.
        checkBox.setMiddleState(!item.getEnable());

        // Only enabled children count toward "all checked". For example, with 3 children of which
        // 2 are enabled, the parent becomes checked once those 2 are checked, whatever state the
        // disabled one has.
        final List<PointDishResponse.ChildenBean> enableList = new ArrayList<>();
        if (item.getChilden() != null && item.getChilden().size() > 0) {
            for (PointDishResponse.ChildenBean it : item.getChilden()) {
                if (it.getEnable()) {
                    enableList.add(it);
                }
            }
        }

        mTagFlowLayout = helper.getView(R.id.flow_taste_tag);
        // Built over the full child list, disabled children included, so every child is drawn as a
        // tag.
        final TagAdapter tagAdapter = new TagAdapter<PointDishResponse.ChildenBean>(item.getChilden()) {
            @Override
            public View getView(FlowLayout parent, int position, final PointDishResponse.ChildenBean model) {
                LinearLayout tv = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_three_state_check_box_tag, mTagFlowLayout, false);
                final ThreeStateCheckbox check = tv.findViewById(R.id.check_check);
                check.setText(model.getType_name());
                check.setChecked(model.getChecked());
                check.setEnabled(model.getEnable());
                check.setMiddleState(!model.getEnable());
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the toggled tag state into the model before counting, so the
                        // count below sees the new value.
                        model.setChecked(check.isChecked());
                        model.setPrint_id(0);

                        int checkCount = 0;
                        // Counts children that are both checked and enabled, so the result can be
                        // compared with enableList.size().
                        for (int i = 0; i < item.getChilden().size(); i++) {
                            if (item.getChilden().get(i).getChecked() && item.getChilden().get(i).getEnable()) {
                                checkCount += 1;
                            }
                        }
                        // With 2 enabled children, a count of 2 checks the parent and a count of 1
                        // unchecks it.
                        mData.get(index).setChecked(checkCount == enableList.size());
                        reloadData();
                    }
                });
                return tv;
            }
        };
        mTagFlowLayout.setAdapter(tagAdapter);

        // OnClickListener runs after the checkbox has toggled, so isChecked() gives the new state
        // the user chose.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setPrint_id(0);
                item.setChecked(checkBox.isChecked());
                // The null check sits in the loop condition, so a category with no children skips
                // the loop, and disabled children keep their own state.
                for (int i = 0; item.getChilden() != null && i < item.getChilden().size(); i++) {
                    if (item.getChilden().get(i).getEnable()) {
                        item.getChilden().get(i).setPrint_id(0);
                        item.getChilden().get(i).setChecked(checkBox.isChecked());
                    }
                }

                if (tagAdapter != null) {
                    // Redraws only this row's tags from the updated models; the parent checkbox
                    // already shows the clicked state.
                    tagAdapter.notifyDataChanged();
                }
            }
        });
    }

}

/*
 * Shows one checkable tag per add-on of a dish and keeps the selection in the beans themselves.
 * setValue wires an adapter and a click handler over the caller's own list, so a tap changes
 * adt_num on that bean, redraws every tag from the beans and hands the same list to the listener.
 * The listener field is read at tap time, so it may be set before or after setValue.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.AddtionalTagViewChangeListener;
import com.alvolio.waiter.net.response.DishAdditionalBean;
import com.alvolio.waiter.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Row of the dish-detail dialog for the add-ons: a tag per add-on with its price, selected while
 * its count is above 0. A tap sets the count to 1, or back to 0 when it was taken, then the whole
 * list goes to the AddtionalTagViewChangeListener.
 */
public class ItemAddtionalTagsView extends LinearLayout {

    /**
     * Comes from layout_item_tags_view, the same layout the other tag rows inflate.
     */
    private final TagFlowLayout flowTags;
    private AddtionalTagViewChangeListener addtionalTagViewChangeListener;

    public ItemAddtionalTagsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_item_tags_view, this);
        ((TextView) findViewById(R.id.item_title)).setText(R.string.widget_addtional_title);
        flowTags = (TagFlowLayout) findViewById(R.id.flow_tags);
    }

    /**
     * Each call replaces both the adapter and the tap handler; earlier lists are no longer
     * touched.
     */
    public void setValue(final List<DishAdditionalBean> additionals) {
        // Built over the caller's list with no copy, so each bean's adt_num is the selection
        // state.
        final TagAdapter<DishAdditionalBean> tagAdapter = new TagAdapter<DishAdditionalBean>(additionals) {
            @Override
            public View getView(FlowLayout parent, int position, DishAdditionalBean additional) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_item_flow_add_mark, flowTags, false);
                checkBox.setText(additional.getAdt_name() + " +"
                        + StringUtils.formatMoneyNoPreWithRegx(additional.getPrice()));
                // Any count above 0 shows as checked, so a bean arriving with 2 is shown taken.
                checkBox.setChecked(additional.getAdt_num() > 0);
                return checkBox;
            }
        };
        flowTags.setAdapter(tagAdapter);
        flowTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                DishAdditionalBean additional = additionals.get(position);
                // Toggles between 0 and 1 only: a count of 2 becomes 0, and an untaken add-on
                // becomes 1.
                additional.setAdt_num(additional.getAdt_num() > 0 ? 0 : 1);
                // Rebuilds all tags through getView, which reads adt_num again, so the checked
                // look follows the bean.
                tagAdapter.notifyDataChanged();
                if (addtionalTagViewChangeListener != null) {
                    // Gets the whole list, including untaken add-ons at 0.
                    addtionalTagViewChangeListener.onChange(additionals);
                }
                return true;
            }
        });
    }

    public void setAddtionalTagViewChangeListener(AddtionalTagViewChangeListener addtionalTagViewChangeListener) {
        this.addtionalTagViewChangeListener = addtionalTagViewChangeListener;
    }
}

package com.alvolio.waiter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.TagViewChangeListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row of the dish-detail dialog: a title over a flow of tags, e.g. the specs of a dish. Each
 * change of the selection passes the selected positions to the TagViewChangeListener.
 */
public class ItemTagsView extends LinearLayout {

    private final TextView itemTitle;
    private final TagFlowLayout flowTags;
    private TagViewChangeListener tagViewChangeListener;

    public ItemTagsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_item_tags_view, this);
        itemTitle = (TextView) findViewById(R.id.item_title);
        flowTags = (TagFlowLayout) findViewById(R.id.flow_tags);
    }

    public void setName(String name) {
        itemTitle.setText(name);
    }

    /**
     * Shows the tags with the given positions selected. When single is true one tag stays
     * selected: a tap moves the selection to its tag and a tap on the selected tag keeps it.
     * Otherwise each tap selects or unselects its tag.
     */
    public void setValue(List<String> names, List<Integer> selected, final boolean single) {
        final List<Integer> selectIndexes = new ArrayList<>(selected);
        final TagAdapter<String> tagAdapter = new TagAdapter<String>(names) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_item_flow_add_mark, flowTags, false);
                checkBox.setText(name);
                checkBox.setChecked(selectIndexes.contains(position));
                return checkBox;
            }
        };
        flowTags.setAdapter(tagAdapter);
        flowTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (selectIndexes.contains(position)) {
                    if (single) {
                        return true;
                    }
                    selectIndexes.remove(Integer.valueOf(position));
                } else {
                    if (single) {
                        selectIndexes.clear();
                    }
                    selectIndexes.add(position);
                    Collections.sort(selectIndexes);
                }
                tagAdapter.notifyDataChanged();
                if (tagViewChangeListener != null) {
                    tagViewChangeListener.onChange(new ArrayList<>(selectIndexes));
                }
                return true;
            }
        });
    }

    public void setTagViewChangeListener(TagViewChangeListener tagViewChangeListener) {
        this.tagViewChangeListener = tagViewChangeListener;
    }
}

/*
 * Shows one taste group as tags and keeps the choice in the TasteSonItem objects of the given
 * TasteItem. setValue sets the title, binds an adapter over the item's own option list and
 * installs a tap handler that flips the option's checked flag, redraws all tags and, if a listener
 * is set, reports the checked positions. Options may be checked in any number, and options checked
 * before setValue show as selected.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.TagViewChangeListener;
import com.alvolio.waiter.net.response.TasteItem;
import com.alvolio.waiter.net.response.TasteSonItem;
import com.alvolio.waiter.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of the dish-detail dialog for one taste group: its name over a tag per option, with the
 * surcharge when there is one. A tap checks or unchecks its option on the TasteItem itself, then
 * the positions of the checked options go to the TagViewChangeListener.
 */
public class ItemTasteTagsView extends LinearLayout {

    private final TextView itemTitle;
    private final TagFlowLayout flowTags;
    private TagViewChangeListener tagViewChangeListener;

    public ItemTasteTagsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_item_tags_view, this);
        itemTitle = (TextView) findViewById(R.id.item_title);
        flowTags = (TagFlowLayout) findViewById(R.id.flow_tags);
    }

    /**
     * The TasteItem is changed in place, so the caller sees each tap in its own object without a
     * listener.
     */
    public void setValue(TasteItem tasteItem) {
        itemTitle.setText(tasteItem.getTaste_name());
        final List<TasteSonItem> options = tasteItem.getTaste_List();
        final TagAdapter<TasteSonItem> tagAdapter = new TagAdapter<TasteSonItem>(options) {
            @Override
            public View getView(FlowLayout parent, int position, TasteSonItem option) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_item_flow_add_mark, flowTags, false);
                // The price is parsed as a float; only a value above 0 adds " +" and the formatted
                // amount, while 0 or less shows the name alone.
                String price = StringUtils.getStringZero(option.getThe_price());
                if (Float.parseFloat(price) > 0) {
                    checkBox.setText(option.getThe_name() + " +" + StringUtils.formatMoneyNoPreWithRegx(price));
                } else {
                    checkBox.setText(option.getThe_name());
                }
                // The tag mirrors the option's own flag, which is why notifyDataChanged is enough
                // to redraw a tap.
                checkBox.setChecked(option.getChecked());
                return checkBox;
            }
        };
        flowTags.setAdapter(tagAdapter);
        flowTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TasteSonItem option = options.get(position);
                // Each option flips on its own; there is no single-choice rule here.
                option.setChecked(!option.getChecked());
                tagAdapter.notifyDataChanged();
                // The flag on the option has already flipped even when no listener is set.
                if (tagViewChangeListener != null) {
                    List<Integer> selectIndexes = new ArrayList<>();
                    // Scanning every option in order gives ascending positions, e.g. options 0 and
                    // 2 checked report [0, 2].
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).getChecked()) {
                            selectIndexes.add(i);
                        }
                    }
                    // A new list is built for each tap, so the listener may keep it.
                    tagViewChangeListener.onChange(selectIndexes);
                }
                return true;
            }
        });
    }

    /**
     * Read at tap time, so it may be set before or after setValue.
     */
    public void setTagViewChangeListener(TagViewChangeListener tagViewChangeListener) {
        this.tagViewChangeListener = tagViewChangeListener;
    }
}

package com.alvolio.waiter.net.response;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a sectioned dish list: a group header or a dish.
 */
public class DishSection extends SectionEntity<DishBean> {

    public DishSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DishSection(DishBean t) {
        super(t);
    }
}

package com.alvolio.waiter.interfaces;

import java.util.List;

/**
 * Passes the positions of the tags now selected in a tag group.
 */
public interface TagViewChangeListener {
    void onChange(List<Integer> selectIndexes);
}

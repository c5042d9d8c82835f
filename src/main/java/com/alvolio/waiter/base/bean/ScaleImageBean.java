/*
 * Bundles an image list with the index to open at, so a viewer receives both together as one
 * Serializable extra.
 */
package com.alvolio.waiter.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The images the full-screen viewer opens with: their addresses and the one shown first.
 */
public class ScaleImageBean implements Serializable {

    /**
     * The list is stored as given, not copied. Serializing the bean also needs the list's own
     * class, such as ArrayList, to be serializable.
     */
    private List<String> imageList;
    /**
     * position indexes imageList and is not range-checked here. For example, 2 with a three-image
     * list opens at the third image.
     */
    private int position;

    public ScaleImageBean() {
    }

    public ScaleImageBean(List<String> imageList, int position) {
        this.imageList = imageList;
        this.position = position;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

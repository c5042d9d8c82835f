/*
 * Groups TasteSonItem options under one group name. The getter hands back the stored list itself,
 * so ticking or adding options through it changes this group.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * A taste group of a dish with its options.
 */
public class TasteItem implements Serializable {

    private String taste_name;
    private List<TasteSonItem> taste_List;

    public String getTaste_name() {
        return taste_name;
    }

    public void setTaste_name(String taste_name) {
        this.taste_name = taste_name;
    }

    public List<TasteSonItem> getTaste_List() {
        return taste_List;
    }

    public void setTaste_List(List<TasteSonItem> taste_List) {
        this.taste_List = taste_List;
    }
}

/*
 * Describes one printable dish group and its sub-groups, with selection and printer fields at both
 * levels. ChildenBean repeats the group's fields without a children list of its own, so nesting is
 * one level deep. getFomatStr builds a display string from the checked sub-groups only, and the
 * group's own checked flag plays no part in it. Both classes are Serializable, so writing a group
 * with its children also needs the list object to be serializable.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * A dish group a printer can print, with its sub-groups. checked is the choice, enable false
 * when another printer already has it; print_id the printer it is set to.
 */
public class PointDishResponse implements Serializable {

    private int id;
    private String type_name;
    private boolean checked;
    private boolean enable;
    private int print_id;
    /**
     * Null when never set; getFomatStr treats null the same as having no children.
     */
    private List<ChildenBean> childen;

    /**
     * The names of the checked sub-groups, joined with "、"; empty when none is checked.
     */
    public String getFomatStr() {
        StringBuilder builder = new StringBuilder();
        if (childen != null) {
            // Children are visited in list order, so their names appear in that order. A null
            // element would throw NullPointerException at getChecked.
            for (ChildenBean child : childen) {
                if (child.getChecked()) {
                    // The separator goes before every name after the first, so none leads or
                    // trails: checked A, unchecked B and checked C give "A、C". The test uses the
                    // builder's length, so if the first checked name is empty, the next name gets
                    // no separator: "" then "B" give "B".
                    if (builder.length() > 0) {
                        builder.append("\u3001");
                    }
                    // A null name is appended as the text "null", which is what StringBuilder does
                    // with a null String.
                    builder.append(child.getType_name());
                }
            }
        }
        return builder.toString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getPrint_id() {
        return print_id;
    }

    public void setPrint_id(int print_id) {
        this.print_id = print_id;
    }

    public List<ChildenBean> getChilden() {
        return childen;
    }

    public void setChilden(List<ChildenBean> childen) {
        this.childen = childen;
    }

    /**
     * A sub-group.
     */
    public static class ChildenBean implements Serializable {

        /**
         * These fields hold the sub-group's own settings; nothing here keeps its checked, enable
         * or print_id in step with the parent group's.
         */
        private int id;
        private String type_name;
        private boolean checked;
        private boolean enable;
        private int print_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getPrint_id() {
            return print_id;
        }

        public void setPrint_id(int print_id) {
            this.print_id = print_id;
        }
    }
}

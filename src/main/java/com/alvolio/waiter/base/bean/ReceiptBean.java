package com.alvolio.waiter.base.bean;

/**
 * A receipt kind of the built-in printer. order_id is the kind (21 to 23 for the receipts the
 * waiter picks, select their choice); print_id is the printer it goes to, enable whether it can
 * be changed.
 */
public class ReceiptBean {

    private int order_id;
    private boolean select;
    private boolean enable;
    private int print_id;

    public ReceiptBean() {
    }

    /**
     * A receipt kind of the built-in printer's settings, which the waiter may always change.
     */
    public ReceiptBean(int order_id, boolean select) {
        this.order_id = order_id;
        this.select = select;
        this.enable = true;
    }

    @Override
    public String toString() {
        return "ReceiptBean{order_id=" + order_id + ", select=" + select + ", enable=" + enable
                + ", print_id=" + print_id + "}";
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEnable() {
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

/*
 * Describes one printer by id, print type and name. It is built either empty and filled by
 * setters, or all at once by the three-argument constructor.
 */
package com.alvolio.waiter.base.bean;

import java.io.Serializable;

/**
 * A printer a temporary dish is printed on.
 */
public class PrintBean implements Serializable {

    private int id;
    /**
     * print_type is a bare int whose codes are not defined in this class.
     */
    private int print_type;
    private String name;

    /**
     * Leaves id and print_type at 0 and name null.
     */
    public PrintBean() {
    }

    public PrintBean(int id, int print_type, String name) {
        this.id = id;
        this.print_type = print_type;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrint_type() {
        return print_type;
    }

    public void setPrint_type(int print_type) {
        this.print_type = print_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

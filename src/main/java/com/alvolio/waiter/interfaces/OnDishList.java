/*
 * Generic two-way callback: onNext takes a typed result and onOther takes a string.
 */
package com.alvolio.waiter.interfaces;

public interface OnDishList<T> {
    void onNext(T result);
    void onOther(String str);
}

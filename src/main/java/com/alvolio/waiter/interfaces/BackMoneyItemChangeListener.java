/*
 * Two argument-less callbacks, one for a change and one for text changes.
 */
package com.alvolio.waiter.interfaces;

public interface BackMoneyItemChangeListener {
    void onChange();

    void onTextChanged();
}

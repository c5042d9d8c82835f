/*
 * Callback run after the text changes, receiving the current value as a float.
 */
package com.alvolio.waiter.interfaces;

public interface InputFromEndDecimalTextChangeListener {
    void afterTextChange(float currentVulue);
}

package com.alvolio.waiter.interfaces;

public interface EditTextViewChangeListener {
    /**
     * Receives the typed number as a float.
     */
    void onChange(float num);
}

package com.alvolio.waiter.interfaces;

public interface EditTextViewChangeListener {
    /**
     * Receives the text size as a float.
     */
    void onChange(float textSize);
}

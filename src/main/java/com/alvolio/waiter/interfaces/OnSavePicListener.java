/*
 * Save outcome callbacks; success passes the saved path and failure passes nothing.
 */
package com.alvolio.waiter.interfaces;

public interface OnSavePicListener {
    void onSaveSuccess(String path);

    void onSaveFaile();
}

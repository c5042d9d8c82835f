/*
 * Two argument-less click callbacks, one for all and one for part.
 */
package com.alvolio.waiter.interfaces;

public interface CustomAttentionTableListener {
    void onClickAll();

    void onClickPart();
}

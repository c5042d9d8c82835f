/*
 * Dialog callbacks; confirm passes four ints in the order score, oneScoreChange, totalScore,
 * maxScore.
 */
package com.alvolio.waiter.interfaces;

public interface CustomScoreDiscountDialogListener {
    void onClickSure(int score, int oneScoreChange, int totalScore, int maxScore);

    void onClickCancel();

}

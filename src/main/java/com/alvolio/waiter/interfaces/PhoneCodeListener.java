package com.alvolio.waiter.interfaces;

/**
 * Buttons of the phone verification code dialog.
 */
public interface PhoneCodeListener {
    /**
     * Confirm hands back the code the user typed.
     */
    void onClickSure(String verifycode);

    /**
     * Asks for a code to be sent to the member's phone.
     */
    void onClickSend();

    void onClickCancel();
}

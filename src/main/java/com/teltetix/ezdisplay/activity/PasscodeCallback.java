package com.teltetix.ezdisplay.activity;

/**
 * Callback for the result of a passcode dialog, either entered or cancelled.
 */
public interface PasscodeCallback {
    void onPasscodeEntered(String passcode);
    void onCancel();
}

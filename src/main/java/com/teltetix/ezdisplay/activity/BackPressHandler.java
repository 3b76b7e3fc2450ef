package com.teltetix.ezdisplay.activity;

/**
 * A screen that handles the back key itself; true when it did.
 */
public interface BackPressHandler {
    /**
     * Returning false lets TabActivity pop the back stack or start its press-again-to-exit prompt.
     */
    boolean handleBackPress();
}

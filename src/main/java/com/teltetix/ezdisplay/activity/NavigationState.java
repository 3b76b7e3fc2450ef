package com.teltetix.ezdisplay.activity;

/**
 * Reports whether history navigation is possible in each direction.
 */
public interface NavigationState {
    boolean canGoBack();

    boolean canGoForward();
}

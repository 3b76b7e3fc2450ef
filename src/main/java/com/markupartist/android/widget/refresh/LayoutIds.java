/*
 * Holds one fixed int constant named after the pull-to-refresh header layout.
 */
package com.markupartist.android.widget.refresh;

public final class LayoutIds
{
    /**
     * The header layout.
     */
    public static final int pull_to_refresh_header = 2130968641;
}

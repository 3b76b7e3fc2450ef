/*
 * Holds fixed int constants named after drawables of the pull-to-refresh header.
 */
package com.markupartist.android.widget.refresh;

public final class DrawableIds
{

    public static final int ic_pulltorefresh_arrow = 2130837648;

    public static final int icon = 2130837680;
    
    public static final int pull_to_refresh_header_background = 2130837741;
    
}

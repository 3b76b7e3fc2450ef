package com.markupartist.android.widget.refresh;

/**
 * Literal string ids. The release label (2131493119) falls numerically between pull (2131493118)
 * and refreshing (2131493120).
 */
public final class StringIds
{
    /**
     * The app name.
     */
    public static final int app_name = 2131492957;

    /**
     * The pull label.
     */
    public static final int pull_to_refresh_pull_label = 2131493118;

    /**
     * The refreshing label.
     */
    public static final int pull_to_refresh_refreshing_label = 2131493120;

    /**
     * The release label.
     */
    public static final int pull_to_refresh_release_label = 2131493119;

    /**
     * The tap label.
     */
    public static final int pull_to_refresh_tap_label = 2131493121;
}

package com.markupartist.android.widget.refresh;

/**
 * Five consecutive literal view ids, 2131624057 through 2131624061, in declaration order.
 */
public final class ViewIds
{
    /**
     * The header view.
     */
    public static final int pull_to_refresh_header = 2131624057;

    /**
     * The image.
     */
    public static final int pull_to_refresh_image = 2131624058;

    /**
     * The progress spinner.
     */
    public static final int pull_to_refresh_progress = 2131624059;

    /**
     * The text.
     */
    public static final int pull_to_refresh_text = 2131624060;

    /**
     * The updated at text.
     */
    public static final int pull_to_refresh_updated_at = 2131624061;
}

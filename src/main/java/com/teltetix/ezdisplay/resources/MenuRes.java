/*
 * Maps 22 names to int constants running from 2131820544 to 2131820565 with no gaps, above every
 * value in the other resource classes. They are compile-time constants, so callers hold copies
 * that need recompiling after a change.
 */
package com.teltetix.ezdisplay.resources;

public final class MenuRes {
    /**
     * Values rise in alphabetical order of name, with album lowest and web_viewer highest, though
     * the fields are declared in a different order.
     */
    public static final int crop = 2131820546;
    public static final int operation = 2131820558;
    public static final int live_cam_viewer = 2131820554;
    public static final int settings = 2131820563;
    public static final int pickup = 2131820561;
    public static final int photo = 2131820559;
    public static final int albumset = 2131820545;
    public static final int web_viewer = 2131820565;
    public static final int groupby = 2131820553;
    public static final int sketch = 2131820564;
    public static final int filtershow_menu_crop = 2131820551;
    public static final int pickup_contents = 2131820562;
    public static final int photo_viewer = 2131820560;
    public static final int movie = 2131820557;
    public static final int dropbox = 2131820548;
    public static final int media_list = 2131820555;
    public static final int media_streaming = 2131820556;
    public static final int filtershow_menu_curves = 2131820552;
    public static final int doc_viewer = 2131820547;
    public static final int album = 2131820544;
    public static final int filterby = 2131820549;
    public static final int filtershow_activity_menu = 2131820550;
}

/*
 * Maps 76 names to int constants between 2130968576 and 2130968651 inclusive, a span that matches
 * the name count. These values lie below every value in DrawableRes, IdRes and MenuRes, so no
 * layout value equals one from those classes. As constant variables they are inlined wherever they
 * are read, so a change here takes effect only in classes compiled against it.
 */
package com.teltetix.ezdisplay.resources;

public final class LayoutRes {
    /**
     * Order here follows neither name nor value: media_streaming comes first at 2130968608, while
     * the smallest value, 2130968576, is action_bar_text near the end.
     */
    public static final int media_streaming = 2130968608;
    public static final int photo_pager = 2130968618;
    /**
     * Several names also appear in MenuRes with other values. For example, web_viewer here is
     * 2130968650 but MenuRes.web_viewer is 2131820565, and likewise for media_streaming,
     * photo_viewer, live_cam_viewer, dropbox, doc_viewer and media_list.
     */
    public static final int web_viewer = 2130968650;
    public static final int photo_viewer = 2130968619;
    public static final int remote_control = 2130968642;
    public static final int powerpoint_viewer = 2130968640;
    public static final int file_list_item = 2130968593;
    public static final int gallery = 2130968598;
    /**
     * gallery_picker here is 2130968599, while IdRes.gallery_picker is 2131623976, so the class
     * qualifier decides which value is read.
     */
    public static final int gallery_picker = 2130968599;
    public static final int section_header_view = 2130968644;
    public static final int main = 2130968603;
    public static final int excel_viewer = 2130968591;
    public static final int simple_photo_viewer = 2130968645;
    public static final int sketch_accessory = 2130968646;
    public static final int multi_regions_layout_picker = 2130968612;
    public static final int excel_password_dialog = 2130968590;
    public static final int dropbox_list_item = 2130968589;
    /**
     * multi_regions_layout_picker, multi_regions_position_picker_2 and
     * multi_regions_position_picker_4 are adjacent at 2130968612, 2130968613 and 2130968614. The
     * trailing digit in the name does not enter the value.
     */
    public static final int multi_regions_position_picker_4 = 2130968614;
    public static final int multi_regions_display_status = 2130968611;
    public static final int passcode_dialog = 2130968615;
    public static final int dialog_picker = 2130968586;
    public static final int cropimage = 2130968583;
    public static final int main_list = 2130968604;
    public static final int trim_menu = 2130968648;
    public static final int sketch_toolbox = 2130968647;
    /**
     * The photoeditor_ values form one contiguous block, from photoeditor_actionbar at 2130968620
     * to photoeditor_touch_view at 2130968636. They are numbered in alphabetical order of name
     * even though they are scattered through this listing.
     */
    public static final int photoeditor_effects_menu = 2130968631;
    public static final int filtershow_imagestate_row = 2130968596;
    public static final int filtershow_actionbar = 2130968594;
    public static final int trim_view = 2130968649;
    public static final int photoeditor_rotate_view = 2130968634;
    public static final int photoeditor_effect_tool_panel = 2130968625;
    public static final int photopage_progress_bar = 2130968638;
    public static final int photoeditor_flip_view = 2130968632;
    public static final int popup_list_item = 2130968639;
    public static final int doc_viewer = 2130968587;
    public static final int action_bar_two_line_text = 2130968577;
    public static final int multi_regions_display = 2130968610;
    public static final int photo_frame = 2130968617;
    public static final int movie_view = 2130968609;
    public static final int photoeditor_doodle_view = 2130968623;
    public static final int live_cam_viewer = 2130968602;
    public static final int dropbox = 2130968588;
    public static final int photoeditor_main = 2130968633;
    public static final int media_list = 2130968607;
    public static final int photoeditor_crop_view = 2130968622;
    public static final int file_list = 2130968592;
    public static final int photoeditor_color_seekbar = 2130968621;
    public static final int pdf_viewer = 2130968616;
    public static final int main_list_item = 2130968605;
    public static final int go_to_parent_list_item = 2130968601;
    public static final int choose_widget_type = 2130968582;
    public static final int appwidget_photo_item = 2130968581;
    public static final int appwidget_main = 2130968580;
    public static final int appwidget_loading_item = 2130968579;
    public static final int remote_control_contents = 2130968643;
    public static final int photoeditor_effects_fix = 2130968629;
    public static final int multi_regions_position_picker_2 = 2130968613;
    public static final int photoeditor_effects_gallery = 2130968630;
    public static final int details_list = 2130968585;
    public static final int photoeditor_actionbar = 2130968620;
    public static final int word_viewer = 2130968651;
    public static final int action_bar_text = 2130968576;
    public static final int gl_root_group = 2130968600;
    public static final int photopage_bottom_controls = 2130968637;
    public static final int photoeditor_scale_seekbar = 2130968635;
    public static final int photoeditor_effects_artistic = 2130968626;
    public static final int photoeditor_touch_view = 2130968636;
    public static final int photoeditor_effects_color = 2130968627;
    public static final int photoeditor_effect_tool_fullscreen = 2130968624;
    public static final int focus_indicator = 2130968597;
    public static final int details = 2130968584;
    public static final int action_mode = 2130968578;
    public static final int filtershow_history_operation_row = 2130968595;
    public static final int manage_offline_bar = 2130968606;
    public static final int photoeditor_effects_exposure = 2130968628;
    public static final int pull_to_refresh_header = 2130968641;
}

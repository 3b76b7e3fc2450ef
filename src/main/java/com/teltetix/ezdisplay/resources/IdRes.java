package com.teltetix.ezdisplay.resources;

/**
 * Maps 225 names to int constants, all between 2131623936 and 2131624160 inclusive, a span exactly
 * as wide as the number of names. The class is final and has only static fields, so it holds no
 * state and callers read values by name. Because each field is a constant variable, the Java
 * compiler inlines its value into any class that references it, so changing a value here also
 * means recompiling those classes. The ranges of DrawableRes, LayoutRes and MenuRes lie outside
 * this one, so no value here repeats a value from those classes.
 */
public final class IdRes {
    /**
     * Declaration order is not numeric order: welcomeView, listed first, is 2131623952, while the
     * smallest value, 2131623936, belongs to action_toggle_full_caching further down.
     */
    public static final int welcomeView = 2131623952;
    public static final int four = 2131624020;
    public static final int one = 2131624013;
    public static final int progress_bar = 2131624093;
    public static final int capture_view = 2131623960;
    public static final int textView1 = 2131624001;
    public static final int FrameLayout1 = 2131624062;
    public static final int LinearLayout1 = 2131624064;
    /**
     * The action_ names are listed alphabetically but their values are not in that order. For
     * example, action_add is 2131624157 and action_bar is 2131624043, so an action_ constant
     * cannot be reached from its neighbour by adding an offset.
     */
    public static final int action_add = 2131624157;
    public static final int action_bar = 2131624043;
    public static final int action_bar_back = 2131624025;
    public static final int action_bar_title = 2131624026;
    public static final int action_camera = 2131624100;
    public static final int action_cancel = 2131624156;
    /**
     * The six action_cluster_ values do form one run, 2131624135 through 2131624140. That run is
     * in the order album, time, location, tags, size, faces, not the alphabetical order written
     * here.
     */
    public static final int action_cluster_album = 2131624135;
    public static final int action_cluster_faces = 2131624140;
    public static final int action_cluster_location = 2131624137;
    public static final int action_cluster_size = 2131624139;
    public static final int action_cluster_tags = 2131624138;
    public static final int action_cluster_time = 2131624136;
    public static final int action_crop = 2131624150;
    public static final int action_delete = 2131624146;
    public static final int action_details = 2131624152;
    public static final int action_edit = 2131624147;
    /**
     * The filter values are consecutive: all is 2131624111, image is 2131624112 and video is
     * 2131624113.
     */
    public static final int action_filter_all = 2131624111;
    public static final int action_filter_image = 2131624112;
    public static final int action_filter_video = 2131624113;
    public static final int action_general_help = 2131624107;
    public static final int action_group_by = 2131624103;
    public static final int action_import = 2131624144;
    public static final int action_manage_offline = 2131624104;
    /**
     * action_rotate_ccw (2131624148) is one below action_rotate_cw (2131624149).
     */
    public static final int action_rotate_ccw = 2131624148;
    public static final int action_rotate_cw = 2131624149;
    public static final int action_select = 2131624102;
    public static final int action_select_all = 2131623937;
    public static final int action_setas = 2131624151;
    public static final int action_settings = 2131624106;
    public static final int action_share = 2131624143;
    public static final int action_share_panorama = 2131624145;
    public static final int action_show_on_map = 2131624153;
    public static final int action_slideshow = 2131624101;
    public static final int action_sync_picasa_albums = 2131624105;
    /**
     * action_toggle_full_caching and action_select_all hold the two smallest values in the class,
     * 2131623936 and 2131623937.
     */
    public static final int action_toggle_full_caching = 2131623936;
    public static final int action_trim = 2131624154;
    public static final int add_account = 2131624158;
    /**
     * The appwidget_ values run from 2131623940 to 2131623943 in the order loading, empty, photo,
     * stack. LayoutRes also declares appwidget_photo_item and appwidget_loading_item with
     * different values, so the class qualifier decides which value a caller gets.
     */
    public static final int appwidget_empty_view = 2131623941;
    public static final int appwidget_loading_item = 2131623940;
    public static final int appwidget_photo_item = 2131623942;
    public static final int appwidget_stack_view = 2131623943;
    public static final int artistic_button = 2131624036;
    public static final int blackPen = 2131624082;
    public static final int bluePen = 2131624081;
    /**
     * The seven btn constants are consecutive from btnUp at 2131624065 to btnSkin at 2131624071,
     * in the order Up, Left, Enter, Right, Down, Esc, Skin. The alphabetical listing here hides
     * that numeric order.
     */
    public static final int btnDown = 2131624069;
    public static final int btnEnter = 2131624067;
    public static final int btnEsc = 2131624070;
    public static final int btnLeft = 2131624066;
    public static final int btnRight = 2131624068;
    public static final int btnSkin = 2131624071;
    public static final int btnUp = 2131624065;
    public static final int buffering_indicator = 2131623999;
    public static final int buttonFinish = 2131624015;
    public static final int buttonSelectLayout = 2131624008;
    public static final int button_back = 2131624089;
    public static final int button_exit_full_screen = 2131624098;
    public static final int button_forward = 2131624090;
    public static final int button_login = 2131623954;
    public static final int button_play_pause = 2131623996;
    public static final int button_reload = 2131624091;
    public static final int button_volume_down = 2131623997;
    public static final int button_volume_up = 2131623998;
    public static final int camera_folder = 2131624142;
    public static final int cancel = 2131623948;
    public static final int choose_file = 2131624109;
    public static final int choose_photo = 2131624155;
    public static final int color_button = 2131624037;
    public static final int content = 2131624053;
    public static final int control_box = 2131624052;
    public static final int controls = 2131623995;
    /**
     * crop_popupmenu (2131624120) sits one below crop_menu_1to1, and the crop entries run up to
     * crop_menu_original at 2131624129. curves_popupmenu follows directly at 2131624130, so adding
     * ten to crop_popupmenu yields a curves value, not a crop one.
     */
    public static final int crop_menu_1to1 = 2131624121;
    public static final int crop_menu_3to4 = 2131624124;
    public static final int crop_menu_4to3 = 2131624123;
    public static final int crop_menu_4to6 = 2131624122;
    public static final int crop_menu_5to7 = 2131624125;
    public static final int crop_menu_7to5 = 2131624126;
    public static final int crop_menu_9to16 = 2131624127;
    public static final int crop_menu_none = 2131624128;
    public static final int crop_menu_original = 2131624129;
    public static final int crop_popupmenu = 2131624120;
    /**
     * The curve values rise in the reverse of this listing: curves_popupmenu is 2131624130, then
     * rgb, red, green and blue take 2131624131 through 2131624134.
     */
    public static final int curve_menu_blue = 2131624134;
    public static final int curve_menu_green = 2131624133;
    public static final int curve_menu_red = 2131624132;
    public static final int curve_menu_rgb = 2131624131;
    public static final int curves_popupmenu = 2131624130;
    public static final int done = 2131623987;
    public static final int dropbox_root = 2131623950;
    public static final int editText1 = 2131624021;
    public static final int effect_label = 2131624032;
    public static final int effects_bar = 2131624041;
    public static final int effects_menu = 2131624042;
    public static final int eraser = 2131624084;
    public static final int exposure_button = 2131624035;
    public static final int face_view = 2131623981;
    public static final int favicon_image_view = 2131624095;
    public static final int filtershow_done = 2131623965;
    public static final int fix_button = 2131624038;
    public static final int focus_indicator = 2131623972;
    public static final int focus_indicator_rotate_layout = 2131623971;
    public static final int footer = 2131623975;
    /**
     * frameLayout1 (2131624092) and FrameLayout1 (2131624062) differ only in case yet hold
     * different values, because Java names are case-sensitive. The same holds for linearLayout1
     * (2131623955) and LinearLayout1 (2131624064).
     */
    public static final int frameLayout1 = 2131624092;
    public static final int gallery_picker = 2131623976;
    public static final int gallery_root = 2131623973;
    public static final int gl_root_cover = 2131623978;
    public static final int gl_root_view = 2131623977;
    public static final int greenPen = 2131624080;
    public static final int header = 2131623974;
    public static final int imageView = 2131623982;
    public static final int imageView1 = 2131623953;
    public static final int imageViewStatus = 2131624007;
    public static final int imagestate_label = 2131623969;
    public static final int imagestate_parameter = 2131623970;
    public static final int label = 2131623958;
    public static final int land = 2131624012;
    public static final int linearLayout1 = 2131623955;
    public static final int listView = 2131623951;
    public static final int logout = 2131624110;
    /**
     * main_list here is 2131623984, while LayoutRes.main_list is 2130968604. A bare main_list that
     * could come from both classes through static imports is ambiguous, so it must be qualified.
     */
    public static final int main_container = 2131623983;
    public static final int main_list = 2131623984;
    public static final int menu_share = 2131624114;
    public static final int menu_sketch = 2131624159;
    public static final int movie_view_root = 2131624002;
    public static final int nav_bar = 2131624088;
    public static final int navigation_bar = 2131623938;
    public static final int next = 2131624055;
    public static final int opacityBar = 2131624075;
    public static final int operationsButton = 2131624118;
    public static final int pager = 2131624024;
    public static final int password = 2131623959;
    public static final int pause = 2131624141;
    public static final int pdfView = 2131624022;
    public static final int photo = 2131624023;
    public static final int photo_view = 2131624040;
    /**
     * photopage_bottom_controls here is 2131624044, but LayoutRes declares the same name as
     * 2130968637. The same applies to focus_indicator and pull_to_refresh_header, so equal names
     * across these classes never mean equal values.
     */
    public static final int photopage_bottom_control_edit = 2131624045;
    public static final int photopage_bottom_control_panorama = 2131624046;
    public static final int photopage_bottom_control_tiny_planet = 2131624047;
    public static final int photopage_bottom_controls = 2131624044;
    public static final int photopage_progress_background = 2131624049;
    public static final int photopage_progress_bar = 2131624048;
    public static final int photopage_progress_bar_text = 2131624051;
    public static final int photopage_progress_foreground = 2131624050;
    public static final int player_controls = 2131623989;
    public static final int prev = 2131624054;
    public static final int preview_frame = 2131623979;
    public static final int preview_view = 2131623980;
    /**
     * Four similar names hold four distinct values: progress 2131623986, progressBar 2131624073,
     * progressBar1 2131624000 and progress_bar 2131624093. Each spelling selects only its own
     * value.
     */
    public static final int progress = 2131623986;
    public static final int progressBar = 2131624073;
    public static final int progressBar1 = 2131624000;
    public static final int pull_to_refresh_header = 2131624057;
    public static final int pull_to_refresh_image = 2131624058;
    public static final int pull_to_refresh_progress = 2131624059;
    public static final int pull_to_refresh_text = 2131624060;
    public static final int pull_to_refresh_updated_at = 2131624061;
    public static final int quad = 2131624011;
    /**
     * The pen constants are consecutive, from redPen at 2131624079 through greenPen, bluePen and
     * blackPen to whitePen at 2131624083. eraser comes next at 2131624084.
     */
    public static final int redPen = 2131624079;
    /**
     * redoButton (2131624116) and redo_button (2131624028) are separate values, as are undoButton
     * and undo_button, and saveButton and save_button. The camel-case and underscore spellings are
     * not aliases of one another.
     */
    public static final int redoButton = 2131624116;
    public static final int redo_button = 2131624028;
    public static final int resetHistoryButton = 2131624117;
    public static final int rl = 2131624063;
    public static final int root = 2131624004;
    public static final int root2 = 2131624005;
    public static final int root_container = 2131623988;
    public static final int root_view = 2131623949;
    public static final int row1 = 2131624017;
    public static final int row2 = 2131624018;
    public static final int rowTextView = 2131623967;
    public static final int save = 2131624108;
    public static final int saveButton = 2131624076;
    public static final int save_button = 2131624030;
    public static final int save_share_buttons = 2131624029;
    public static final int scale = 2131624056;
    public static final int scroll_view = 2131624033;
    public static final int seekBar = 2131623994;
    public static final int selectedMark = 2131623966;
    public static final int selection_menu = 2131623939;
    public static final int share_button = 2131624031;
    public static final int sheetbar = 2131623964;
    public static final int sheetbarview = 2131623961;
    public static final int showImageStateButton = 2131624119;
    /**
     * single, twin, quad and land run consecutively from 2131624009 to 2131624012.
     */
    public static final int single = 2131624009;
    public static final int sketchToolContainer = 2131624087;
    public static final int sketchView = 2131623963;
    public static final int start_trim = 2131624085;
    public static final int status = 2131623985;
    public static final int statusTextView = 2131624006;
    public static final int surface_view = 2131624003;
    public static final int table = 2131624016;
    public static final int tableview = 2131623962;
    public static final int test_view = 2131624099;
    public static final int text1 = 2131623956;
    public static final int text2 = 2131623957;
    public static final int textView = 2131624072;
    public static final int textView_elapse = 2131623992;
    public static final int textView_media_name = 2131623990;
    public static final int textView_remaining = 2131623993;
    /**
     * one and two are 2131624013 and 2131624014, but three is 2131624019 and four is 2131624020.
     * two plus one gives 2131624015, which is buttonFinish, so these four cannot be stepped
     * through by arithmetic.
     */
    public static final int three = 2131624019;
    public static final int timeinfo = 2131623991;
    public static final int toggles = 2131624034;
    /**
     * toogle_fullscreen holds the largest value in the class, 2131624160.
     */
    public static final int toogle_fullscreen = 2131624160;
    public static final int toolPalette = 2131624078;
    public static final int toolbar = 2131624039;
    public static final int toolbox = 2131624077;
    public static final int trim_view_root = 2131624086;
    public static final int twin = 2131624010;
    public static final int two = 2131624014;
    public static final int typeMark = 2131623968;
    public static final int undoButton = 2131624115;
    public static final int undo_button = 2131624027;
    public static final int urlText = 2131624096;
    public static final int url_bar = 2131624094;
    public static final int webView = 2131624097;
    public static final int whitePen = 2131624083;
    /**
     * widget_type at 2131623944 is one below widget_type_album, widget_type_photo and
     * widget_type_shuffle, which follow at 2131623945 through 2131623947.
     */
    public static final int widget_type = 2131623944;
    public static final int widget_type_album = 2131623945;
    public static final int widget_type_photo = 2131623946;
    public static final int widget_type_shuffle = 2131623947;
    public static final int widthBar = 2131624074;
}

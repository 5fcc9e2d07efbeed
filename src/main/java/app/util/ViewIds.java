/*
 * Declares named int constants for views, each a compile-time constant that javac copies into
 * every class that reads it, so a changed value reaches callers only after they are recompiled.
 * StatusBarUtil sets base_translucent_bar_view on its placeholder bar and looks it up again with
 * findViewById. Values rise in the order of the names sorted by character code, not by any number
 * inside a name, and they skip ahead in many places. The class holds no state.
 */
package app.util;

public final class ViewIds {
    /**
     * accessibility_action_clickable_span and the 32 custom action ids after it form one unbroken
     * run from 0x7f090015 to 0x7f090035.
     */
    public static final int accessibility_action_clickable_span = 0x7f090015;
    /**
     * The custom actions are ordered as text, so the numeric suffix does not match position:
     * accessibility_custom_action_0 is 0x7f090016, and adding 2 gives 0x7f090018, which is
     * accessibility_custom_action_10, not _2. Mapping an index n to an id needs an explicit table,
     * not _0 plus n.
     */
    public static final int accessibility_custom_action_0 = 0x7f090016;
    public static final int accessibility_custom_action_1 = 0x7f090017;
    public static final int accessibility_custom_action_10 = 0x7f090018;
    public static final int accessibility_custom_action_11 = 0x7f090019;
    public static final int accessibility_custom_action_12 = 0x7f09001a;
    public static final int accessibility_custom_action_13 = 0x7f09001b;
    public static final int accessibility_custom_action_14 = 0x7f09001c;
    public static final int accessibility_custom_action_15 = 0x7f09001d;
    public static final int accessibility_custom_action_16 = 0x7f09001e;
    public static final int accessibility_custom_action_17 = 0x7f09001f;
    public static final int accessibility_custom_action_18 = 0x7f090020;
    public static final int accessibility_custom_action_19 = 0x7f090021;
    /**
     * _2 comes right after _19 because "2" sorts after "19" when the names are compared character
     * by character.
     */
    public static final int accessibility_custom_action_2 = 0x7f090022;
    public static final int accessibility_custom_action_20 = 0x7f090023;
    public static final int accessibility_custom_action_21 = 0x7f090024;
    public static final int accessibility_custom_action_22 = 0x7f090025;
    public static final int accessibility_custom_action_23 = 0x7f090026;
    public static final int accessibility_custom_action_24 = 0x7f090027;
    public static final int accessibility_custom_action_25 = 0x7f090028;
    public static final int accessibility_custom_action_26 = 0x7f090029;
    public static final int accessibility_custom_action_27 = 0x7f09002a;
    public static final int accessibility_custom_action_28 = 0x7f09002b;
    public static final int accessibility_custom_action_29 = 0x7f09002c;
    public static final int accessibility_custom_action_3 = 0x7f09002d;
    public static final int accessibility_custom_action_30 = 0x7f09002e;
    public static final int accessibility_custom_action_31 = 0x7f09002f;
    public static final int accessibility_custom_action_4 = 0x7f090030;
    public static final int accessibility_custom_action_5 = 0x7f090031;
    public static final int accessibility_custom_action_6 = 0x7f090032;
    public static final int accessibility_custom_action_7 = 0x7f090033;
    public static final int accessibility_custom_action_8 = 0x7f090034;
    public static final int accessibility_custom_action_9 = 0x7f090035;
    /**
     * Gap: the values jump from 0x7f090035 to 0x7f090042 here, one of many places where the ids
     * are not dense.
     */
    public static final int action_bar = 0x7f090042;
    public static final int action_bar_activity_content = 0x7f090043;
    public static final int action_bar_container = 0x7f090044;
    public static final int action_bar_root = 0x7f090045;
    public static final int action_bar_spinner = 0x7f090046;
    public static final int action_bar_subtitle = 0x7f090047;
    public static final int action_bar_title = 0x7f090048;
    /**
     * action_container through actions run consecutively, and then two values are skipped before
     * activity_chooser_view_content.
     */
    public static final int action_container = 0x7f090049;
    public static final int action_context_bar = 0x7f09004a;
    public static final int action_divider = 0x7f09004b;
    public static final int action_image = 0x7f09004c;
    public static final int action_menu_divider = 0x7f09004d;
    public static final int action_menu_presenter = 0x7f09004e;
    public static final int action_mode_bar = 0x7f09004f;
    public static final int action_mode_bar_stub = 0x7f090050;
    public static final int action_mode_close_button = 0x7f090051;
    public static final int action_text = 0x7f090052;
    public static final int actions = 0x7f090053;
    public static final int activity_chooser_view_content = 0x7f090056;
    public static final int add = 0x7f090057;
    public static final int alertTitle = 0x7f090064;
    public static final int async = 0x7f090077;
    /**
     * base_status_bar_view and base_translucent_bar_view are separate values, two apart.
     * StatusBarUtil sets and searches only for base_translucent_bar_view, so swapping them could
     * make its lookup miss the existing bar and add another.
     */
    public static final int base_status_bar_view = 0x7f090090;
    public static final int base_translucent_bar_view = 0x7f090092;
    public static final int blocking = 0x7f09009d;
    public static final int buttonPanel = 0x7f0900bd;
    public static final int checkbox = 0x7f0900e2;
    public static final int checked = 0x7f0900e3;
    public static final int chronometer = 0x7f0900ea;
    /**
     * This is a different id from android.R.id.content, the framework id StatusBarUtil uses to
     * find the window's content container; passing this one there would find a different view or
     * none.
     */
    public static final int content = 0x7f09010c;
    public static final int contentPanel = 0x7f09010f;
    public static final int custom = 0x7f09011a;
    public static final int customPanel = 0x7f09011b;
    public static final int decor_content_parent = 0x7f09012f;
    public static final int default_activity_button = 0x7f090130;
    public static final int dialog_button = 0x7f090143;
    public static final int edit_query = 0x7f09016c;
    public static final int expand_activities_button = 0x7f090180;
    public static final int expanded_menu = 0x7f090181;
    public static final int forever = 0x7f0901af;
    public static final int fragment_container_view_tag = 0x7f0901b2;
    public static final int glide_custom_view_target_tag = 0x7f0901b9;
    public static final int group_divider = 0x7f0901c2;
    public static final int home = 0x7f0901cf;
    public static final int icon = 0x7f0901d4;
    public static final int icon_group = 0x7f0901d6;
    public static final int image = 0x7f0901da;
    public static final int info = 0x7f0901ed;
    public static final int italic = 0x7f0901f8;
    public static final int line1 = 0x7f090236;
    public static final int line3 = 0x7f090238;
    public static final int listMode = 0x7f090240;
    public static final int list_item = 0x7f090241;
    public static final int message = 0x7f090263;
    public static final int multiply = 0x7f09028e;
    public static final int none = 0x7f09029d;
    public static final int normal = 0x7f09029e;
    public static final int notification_background = 0x7f0902a1;
    public static final int notification_main_column = 0x7f0902a2;
    public static final int notification_main_column_container = 0x7f0902a3;
    public static final int off = 0x7f0902a5;
    public static final int on = 0x7f0902a7;
    public static final int parentPanel = 0x7f0902ba;
    public static final int progress_circular = 0x7f0902e0;
    public static final int progress_horizontal = 0x7f0902e1;
    public static final int radio = 0x7f0902e7;
    public static final int recycler = 0x7f0902f4;
    public static final int right_icon = 0x7f090308;
    public static final int right_side = 0x7f090309;
    public static final int screen = 0x7f09031f;
    /**
     * scrollIndicatorDown and scrollIndicatorUp come before scrollView because 'I' and 'U' sort
     * before 'V'.
     */
    public static final int scrollIndicatorDown = 0x7f090321;
    public static final int scrollIndicatorUp = 0x7f090322;
    public static final int scrollView = 0x7f090323;
    public static final int search_badge = 0x7f090328;
    public static final int search_bar = 0x7f090329;
    public static final int search_button = 0x7f09032a;
    public static final int search_close_btn = 0x7f09032b;
    public static final int search_edit_frame = 0x7f09032d;
    public static final int search_go_btn = 0x7f09032e;
    public static final int search_mag_icon = 0x7f090330;
    public static final int search_plate = 0x7f090331;
    public static final int search_src_text = 0x7f090332;
    public static final int search_voice_btn = 0x7f090333;
    public static final int select_dialog_listview = 0x7f090338;
    public static final int shortcut = 0x7f09034c;
    public static final int spacer = 0x7f09036d;
    public static final int special_effects_controller_view_tag = 0x7f09036f;
    public static final int split_action_bar = 0x7f090371;
    public static final int src_atop = 0x7f090376;
    public static final int src_in = 0x7f090377;
    public static final int src_over = 0x7f090378;
    /**
     * status_bar_view and translucent_bar_view, further down, are different ids from the base_
     * ones above, so a view given one of them is not found by searching for another.
     */
    public static final int status_bar_view = 0x7f090385;
    public static final int submenuarrow = 0x7f090389;
    public static final int submit_area = 0x7f09038b;
    public static final int tabMode = 0x7f0903ef;
    /**
     * The tag_ values run mostly one apart, with one skipped value after
     * tag_accessibility_pane_title and another after tag_state_description.
     */
    public static final int tag_accessibility_actions = 0x7f0903f5;
    public static final int tag_accessibility_clickable_spans = 0x7f0903f6;
    public static final int tag_accessibility_heading = 0x7f0903f7;
    public static final int tag_accessibility_pane_title = 0x7f0903f8;
    public static final int tag_on_apply_window_listener = 0x7f0903fa;
    public static final int tag_on_receive_content_listener = 0x7f0903fb;
    public static final int tag_on_receive_content_mime_types = 0x7f0903fc;
    public static final int tag_screen_reader_focusable = 0x7f0903fd;
    public static final int tag_state_description = 0x7f0903fe;
    public static final int tag_transition_group = 0x7f090400;
    public static final int tag_unhandled_key_event_manager = 0x7f090401;
    public static final int tag_unhandled_key_listeners = 0x7f090402;
    public static final int tag_window_insets_animation_callback = 0x7f090403;
    public static final int text = 0x7f090408;
    public static final int text2 = 0x7f090409;
    public static final int textSpacerNoButtons = 0x7f09040b;
    public static final int textSpacerNoTitle = 0x7f09040c;
    public static final int time = 0x7f09041d;
    public static final int title = 0x7f09041e;
    /**
     * titleDividerNoCustom sits between title and title_template because 'D' has a lower character
     * code than '_'.
     */
    public static final int titleDividerNoCustom = 0x7f090420;
    public static final int title_template = 0x7f090423;
    public static final int toolbar = 0x7f090429;
    public static final int topPanel = 0x7f09042d;
    public static final int translucent_bar_view = 0x7f090438;
    public static final int unchecked = 0x7f090488;
    public static final int uniform = 0x7f090489;
    public static final int up = 0x7f09048b;
    /**
     * The three view_tree_ ids are consecutive, 0x7f0904a5 to 0x7f0904a7.
     */
    public static final int view_tree_lifecycle_owner = 0x7f0904a5;
    public static final int view_tree_saved_state_registry_owner = 0x7f0904a6;
    public static final int view_tree_view_model_store_owner = 0x7f0904a7;
    public static final int visible_removing_fragment_view_tag = 0x7f0904b9;
    /**
     * wrap_content is the last and highest value. It is a view id, a different constant from the
     * size ViewGroup.LayoutParams.WRAP_CONTENT, and the two cannot be used in place of each other.
     */
    public static final int wrap_content = 0x7f0904c4;
}

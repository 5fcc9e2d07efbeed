/*
 * Holds a flat table of int view ids as public static final fields that other classes read;
 * nothing here computes or uses them. Each name maps to one fixed value, and the values rise
 * strictly in the same order as the names sorted by character code, so a new entry fits the
 * pattern only if its value falls between those of its neighbours. Every field but recycler is set
 * by a literal; recycler gets its value in the static block when the class is initialised.
 */
package app.ui.base;

/**
 * View ids referenced by this module.
 */
public final class ResourceIds {

    /**
     * Being initialised with a literal makes this a constant expression, like every field here
     * except recycler, so it can serve as a switch case label or annotation argument.
     */
    public static final int accessibility_action_clickable_span = 2131296277;
    /**
     * The numbered series runs in text order, not numeric order: _1 is followed by _10 through _19
     * and only then by _2, matching the values 2131296279, 2131296280 and 2131296290.
     */
    public static final int accessibility_custom_action_0 = 2131296278;
    public static final int accessibility_custom_action_1 = 2131296279;
    public static final int accessibility_custom_action_10 = 2131296280;
    public static final int accessibility_custom_action_11 = 2131296281;
    public static final int accessibility_custom_action_12 = 2131296282;
    public static final int accessibility_custom_action_13 = 2131296283;
    public static final int accessibility_custom_action_14 = 2131296284;
    public static final int accessibility_custom_action_15 = 2131296285;
    public static final int accessibility_custom_action_16 = 2131296286;
    public static final int accessibility_custom_action_17 = 2131296287;
    public static final int accessibility_custom_action_18 = 2131296288;
    public static final int accessibility_custom_action_19 = 2131296289;
    /**
     * _2 comes after _19 because the names are ordered as text; its value 2131296290 is one above
     * _19's 2131296289, so sorting these fields by value reproduces that text order.
     */
    public static final int accessibility_custom_action_2 = 2131296290;
    public static final int accessibility_custom_action_20 = 2131296291;
    public static final int accessibility_custom_action_21 = 2131296292;
    public static final int accessibility_custom_action_22 = 2131296293;
    public static final int accessibility_custom_action_23 = 2131296294;
    public static final int accessibility_custom_action_24 = 2131296295;
    public static final int accessibility_custom_action_25 = 2131296296;
    public static final int accessibility_custom_action_26 = 2131296297;
    public static final int accessibility_custom_action_27 = 2131296298;
    public static final int accessibility_custom_action_28 = 2131296299;
    public static final int accessibility_custom_action_29 = 2131296300;
    /**
     * _3 is followed by _30 and _31 and only then by _4 (2131296301, 2131296302, 2131296303,
     * 2131296304); the series holds 32 fields, _0 through _31.
     */
    public static final int accessibility_custom_action_3 = 2131296301;
    public static final int accessibility_custom_action_30 = 2131296302;
    public static final int accessibility_custom_action_31 = 2131296303;
    public static final int accessibility_custom_action_4 = 2131296304;
    public static final int accessibility_custom_action_5 = 2131296305;
    public static final int accessibility_custom_action_6 = 2131296306;
    public static final int accessibility_custom_action_7 = 2131296307;
    public static final int accessibility_custom_action_8 = 2131296308;
    public static final int accessibility_custom_action_9 = 2131296309;
    /**
     * Values jump from 2131296309 to 2131296322 here, so the table is not contiguous and an id
     * cannot be derived from a neighbour by adding an offset.
     */
    public static final int action_bar = 2131296322;
    public static final int action_bar_activity_content = 2131296323;
    public static final int action_bar_container = 2131296324;
    public static final int action_bar_root = 2131296325;
    public static final int action_bar_spinner = 2131296326;
    public static final int action_bar_subtitle = 2131296327;
    public static final int action_bar_title = 2131296328;
    public static final int action_container = 2131296329;
    public static final int action_context_bar = 2131296330;
    public static final int action_divider = 2131296331;
    public static final int action_image = 2131296332;
    public static final int action_menu_divider = 2131296333;
    public static final int action_menu_presenter = 2131296334;
    public static final int action_mode_bar = 2131296335;
    public static final int action_mode_bar_stub = 2131296336;
    public static final int action_mode_close_button = 2131296337;
    public static final int action_text = 2131296338;
    public static final int actions = 2131296339;
    public static final int activity_chooser_view_content = 2131296342;
    public static final int add = 2131296343;
    /**
     * alertTitle sorts after add because ordering compares single characters; camelCase and
     * underscore names share one sequence.
     */
    public static final int alertTitle = 2131296356;
    public static final int async = 2131296375;
    public static final int automatic = 2131296390;
    public static final int base_status_bar_view = 2131296400;
    public static final int base_translucent_bar_view = 2131296402;
    public static final int blocking = 2131296413;
    public static final int buttonPanel = 2131296445;
    public static final int checkbox = 2131296482;
    public static final int checked = 2131296483;
    public static final int chronometer = 2131296490;
    public static final int content = 2131296524;
    public static final int contentPanel = 2131296527;
    public static final int custom = 2131296538;
    public static final int customPanel = 2131296539;
    public static final int decor_content_parent = 2131296559;
    public static final int default_activity_button = 2131296560;
    public static final int dialog_button = 2131296579;
    public static final int edit_query = 2131296620;
    public static final int empty = 2131296621;
    public static final int error = 2131296630;
    public static final int expand_activities_button = 2131296640;
    public static final int expanded_menu = 2131296641;
    public static final int forever = 2131296687;
    public static final int fragment_container_view_tag = 2131296690;
    public static final int glide_custom_view_target_tag = 2131296697;
    public static final int group_divider = 2131296706;
    public static final int hardware = 2131296712;
    public static final int home = 2131296719;
    public static final int horizontal = 2131296722;
    public static final int icon = 2131296724;
    public static final int icon_group = 2131296726;
    public static final int image = 2131296730;
    public static final int info = 2131296749;
    public static final int insideInset = 2131296755;
    public static final int insideOverlay = 2131296756;
    public static final int italic = 2131296760;
    public static final int item_touch_helper_previous_elevation = 2131296766;
    public static final int line1 = 2131296822;
    public static final int line3 = 2131296824;
    /**
     * listMode (2131296832) precedes list_item (2131296833) because an upper-case letter has a
     * lower character code than an underscore, and the values follow that order.
     */
    public static final int listMode = 2131296832;
    public static final int list_item = 2131296833;
    public static final int lottie_layer_name = 2131296855;
    public static final int message = 2131296867;
    public static final int multi_type_adapter_view_type = 2131296908;
    public static final int multiply = 2131296910;
    public static final int none = 2131296925;
    public static final int normal = 2131296926;
    public static final int notification_background = 2131296929;
    public static final int notification_main_column = 2131296930;
    public static final int notification_main_column_container = 2131296931;
    public static final int off = 2131296933;
    public static final int on = 2131296935;
    public static final int outsideInset = 2131296947;
    public static final int outsideOverlay = 2131296948;
    public static final int parentPanel = 2131296954;
    public static final int progress = 2131296990;
    public static final int progress_circular = 2131296992;
    public static final int progress_horizontal = 2131296993;
    public static final int ptr_layout = 2131296996;
    public static final int radio = 2131296999;
    /**
     * A blank final with no initialiser is not a constant expression, so unlike its neighbours it
     * cannot be a switch case label; Java requires it to be assigned exactly once, which the
     * static block does.
     */
    public static final int recycler;
    public static final int restart = 2131297021;
    public static final int reverse = 2131297025;
    public static final int right_icon = 2131297032;
    public static final int right_side = 2131297033;
    public static final int screen = 2131297055;
    public static final int scrollIndicatorDown = 2131297057;
    public static final int scrollIndicatorUp = 2131297058;
    public static final int scrollView = 2131297059;
    public static final int search_badge = 2131297064;
    public static final int search_bar = 2131297065;
    public static final int search_button = 2131297066;
    public static final int search_close_btn = 2131297067;
    public static final int search_edit_frame = 2131297069;
    public static final int search_go_btn = 2131297070;
    public static final int search_mag_icon = 2131297072;
    public static final int search_plate = 2131297073;
    public static final int search_src_text = 2131297074;
    public static final int search_voice_btn = 2131297075;
    public static final int select_dialog_listview = 2131297080;
    public static final int shortcut = 2131297100;
    public static final int software = 2131297127;
    public static final int spacer = 2131297133;
    public static final int special_effects_controller_view_tag = 2131297135;
    public static final int split_action_bar = 2131297137;
    public static final int src_atop = 2131297142;
    public static final int src_in = 2131297143;
    public static final int src_over = 2131297144;
    public static final int status_bar_view = 2131297157;
    public static final int submenuarrow = 2131297161;
    public static final int submit_area = 2131297163;
    public static final int tabMode = 2131297263;
    /**
     * The tag_ names sit together only because of sort order; their values still skip, for example
     * from 2131297272 to 2131297274.
     */
    public static final int tag_accessibility_actions = 2131297269;
    public static final int tag_accessibility_clickable_spans = 2131297270;
    public static final int tag_accessibility_heading = 2131297271;
    public static final int tag_accessibility_pane_title = 2131297272;
    public static final int tag_on_apply_window_listener = 2131297274;
    public static final int tag_on_receive_content_listener = 2131297275;
    public static final int tag_on_receive_content_mime_types = 2131297276;
    public static final int tag_screen_reader_focusable = 2131297277;
    public static final int tag_state_description = 2131297278;
    public static final int tag_transition_group = 2131297280;
    public static final int tag_unhandled_key_event_manager = 2131297281;
    public static final int tag_unhandled_key_listeners = 2131297282;
    public static final int tag_window_insets_animation_callback = 2131297283;
    public static final int text = 2131297288;
    public static final int text2 = 2131297289;
    public static final int textSpacerNoButtons = 2131297291;
    public static final int textSpacerNoTitle = 2131297292;
    public static final int time = 2131297309;
    public static final int title = 2131297310;
    /**
     * titleDividerNoCustom (2131297312) comes before title_template (2131297315) for the same
     * character-code reason as listMode and list_item.
     */
    public static final int titleDividerNoCustom = 2131297312;
    public static final int title_template = 2131297315;
    public static final int toolbar = 2131297321;
    public static final int topPanel = 2131297325;
    public static final int translucent_bar_view = 2131297336;
    public static final int unchecked = 2131297416;
    public static final int uniform = 2131297417;
    public static final int up = 2131297419;
    public static final int vertical = 2131297430;
    public static final int view_tree_lifecycle_owner = 2131297445;
    public static final int view_tree_saved_state_registry_owner = 2131297446;
    public static final int view_tree_view_model_store_owner = 2131297447;
    public static final int visible_removing_fragment_view_tag = 2131297465;
    /**
     * Last and highest value in the table; a field added after it keeps the ascending pattern only
     * with a larger value and a name that sorts later.
     */
    public static final int wrap_content = 2131297476;

    static {
        // The only assignment of recycler; its value 2131297012 falls between radio (2131296999)
        // and restart (2131297021), as the name ordering expects.
        recycler = 2131297012;
    }
}

/*
 * Holds a flat table of named int identifiers, all public static final fields of a final class
 * that declares no methods and reads none of its own fields. Most fields are constant variables
 * with literal initializers, so the compiler copies their values into any class that names them.
 * Twenty fields are blank finals, declared without a value and filled in by the static initializer
 * at the end, so they are read at run time when ViewIds is initialized. Taking each blank final at
 * its declared position, each value is larger than the one declared above it, so all values are
 * distinct.
 */
package app.db.model;

/**
 * Declaration order follows the character codes of the names: upper-case names come first, then
 * the one starting with an underscore, then lower-case ones. The numbers climb in that same order,
 * so a new field keeps the pattern only if it is placed by name and given a value between its
 * neighbours'.
 */
public final class ViewIds {
    /**
     * These four upper-case names sort before every lower-case name because upper-case letters
     * have lower character codes. That is why they open both the listing and the number sequence,
     * at 2131296257, 2131296258, 2131296270 and 2131296271.
     */
    public final static int BOTTOM_END = 2131296257;
    public final static int BOTTOM_START = 2131296258;
    public final static int TOP_END = 2131296270;
    public final static int TOP_START = 2131296271;
    /**
     * A leading underscore is legal in a Java identifier. Its character code falls between the
     * upper-case and lower-case letters, so this field sits after TOP_START (…271) and before the
     * accessibility names (…277). No field in this class uses the values 2131296273 to 2131296276.
     */
    public final static int _ll_temp = 2131296272;
    public final static int accessibility_action_clickable_span = 2131296277;
    /**
     * The thirty-two custom_action fields take the consecutive values 2131296278 to 2131296309,
     * but they are ordered by text, not by number. For example, _1 is 279, _10 to _19 follow at
     * 280 to 289, and only then does _2 get 290. Looking up the field for index n therefore cannot
     * be done by adding n to the value of _0.
     */
    public final static int accessibility_custom_action_0 = 2131296278;
    public final static int accessibility_custom_action_1 = 2131296279;
    public final static int accessibility_custom_action_10 = 2131296280;
    public final static int accessibility_custom_action_11 = 2131296281;
    public final static int accessibility_custom_action_12 = 2131296282;
    public final static int accessibility_custom_action_13 = 2131296283;
    public final static int accessibility_custom_action_14 = 2131296284;
    public final static int accessibility_custom_action_15 = 2131296285;
    public final static int accessibility_custom_action_16 = 2131296286;
    public final static int accessibility_custom_action_17 = 2131296287;
    public final static int accessibility_custom_action_18 = 2131296288;
    public final static int accessibility_custom_action_19 = 2131296289;
    public final static int accessibility_custom_action_2 = 2131296290;
    public final static int accessibility_custom_action_20 = 2131296291;
    public final static int accessibility_custom_action_21 = 2131296292;
    public final static int accessibility_custom_action_22 = 2131296293;
    public final static int accessibility_custom_action_23 = 2131296294;
    public final static int accessibility_custom_action_24 = 2131296295;
    public final static int accessibility_custom_action_25 = 2131296296;
    public final static int accessibility_custom_action_26 = 2131296297;
    public final static int accessibility_custom_action_27 = 2131296298;
    public final static int accessibility_custom_action_28 = 2131296299;
    public final static int accessibility_custom_action_29 = 2131296300;
    public final static int accessibility_custom_action_3 = 2131296301;
    public final static int accessibility_custom_action_30 = 2131296302;
    public final static int accessibility_custom_action_31 = 2131296303;
    public final static int accessibility_custom_action_4 = 2131296304;
    public final static int accessibility_custom_action_5 = 2131296305;
    public final static int accessibility_custom_action_6 = 2131296306;
    public final static int accessibility_custom_action_7 = 2131296307;
    public final static int accessibility_custom_action_8 = 2131296308;
    public final static int accessibility_custom_action_9 = 2131296309;
    /**
     * Being a constant variable with a literal initializer, this field and every other
     * inline-initialized one here can serve as a switch case label or an annotation element. Its
     * value is also compiled into each class that uses it, so changing a value here does not reach
     * classes that are not recompiled.
     */
    public final static int action_bar = 2131296322;
    public final static int action_bar_activity_content = 2131296323;
    public final static int action_bar_container = 2131296324;
    public final static int action_bar_root = 2131296325;
    public final static int action_bar_spinner = 2131296326;
    public final static int action_bar_subtitle = 2131296327;
    public final static int action_bar_title = 2131296328;
    public final static int action_container = 2131296329;
    public final static int action_context_bar = 2131296330;
    public final static int action_divider = 2131296331;
    public final static int action_image = 2131296332;
    public final static int action_menu_divider = 2131296333;
    public final static int action_menu_presenter = 2131296334;
    public final static int action_mode_bar = 2131296335;
    public final static int action_mode_bar_stub = 2131296336;
    public final static int action_mode_close_button = 2131296337;
    public final static int action_text = 2131296338;
    public final static int actions = 2131296339;
    public final static int active_container = 2131296341;
    public final static int activity_chooser_view_content = 2131296342;
    public final static int add = 2131296343;
    public final static int agreeButton = 2131296353;
    public final static int alertTitle = 2131296356;
    public final static int alwaysHide = 2131296361;
    public final static int alwaysShow = 2131296362;
    public final static int alwaysShowAfterTouch = 2131296363;
    public final static int appbar = 2131296373;
    public final static int async = 2131296375;
    public final static int attachPopupContainer = 2131296376;
    public final static int auto = 2131296386;
    public final static int automatic = 2131296390;
    public final static int backView = 2131296395;
    public final static int backgroundView = 2131296397;
    public final static int base_status_bar_view = 2131296400;
    public final static int base_translucent_bar_view = 2131296402;
    public final static int bigImageView = 2131296409;
    public final static int blocking = 2131296413;
    public final static int bottom = 2131296422;
    public final static int bottomPopupContainer = 2131296424;
    /**
     * This is the first blank final. It has no initializer here, and Java requires exactly one
     * assignment to it in the static initializer, which supplies 2131296425. That value fits
     * between bottomPopupContainer (…424) and btn_back (…433), keeping the ascending order.
     * Because it is not a constant variable, using it as a switch case label does not compile, and
     * reading it first runs ViewIds' class initialization.
     */
    public final static int bottom_bar;
    public final static int btn_back = 2131296433;
    /**
     * This is a blank final like bottom_bar. The static initializer gives it 2131296440, which
     * lies between btn_back (…433) and bubbleContainer (…443). Code that reads it sees the value
     * current when ViewIds was loaded, not a copy made at compile time.
     */
    public final static int btn_preview;
    public final static int bubbleContainer = 2131296443;
    public final static int button = 2131296444;
    public final static int buttonPanel = 2131296445;
    public final static int camera = 2131296452;
    public final static int camera_text = 2131296453;
    public final static int cancelButton = 2131296455;
    public final static int cancelView = 2131296456;
    public final static int cancel_button = 2131296457;
    /**
     * Both cb_ fields are blank finals, set in the static initializer to the adjacent values
     * 2131296460 and 2131296461. They sit just before center (…462). Deleting either assignment in
     * the static block, or adding a second one, is a compile-time error.
     */
    public final static int cb_check;
    public final static int cb_origin;
    public final static int center = 2131296462;
    public final static int centerPopupContainer = 2131296463;
    /**
     * Java names are case-sensitive and underscores count, so checkView and check_view are
     * separate fields. checkView is a blank final set to 2131296479, and check_view is a constant
     * at 2131296481. Comparing character codes, 'V' sorts before '_', which in turn sorts before
     * 'b', so the order runs checkView, check_view, checkbox (…482).
     */
    public final static int checkView;
    public final static int check_view = 2131296481;
    public final static int checkbox = 2131296482;
    public final static int checked = 2131296483;
    public final static int chip = 2131296484;
    public final static int chip1 = 2131296485;
    public final static int chip2 = 2131296486;
    public final static int chip3 = 2131296487;
    public final static int chip_group = 2131296488;
    public final static int chronometer = 2131296490;
    public final static int circle = 2131296491;
    public final static int clear_text = 2131296497;
    public final static int color_picker_bright = 2131296509;
    public final static int color_picker_panel = 2131296510;
    public final static int confirm_button = 2131296517;
    public final static int container = 2131296522;
    public final static int container_fragment = 2131296523;
    public final static int content = 2131296524;
    public final static int contentPanel = 2131296527;
    public final static int controls_wrapper = 2131296529;
    public final static int coordinator = 2131296530;
    public final static int coordinatorLayout = 2131296531;
    public final static int cun_simple_dialog_tv_title = 2131296536;
    public final static int custom = 2131296538;
    public final static int customPanel = 2131296539;
    public final static int cut = 2131296540;
    /**
     * This is a blank final that the static initializer sets to 2131296544, between cut (…540) and
     * date_picker_actions (…548). As with the other blank finals, code that needs a compile-time
     * constant, such as a case label, cannot use it.
     */
    public final static int cv_crop_image;
    public final static int date_picker_actions = 2131296548;
    public final static int decor_content_parent = 2131296559;
    public final static int default_activity_button = 2131296560;
    public final static int default_load_more = 2131296561;
    public final static int design_bottom_sheet = 2131296574;
    public final static int design_menu_item_action_area = 2131296575;
    public final static int design_menu_item_action_area_stub = 2131296576;
    public final static int design_menu_item_text = 2131296577;
    public final static int design_navigation_view = 2131296578;
    public final static int dialog_button = 2131296579;
    public final static int dialog_modal_cancel = 2131296580;
    public final static int dialog_modal_ok = 2131296581;
    public final static int dialog_modal_title = 2131296582;
    public final static int disagreeButton = 2131296589;
    public final static int divider = 2131296591;
    public final static int dividerView = 2131296592;
    public final static int downloadView = 2131296594;
    public final static int drag_recycler = 2131296606;
    public final static int drag_tip = 2131296607;
    public final static int drawerContentContainer = 2131296609;
    public final static int drawerLayout = 2131296610;
    public final static int dropdown_menu = 2131296612;
    public final static int edit_query = 2131296620;
    public final static int empty = 2131296621;
    public final static int empty_image = 2131296622;
    public final static int empty_text = 2131296623;
    /**
     * This is a blank final whose value 2131296624 comes right after empty_text (…623) and right
     * before end (…625). It fills the one gap in that otherwise consecutive run.
     */
    public final static int empty_view;
    public final static int end = 2131296625;
    public final static int error = 2131296630;
    public final static int errorContainer = 2131296631;
    public final static int errorMoreContainer = 2131296632;
    public final static int error_image = 2131296634;
    public final static int error_text = 2131296635;
    public final static int et_input = 2131296636;
    public final static int expand_activities_button = 2131296640;
    public final static int expanded_menu = 2131296641;
    public final static int fade = 2131296642;
    public final static int fast = 2131296644;
    public final static int fill = 2131296650;
    public final static int filled = 2131296656;
    public final static int fixed = 2131296665;
    public final static int floating = 2131296683;
    /**
     * This is a blank final set to 2131296686, placed between floating (…683) and forever (…687).
     */
    public final static int footer_bar;
    public final static int forever = 2131296687;
    public final static int fragment = 2131296689;
    public final static int fragment_container_view_tag = 2131296690;
    public final static int fullPopupContainer = 2131296692;
    public final static int ghost_view = 2131296695;
    public final static int ghost_view_holder = 2131296696;
    public final static int glide_custom_view_target_tag = 2131296697;
    public final static int glide_tag = 2131296698;
    public final static int gone = 2131296699;
    public final static int group_divider = 2131296706;
    public final static int hardware = 2131296712;
    public final static int home = 2131296719;
    public final static int horizontal = 2131296722;
    public final static int icon = 2131296724;
    public final static int icon_group = 2131296726;
    public final static int image = 2131296730;
    public final static int image_item = 2131296738;
    public final static int image_view_crop = 2131296741;
    public final static int image_view_logo = 2131296742;
    public final static int image_view_state_aspect_ratio = 2131296743;
    public final static int image_view_state_rotate = 2131296744;
    public final static int image_view_state_scale = 2131296745;
    public final static int info = 2131296749;
    public final static int insideInset = 2131296755;
    public final static int insideOverlay = 2131296756;
    public final static int italic = 2131296760;
    public final static int item_mulit_image = 2131296764;
    public final static int item_touch_helper_previous_elevation = 2131296766;
    /**
     * Three iv_ fields here are blank finals, set in the static block to 2131296780, 2131296783
     * and 2131296805. The constant iv_image (…790) falls between them, which is consistent with
     * ordering by name: "iv_f" < "iv_i" < "iv_t".
     */
    public final static int iv_cover;
    public final static int iv_folder_check;
    public final static int iv_image = 2131296790;
    public final static int iv_thumb;
    public final static int labeled = 2131296808;
    public final static int largeLabel = 2131296809;
    public final static int layout_aspect_ratio = 2131296812;
    public final static int layout_rotate_wheel = 2131296813;
    public final static int layout_scale_wheel = 2131296814;
    public final static int left = 2131296816;
    public final static int left_button = 2131296817;
    public final static int line1 = 2131296822;
    public final static int line3 = 2131296824;
    public final static int listMode = 2131296832;
    public final static int list_item = 2131296833;
    /**
     * This is a blank final set to 2131296837. It comes before ll_hint_container (…839) because
     * 'd' sorts before 'h'.
     */
    public final static int ll_dir;
    public final static int ll_hint_container = 2131296839;
    public final static int loadProgress = 2131296844;
    public final static int loadingView = 2131296845;
    public final static int loading_lottie_tag = 2131296846;
    public final static int loadview = 2131296847;
    public final static int lottie_layer_name = 2131296855;
    /**
     * This is a blank final with value 2131296860. mask sorts before masked (…862) because a name
     * that is a prefix of another sorts first, and the value order matches.
     */
    public final static int mask;
    public final static int masked = 2131296862;
    public final static int menu_crop = 2131296865;
    public final static int menu_loader = 2131296866;
    public final static int message = 2131296867;
    public final static int messageView = 2131296868;
    public final static int mini = 2131296871;
    public final static int month_grid = 2131296874;
    public final static int month_navigation_bar = 2131296875;
    public final static int month_navigation_fragment_toggle = 2131296876;
    public final static int month_navigation_next = 2131296877;
    public final static int month_navigation_previous = 2131296878;
    public final static int month_title = 2131296879;
    public final static int mtrl_calendar_day_selector_frame = 2131296887;
    public final static int mtrl_calendar_days_of_week = 2131296888;
    public final static int mtrl_calendar_frame = 2131296889;
    public final static int mtrl_calendar_main_pane = 2131296890;
    public final static int mtrl_calendar_months = 2131296891;
    public final static int mtrl_calendar_selection_frame = 2131296892;
    public final static int mtrl_calendar_text_input_frame = 2131296893;
    public final static int mtrl_calendar_year_selector_frame = 2131296894;
    public final static int mtrl_card_checked_layer_id = 2131296895;
    public final static int mtrl_child_content_container = 2131296896;
    public final static int mtrl_internal_children_alpha_tag = 2131296897;
    public final static int mtrl_motion_snapshot_view = 2131296898;
    public final static int mtrl_picker_fullscreen = 2131296899;
    public final static int mtrl_picker_header = 2131296900;
    public final static int mtrl_picker_header_selection_text = 2131296901;
    public final static int mtrl_picker_header_title_and_selection = 2131296902;
    public final static int mtrl_picker_header_toggle = 2131296903;
    public final static int mtrl_picker_text_input_date = 2131296904;
    public final static int mtrl_picker_text_input_range_end = 2131296905;
    public final static int mtrl_picker_text_input_range_start = 2131296906;
    public final static int mtrl_picker_title_text = 2131296907;
    public final static int multi_type_adapter_view_type = 2131296908;
    public final static int multipleChoice = 2131296909;
    public final static int multiply = 2131296910;
    public final static int nav_bar_divide = 2131296913;
    public final static int navigation_header_container = 2131296914;
    public final static int no_net_img = 2131296924;
    public final static int none = 2131296925;
    public final static int normal = 2131296926;
    public final static int notVipMoreContainer = 2131296928;
    public final static int notification_background = 2131296929;
    public final static int notification_main_column = 2131296930;
    public final static int notification_main_column_container = 2131296931;
    public final static int number = 2131296932;
    public final static int off = 2131296933;
    public final static int okButton = 2131296934;
    public final static int on = 2131296935;
    public final static int ordinary = 2131296939;
    public final static int other = 2131296942;
    public final static int outline = 2131296946;
    public final static int outsideInset = 2131296947;
    public final static int outsideOverlay = 2131296948;
    public final static int pager = 2131296951;
    public final static int parallax = 2131296952;
    public final static int parentPanel = 2131296954;
    public final static int parent_matrix = 2131296956;
    public final static int password_toggle = 2131296958;
    public final static int permission_tip_container = 2131296968;
    public final static int photoViewContainer = 2131296971;
    public final static int photo_library_text = 2131296972;
    public final static int pin = 2131296975;
    public final static int placeholderView = 2131296976;
    public final static int point = 2131296978;
    public final static int positionPopupContainer = 2131296981;
    public final static int prb_tick_tag_id = 2131296983;
    public final static int privacy_text = 2131296987;
    public final static int progress = 2131296990;
    public final static int progress_circular = 2131296992;
    public final static int progress_horizontal = 2131296993;
    public final static int progress_text = 2131296994;
    public final static int ptr_layout = 2131296996;
    public final static int radio = 2131296999;
    public final static int range = 2131297000;
    public final static int rectangle = 2131297010;
    /**
     * In the recycler group, the values 2131297012 to 2131297015 are consecutive. Only
     * recyclerView (…013) is a constant variable, while recycler, recycler_container and
     * recycler_view are blank finals filled by the static block. 'V' sorts before '_', so
     * recyclerView precedes recycler_container even though they share the prefix "recycler".
     */
    public final static int recycler;
    public final static int recyclerView = 2131297013;
    public final static int recycler_container;
    public final static int recycler_view;
    public final static int restart = 2131297021;
    public final static int reverse = 2131297025;
    public final static int right = 2131297030;
    public final static int right_button = 2131297031;
    public final static int right_icon = 2131297032;
    public final static int right_side = 2131297033;
    public final static int rl_permission_tip_overall = 2131297034;
    public final static int rootView = 2131297035;
    public final static int rotate_scroll_wheel = 2131297038;
    public final static int rounded = 2131297039;
    public final static int row_index_key = 2131297040;
    public final static int save_non_transition_alpha = 2131297049;
    public final static int save_overlay_view = 2131297050;
    public final static int scale = 2131297053;
    public final static int scale_scroll_wheel = 2131297054;
    public final static int screen = 2131297055;
    public final static int scrollIndicatorDown = 2131297057;
    public final static int scrollIndicatorUp = 2131297058;
    public final static int scrollView = 2131297059;
    public final static int scrollable = 2131297060;
    public final static int search_badge = 2131297064;
    public final static int search_bar = 2131297065;
    public final static int search_button = 2131297066;
    public final static int search_close_btn = 2131297067;
    public final static int search_edit_frame = 2131297069;
    public final static int search_go_btn = 2131297070;
    public final static int search_mag_icon = 2131297072;
    public final static int search_plate = 2131297073;
    public final static int search_src_text = 2131297074;
    public final static int search_voice_btn = 2131297075;
    public final static int select_dialog_listview = 2131297080;
    public final static int selected = 2131297081;
    public final static int shortcut = 2131297100;
    public final static int showWhenTouch = 2131297104;
    public final static int single = 2131297106;
    public final static int singleChoice = 2131297107;
    public final static int sketch_container = 2131297110;
    public final static int sketch_image = 2131297111;
    public final static int slide = 2131297114;
    public final static int slider_title = 2131297117;
    public final static int slider_title_layout = 2131297118;
    public final static int slow = 2131297119;
    public final static int smallLabel = 2131297120;
    public final static int snackbar_action = 2131297123;
    public final static int snackbar_text = 2131297124;
    public final static int software = 2131297127;
    public final static int spacer = 2131297133;
    public final static int special_channel_action = 2131297134;
    public final static int special_effects_controller_view_tag = 2131297135;
    public final static int split_action_bar = 2131297137;
    public final static int src_atop = 2131297142;
    public final static int src_in = 2131297143;
    public final static int src_over = 2131297144;
    public final static int start = 2131297149;
    public final static int state_aspect_ratio = 2131297152;
    public final static int state_rotate = 2131297153;
    public final static int state_scale = 2131297154;
    public final static int status_bar_view = 2131297157;
    public final static int stretch = 2131297160;
    public final static int submenuarrow = 2131297161;
    public final static int submit_area = 2131297163;
    public final static int swipeRefreshLayout = 2131297258;
    public final static int tabMode = 2131297263;
    public final static int tabs_container = 2131297268;
    public final static int tag_accessibility_actions = 2131297269;
    public final static int tag_accessibility_clickable_spans = 2131297270;
    public final static int tag_accessibility_heading = 2131297271;
    public final static int tag_accessibility_pane_title = 2131297272;
    public final static int tag_layout_helper_bg = 2131297273;
    public final static int tag_on_apply_window_listener = 2131297274;
    public final static int tag_on_receive_content_listener = 2131297275;
    public final static int tag_on_receive_content_mime_types = 2131297276;
    public final static int tag_screen_reader_focusable = 2131297277;
    public final static int tag_state_description = 2131297278;
    public final static int tag_transition_group = 2131297280;
    public final static int tag_unhandled_key_event_manager = 2131297281;
    public final static int tag_unhandled_key_listeners = 2131297282;
    public final static int tag_window_insets_animation_callback = 2131297283;
    public final static int test_checkbox_android_button_tint = 2131297284;
    public final static int test_checkbox_app_button_tint = 2131297285;
    public final static int test_radiobutton_android_button_tint = 2131297286;
    public final static int test_radiobutton_app_button_tint = 2131297287;
    public final static int text = 2131297288;
    public final static int text2 = 2131297289;
    public final static int textSpacerNoButtons = 2131297291;
    public final static int textSpacerNoTitle = 2131297292;
    public final static int text_input_end_icon = 2131297295;
    public final static int text_input_start_icon = 2131297296;
    public final static int text_view_crop = 2131297298;
    public final static int text_view_rotate = 2131297299;
    public final static int text_view_scale = 2131297300;
    public final static int textinput_counter = 2131297301;
    public final static int textinput_error = 2131297302;
    public final static int textinput_helper_text = 2131297303;
    public final static int textinput_placeholder = 2131297304;
    public final static int textinput_prefix_text = 2131297305;
    public final static int textinput_suffix_text = 2131297306;
    public final static int time = 2131297309;
    public final static int title = 2131297310;
    public final static int titleBar = 2131297311;
    public final static int titleDividerNoCustom = 2131297312;
    public final static int titleView = 2131297313;
    public final static int title_template = 2131297315;
    public final static int toBottom = 2131297316;
    public final static int toLeft = 2131297317;
    public final static int toRight = 2131297318;
    public final static int toTop = 2131297319;
    public final static int toolbar = 2131297321;
    public final static int toolbar_title = 2131297322;
    public final static int top = 2131297323;
    public final static int topPanel = 2131297325;
    public final static int touch_outside = 2131297328;
    public final static int transition_current_scene = 2131297331;
    public final static int transition_layout_save = 2131297332;
    public final static int transition_position = 2131297333;
    public final static int transition_scene_layoutid_cache = 2131297334;
    public final static int transition_transform = 2131297335;
    public final static int translucent_bar_view = 2131297336;
    public final static int tv_cancel = 2131297361;
    public final static int tv_confirm = 2131297366;
    public final static int tv_content = 2131297367;
    /**
     * The three tv_ blank finals, set to 2131297371, 2131297374 and 2131297378, interleave by name
     * with the constants tv_content (…367) and tv_pager_indicator (…386). Their values keep that
     * same order.
     */
    public final static int tv_dir;
    public final static int tv_folder_name;
    public final static int tv_image_count;
    public final static int tv_pager_indicator = 2131297386;
    public final static int tv_save = 2131297391;
    public final static int tv_text = 2131297393;
    public final static int tv_title = 2131297395;
    public final static int ucrop = 2131297408;
    public final static int ucrop_frame = 2131297409;
    public final static int ucrop_photobox = 2131297410;
    public final static int ui_back = 2131297411;
    public final static int ui_close = 2131297412;
    public final static int ui_right_text = 2131297413;
    public final static int ui_title = 2131297414;
    public final static int ui_title_divider_bottom = 2131297415;
    public final static int unchecked = 2131297416;
    public final static int uniform = 2131297417;
    public final static int unlabeled = 2131297418;
    public final static int up = 2131297419;
    public final static int vertical = 2131297430;
    public final static int view_offset_helper = 2131297440;
    public final static int view_overlay = 2131297441;
    public final static int view_tree_lifecycle_owner = 2131297445;
    public final static int view_tree_saved_state_registry_owner = 2131297446;
    public final static int view_tree_view_model_store_owner = 2131297447;
    /**
     * This is the last blank final, set to 2131297448. It precedes viewpager_inner (…449) because
     * it is a prefix of that name.
     */
    public final static int viewpager;
    public final static int viewpager_inner = 2131297449;
    public final static int visible = 2131297464;
    public final static int visible_removing_fragment_view_tag = 2131297465;
    public final static int vv_divider = 2131297466;
    /**
     * webView (…468), web_container_loading_view (…469) and webview (…470) are three separate
     * fields. Their order follows character codes, 'V' (86) < '_' (95) < 'v' (118), and their
     * values rise by one each.
     */
    public final static int webView = 2131297468;
    public final static int web_container_loading_view = 2131297469;
    public final static int webview = 2131297470;
    public final static int withinBounds = 2131297474;
    public final static int wrap_content = 2131297476;
    public final static int wrapper_controls = 2131297478;
    public final static int wrapper_reset_rotate = 2131297479;
    public final static int wrapper_rotate_by_angle = 2131297480;
    /**
     * Single-letter names are legal identifiers. Like the others, each is an ordinary constant
     * whose value follows its name's sort position.
     */
    public final static int x = 2131297481;
    public final static int xpopup_divider = 2131297484;
    public final static int xpopup_divider1 = 2131297485;
    public final static int xpopup_divider2 = 2131297486;
    public final static int y = 2131297487;
    /**
     * This holds the largest value in the class, 2131297488. It is still below Integer.MAX_VALUE
     * (2147483647) by 16186159; a literal above that limit would not compile as an int.
     */
    public final static int zero_corner_chip = 2131297488;

    // Assigned here rather than inline, so these ids are not compile-time constants.
    static {
        // The assignments follow the same name order as the declarations, though Java does not
        // require that. None of them reads another field, so reordering them changes nothing. The
        // block runs once, when ViewIds is first initialized. Before that, no code outside the
        // initializer can observe these fields at their default of 0.
        bottom_bar = 2131296425;
        btn_preview = 2131296440;
        cb_check = 2131296460;
        cb_origin = 2131296461;
        checkView = 2131296479;
        cv_crop_image = 2131296544;
        empty_view = 2131296624;
        footer_bar = 2131296686;
        iv_cover = 2131296780;
        iv_folder_check = 2131296783;
        iv_thumb = 2131296805;
        ll_dir = 2131296837;
        mask = 2131296860;
        // recycler, recycler_container and recycler_view take 2131297012, 2131297014 and
        // 2131297015. This leaves 2131297013 to the constant recyclerView declared among them.
        recycler = 2131297012;
        recycler_container = 2131297014;
        recycler_view = 2131297015;
        tv_dir = 2131297371;
        tv_folder_name = 2131297374;
        tv_image_count = 2131297378;
        // Moving any of these assignments to an inline initializer would make that field a
        // constant variable again. It would then be copied into callers at compile time and usable
        // as a case label.
        viewpager = 2131297448;
    }
}

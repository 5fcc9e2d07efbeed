/*
 * Defines a flat table of named int constants in one final class, with no methods and no mutable
 * state. Most fields get their value inline, which makes them compile-time constants. The rest are
 * blank finals that the static initializer at the bottom sets exactly once, so reading them goes
 * through this class at run time. Across the whole table the values rise strictly with the names'
 * case-sensitive character order, not with declaration order. As a result no two names share a
 * value, and inline and blank fields interleave in one numbering.
 */
package app.lib.account;

/**
 * Final and made only of static fields, so members are read as ViewIds.name and no subclass can
 * add or shadow any. For the inline fields, javac copies the number into each class that reads it,
 * so a changed value reaches those classes only once they are recompiled. The blank finals are
 * fetched from this class when the code runs, so a new value there needs no recompile of the
 * readers.
 */
public final class ViewIds {

    /**
     * Values in this run follow the text order of the names, not the numeric suffix: _0 is
     * 2131296278 and _1 is 2131296279, but the next value, 2131296280, goes to _10. Computing _n
     * as _0 plus n therefore gives the wrong field for every n from 2 up.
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
     * _2 comes after _19 because the text "2" sorts after "19": _19 is 2131296289 and _2 is
     * 2131296290. In the same way _3 (2131296301) follows _29 and _4 (2131296304) follows _31.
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
     * Declared after the custom actions but valued one below _0 (2131296277 against 2131296278),
     * because "accessibility_action" sorts before "accessibility_custom" ('a' before 'c').
     */
    public static final int accessibility_action_clickable_span = 2131296277;

    /**
     * The leading underscore puts this name between the upper-case names and the lower-case ones,
     * since '_' (95) falls between 'Z' (90) and 'a' (97). That is why 2131296272 sits just above
     * TOP_START's 2131296271 and below every accessibility entry.
     */
    public static final int _ll_temp =  2131296272;

    /**
     * Upper-case letters sort before lower-case ones, so these four names hold the table's four
     * lowest values: BOTTOM_END 2131296257, BOTTOM_START 2131296258, TOP_END 2131296270 and
     * TOP_START 2131296271. That is the reverse of the order in which they are declared here.
     */
    public static final int TOP_START = 2131296271;

    public static final int TOP_END = 2131296270;

    public static final int BOTTOM_START = 2131296258;

    public static final int BOTTOM_END = 2131296257;

    /**
     * A name sorts ahead of every longer name that begins with it. So action_bar (2131296322)
     * comes before each action_bar_... field, and those follow in the text order of what comes
     * after "action_bar_".
     */
    public static final int action_bar = 2131296322;

    public static final int action_bar_activity_content = 2131296323;
    public static final int action_bar_container = 2131296324;

    public static final int action_bar_spinner = 2131296326;
    public static final int action_bar_subtitle = 2131296327;
    public static final int action_bar_title = 2131296328;

    /**
     * Declared after action_bar_title, yet valued 2131296325, between action_bar_container (…324)
     * and action_bar_spinner (…326), because "root" sorts between "container" and "spinner". Where
     * a field is written in the file says nothing about its number.
     */
    public static final int action_bar_root = 2131296325;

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
    /**
     * The '_' in action_text sorts before the 's' in actions. So actions (2131296339) follows
     * action_text (2131296338) and the other action_ fields, even though it is the shorter name.
     */
    public static final int actions = 2131296339;

    public static final int active_container = 2131296341;
    public static final int activity_chooser_view_content = 2131296342;
    public static final int add = 2131296343;
    public static final int alertTitle = 2131296356;
    public static final int alwaysHide = 2131296361;
    public static final int alwaysShow = 2131296362;
    public static final int alwaysShowAfterTouch = 2131296363;
    /**
     * Upper-case letters inside a name count by their character code too: appNameView (2131296372)
     * comes before appbar (2131296373) because 'N' sorts before 'b'.
     */
    public static final int appNameView = 2131296372;
    public static final int appbar = 2131296373;
    public static final int async = 2131296375;

    public static final int attachPopupContainer = 2131296376;
    public static final int auto = 2131296386;
    public static final int automatic = 2131296390;
    /**
     * This inline value sits between two blank finals set in the static initializer:
     * avatarImageView is 2131296391, this is 2131296392 and avatarView is 2131296393. Fields of
     * both kinds share one sequence.
     */
    public static final int avatarLayout = 2131296392;
    public static final int base_status_bar_view = 2131296400;

    public static final int base_translucent_bar_view = 2131296402;
    public static final int bigImageView = 2131296409;
    public static final int blocking = 2131296413;
    public static final int bottom = 2131296422;
    public static final int bottomLayout = 2131296423;
    public static final int bottomPopupContainer = 2131296424;
    public static final int bottom_bar = 2131296425;
    public static final int btn_back = 2131296433;
    public static final int btn_preview = 2131296440;
    public static final int bubbleContainer = 2131296443;
    public static final int button = 2131296444;
    public static final int buttonPanel = 2131296445;
    /**
     * Blank final: nothing is assigned here, so the static initializer must assign it exactly once
     * or the class fails to compile. Because it is not a constant variable, it cannot be a case
     * label in a switch or an annotation element value, unlike the inline fields.
     */
    public static final int buyButton;

    public static final int camera = 2131296452;
    /**
     * Three similar names hold three different values: cancelButton is 2131296455 (set in the
     * static initializer), cancelView is 2131296456 and cancel_button is 2131296457. Mixing them
     * up picks a different number, with no compiler error.
     */
    public static final int cancelButton;
    public static final int cancel_button = 2131296457;
    public static final int cb_check = 2131296460;
    public static final int cb_origin = 2131296461;
    public static final int center = 2131296462;
    public static final int centerPopupContainer = 2131296463;
    /**
     * checkView (2131296479, set in the static initializer) and check_view (2131296481) differ
     * only in case and underscore, but they are separate values. Uppercase 'V' sorts before '_',
     * which puts the camel-case name first.
     */
    public static final int checkView;
    public static final int check_view = 2131296481;
    public static final int checkbox = 2131296482;
    public static final int checked = 2131296483;
    public static final int chip = 2131296484;
    public static final int chip1 = 2131296485;
    public static final int chip2 = 2131296486;
    public static final int chip3 = 2131296487;
    public static final int chip_group = 2131296488;

    public static final int chronometer = 2131296490;
    public static final int circle = 2131296491;
    public static final int clear_text = 2131296497;
    public static final int color_picker_bright = 2131296509;
    public static final int color_picker_panel = 2131296510;
    /**
     * confirmButton (2131296516, a blank final) and confirm_button (2131296517) are different
     * values. Only confirm_button is a compile-time constant.
     */
    public static final int confirmButton;
    public static final int confirm_button = 2131296517;
    public static final int container = 2131296522;
    public static final int container_fragment = 2131296523;
    public static final int content = 2131296524;
    public static final int contentPanel = 2131296527;
    public static final int controls_wrapper = 2131296529;
    public static final int coordinator = 2131296530;

    public static final int coordinatorLayout = 2131296531;
    public static final int cun_simple_dialog_tv_title = 2131296536;
    public static final int custom = 2131296538;
    public static final int customPanel = 2131296539;
    public static final int cut = 2131296540;
    public static final int cv_crop_image = 2131296544;
    public static final int date_picker_actions = 2131296548;
    public static final int decor_content_parent = 2131296559;
    public static final int default_activity_button = 2131296560;
    public static final int default_load_more = 2131296561;
    public static final int design_bottom_sheet = 2131296574;
    public static final int design_menu_item_action_area = 2131296575;
    public static final int design_menu_item_action_area_stub = 2131296576;
    public static final int design_menu_item_text = 2131296577;
    public static final int design_navigation_view = 2131296578;
    public static final int dialog_button = 2131296579;
    public static final int dialog_modal_cancel = 2131296580;
    public static final int dialog_modal_ok = 2131296581;
    public static final int dialog_modal_title = 2131296582;
    public static final int divider = 2131296591;
    public static final int dividerView = 2131296592;
    public static final int drag_recycler = 2131296606;
    public static final int drag_tip = 2131296607;

    public static final int drawerContentContainer = 2131296609;
    public static final int drawerLayout = 2131296610;
    public static final int dropdown_menu = 2131296612;
    public static final int edit_query = 2131296620;
    public static final int empty = 2131296621;
    public static final int empty_image = 2131296622;
    public static final int empty_text = 2131296623;
    public static final int empty_view = 2131296624;
    public static final int end = 2131296625;
    public static final int error = 2131296630;
    public static final int errorContainer = 2131296631;
    public static final int errorMoreContainer = 2131296632;
    public static final int error_image = 2131296634;
    public static final int error_text = 2131296635;
    public static final int et_input = 2131296636;
    public static final int expand_activities_button = 2131296640;
    public static final int expanded_menu = 2131296641;
    public static final int fade = 2131296642;
    public static final int fast = 2131296644;
    public static final int fill = 2131296650;
    public static final int filled = 2131296656;
    public static final int fixed = 2131296665;
    /**
     * Shares its ending with iv_home_bg_view but not its value: this is 2131296670 and that one,
     * set in the static initializer, is 2131296788. Each sits where its own prefix sorts.
     */
    public static final int fl_home_bg_view = 2131296670;
    public static final int floating = 2131296683;
    public static final int footer_bar = 2131296686;

    public static final int forever = 2131296687;
    public static final int fragment = 2131296689;
    public static final int fragment_container_view_tag = 2131296690;
    public static final int fullPopupContainer = 2131296692;
    public static final int ghost_view = 2131296695;
    public static final int ghost_view_holder = 2131296696;
    public static final int glide_custom_view_target_tag = 2131296697;
    public static final int glide_tag = 2131296698;
    public static final int gone = 2131296699;
    public static final int group_divider = 2131296706;
    public static final int hardware = 2131296712;
    public static final int home = 2131296719;
    public static final int horizontal = 2131296722;
    public static final int icon = 2131296724;

    public static final int icon_group = 2131296726;
    public static final int image = 2131296730;
    public static final int imageView = 2131296737;
    public static final int image_item = 2131296738;

    public static final int image_view_crop = 2131296741;

    public static final int image_view_logo = 2131296742;
    public static final int image_view_state_aspect_ratio = 2131296743;
    public static final int image_view_state_rotate = 2131296744;
    public static final int image_view_state_scale = 2131296745;
    public static final int info = 2131296749;
    public static final int insideInset = 2131296755;
    public static final int insideOverlay = 2131296756;
    public static final int italic = 2131296760;
    public static final int item_mulit_image = 2131296764;
    public static final int item_touch_helper_previous_elevation = 2131296766;
    public static final int iv_cover = 2131296780;
    public static final int iv_folder_check = 2131296783;

    /**
     * A blank final amid inline constants. Its value 2131296788 comes from the static initializer
     * and falls between iv_folder_check (…783) and iv_image (…790).
     */
    public static final int iv_home_bg_view;
    public static final int iv_image = 2131296790;
    public static final int iv_thumb = 2131296805;
    public static final int labeled = 2131296808;
    public static final int largeLabel = 2131296809;

    public static final int layout_aspect_ratio = 2131296812;
    public static final int layout_rotate_wheel = 2131296813;
    public static final int layout_scale_wheel = 2131296814;
    public static final int left = 2131296816;

    public static final int left_button = 2131296817;
    /**
     * Digits sort before '_', so line1 (…822) and line3 (…824) come before line_1 (…826). line_1
     * through line_5 then run one apart up to …830.
     */
    public static final int line1 = 2131296822;
    public static final int line3 = 2131296824;
    public static final int line_1 = 2131296826;
    public static final int line_2 = 2131296827;
    public static final int line_3 = 2131296828;
    public static final int line_4 = 2131296829;
    public static final int line_5 = 2131296830;
    /**
     * 'M' (77) sorts before '_' (95), so listMode (2131296832) precedes list_item (2131296833).
     */
    public static final int listMode = 2131296832;

    public static final int list_item = 2131296833;
    public static final int ll_dir = 2131296837;
    public static final int ll_hint_container = 2131296839;
    public static final int ll_select_sex_layout = 2131296842;
    /**
     * The order here shows case mattering within one stem. loadProgress (…844) comes first because
     * 'P' sorts before 'i', then loadingView (…845), then loading_lottie_tag (…846) because 'V'
     * sorts before '_', and loadview (…847) comes last because 'v' sorts after 'i'.
     */
    public static final int loadProgress = 2131296844;
    public static final int loadingView = 2131296845;
    public static final int loading_lottie_tag = 2131296846;
    public static final int loadview = 2131296847;
    public static final int logo = 2131296852;
    public static final int logoImageView = 2131296853;
    public static final int lottie_layer_name = 2131296855;
    public static final int mask = 2131296860;
    public static final int masked = 2131296862;

    public static final int menu_crop = 2131296865;
    public static final int menu_loader = 2131296866;
    public static final int message = 2131296867;
    public static final int messageView = 2131296868;
    public static final int mini = 2131296871;

    public static final int month_grid = 2131296874;
    public static final int month_navigation_bar = 2131296875;
    public static final int month_navigation_fragment_toggle = 2131296876;
    public static final int month_navigation_next = 2131296877;
    public static final int month_navigation_previous = 2131296878;
    public static final int month_title = 2131296879;
    public static final int mtrl_calendar_day_selector_frame = 2131296887;

    public static final int mtrl_calendar_days_of_week = 2131296888;
    public static final int mtrl_calendar_frame = 2131296889;
    public static final int mtrl_calendar_main_pane = 2131296890;
    public static final int mtrl_calendar_months = 2131296891;
    public static final int mtrl_calendar_selection_frame = 2131296892;
    public static final int mtrl_calendar_text_input_frame = 2131296893;
    public static final int mtrl_calendar_year_selector_frame = 2131296894;
    public static final int mtrl_card_checked_layer_id = 2131296895;
    public static final int mtrl_child_content_container = 2131296896;

    public static final int mtrl_internal_children_alpha_tag = 2131296897;
    public static final int mtrl_motion_snapshot_view = 2131296898;
    public static final int mtrl_picker_fullscreen = 2131296899;
    public static final int mtrl_picker_header = 2131296900;
    public static final int mtrl_picker_header_selection_text = 2131296901;
    public static final int mtrl_picker_header_title_and_selection = 2131296902;

    public static final int mtrl_picker_header_toggle = 2131296903;
    public static final int mtrl_picker_text_input_date = 2131296904;
    public static final int mtrl_picker_text_input_range_end = 2131296905;
    public static final int mtrl_picker_text_input_range_start = 2131296906;
    public static final int mtrl_picker_title_text = 2131296907;
    public static final int multi_type_adapter_view_type = 2131296908;
    public static final int multipleChoice = 2131296909;
    public static final int multiply = 2131296910;
    public static final int nav_bar_divide = 2131296913;
    public static final int navigation_header_container = 2131296914;
    public static final int no_net_img = 2131296924;
    public static final int none = 2131296925;
    public static final int normal = 2131296926;
    public static final int notVipMoreContainer = 2131296928;
    public static final int notification_background = 2131296929;
    public static final int notification_main_column = 2131296930;
    public static final int notification_main_column_container = 2131296931;
    public static final int number = 2131296932;
    public static final int off = 2131296933;
    public static final int on = 2131296935;
    public static final int ordinary = 2131296939;
    public static final int other = 2131296942;
    public static final int outline = 2131296946;
    public static final int outsideInset = 2131296947;
    public static final int outsideOverlay = 2131296948;
    public static final int pager = 2131296951;
    public static final int parallax = 2131296952;
    public static final int parentPanel = 2131296954;
    public static final int parent_matrix = 2131296956;

    /**
     * This blank final's value, 2131296957, fits between parent_matrix (…956) and password_toggle
     * (…958), which are set inline.
     */
    public static final int passwordInputView;
    public static final int password_toggle = 2131296958;
    public static final int payChannelIntroView;
    public static final int payIconView;
    public static final int payTypeLayout;

    public static final int permission_tip_container = 2131296968;
    public static final int phoneInputView;
    public static final int phoneNumView;
    public static final int photoViewContainer = 2131296971;
    public static final int pin = 2131296975;

    public static final int placeholderView = 2131296976;
    public static final int point = 2131296978;
    public static final int positionPopupContainer = 2131296981;
    public static final int prb_tick_tag_id = 2131296983;

    public static final int privilegeListView;
    public static final int progress = 2131296990;
    public static final int progress_circular = 2131296992;

    public static final int progress_horizontal = 2131296993;
    public static final int progress_text = 2131296994;

    public static final int protocolAgreed;
    public static final int ptr_layout = 2131296996;
    public static final int radio = 2131296999;
    public static final int range = 2131297000;
    public static final int rectangle = 2131297010;

    /**
     * Declared after rectangle yet lower: recommendTagView is 2131297007 and rectangle is
     * 2131297010, because "reco" sorts before "rect".
     */
    public static final int recommendTagView;
    public static final int recycler = 2131297012;
    public static final int recyclerView = 2131297013;
    public static final int recycler_container = 2131297014;
    public static final int recycler_view = 2131297015;

    public static final int registerView;
    public static final int resetPasswordView;
    public static final int restart = 2131297021;
    public static final int reverse = 2131297025;

    public static final int right = 2131297030;
    public static final int right_button = 2131297031;
    public static final int right_icon = 2131297032;
    public static final int right_side = 2131297033;
    public static final int rl_permission_tip_overall = 2131297034;
    public static final int rootView = 2131297035;
    public static final int rotate_scroll_wheel = 2131297038;

    public static final int rounded = 2131297039;
    public static final int row_index_key = 2131297040;
    public static final int save_non_transition_alpha = 2131297049;
    public static final int save_overlay_view = 2131297050;
    public static final int scale = 2131297053;

    public static final int scale_scroll_wheel = 2131297054;
    public static final int screen = 2131297055;
    public static final int scrollIndicatorDown = 2131297057;
    public static final int scrollIndicatorUp = 2131297058;

    public static final int scrollView;
    public static final int scrollable = 2131297060;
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
    public static final int selected = 2131297081;

    public static final int sendSmsCodeView;
    public static final int shortcut = 2131297100;
    public static final int showWhenTouch = 2131297104;
    public static final int single = 2131297106;
    public static final int singleChoice = 2131297107;
    public static final int sketch_container = 2131297110;
    public static final int sketch_image = 2131297111;
    public static final int slide = 2131297114;
    public static final int slider_title = 2131297117;
    public static final int slider_title_layout = 2131297118;
    public static final int slow = 2131297119;
    public static final int smallLabel = 2131297120;

    public static final int smsCodeInputView;
    public static final int smsCodeView;
    public static final int snackbar_action = 2131297123;
    public static final int snackbar_text = 2131297124;
    public static final int software = 2131297127;
    public static final int spacer = 2131297133;
    public static final int special_channel_action = 2131297134;
    public static final int special_effects_controller_view_tag = 2131297135;
    public static final int split_action_bar = 2131297137;
    public static final int src_atop = 2131297142;
    public static final int src_in = 2131297143;
    public static final int src_over = 2131297144;
    public static final int start = 2131297149;
    public static final int state_aspect_ratio = 2131297152;
    public static final int state_rotate = 2131297153;
    public static final int state_scale = 2131297154;
    public static final int status_bar_view = 2131297157;
    public static final int stretch = 2131297160;
    public static final int submenuarrow = 2131297161;
    public static final int submit_area = 2131297163;
    /**
     * Gaps between values are wide in places: submit_area is 2131297163 and this is 2131297258,
     * with no field in between. Counting fields therefore gives no field's value, even though the
     * order still holds.
     */
    public static final int swipeRefreshLayout = 2131297258;
    public static final int tabMode = 2131297263;
    public static final int tabs_container = 2131297268;
    public static final int tag_accessibility_actions = 2131297269;
    public static final int tag_accessibility_clickable_spans = 2131297270;
    public static final int tag_accessibility_heading = 2131297271;
    public static final int tag_accessibility_pane_title = 2131297272;
    public static final int tag_layout_helper_bg = 2131297273;
    public static final int tag_on_apply_window_listener = 2131297274;
    public static final int tag_on_receive_content_listener = 2131297275;
    public static final int tag_on_receive_content_mime_types = 2131297276;

    public static final int tag_screen_reader_focusable = 2131297277;
    public static final int tag_state_description = 2131297278;
    /**
     * The number after tag_state_description (2131297278) is skipped, so this value is 2131297280,
     * not 2131297279.
     */
    public static final int tag_transition_group = 2131297280;
    public static final int tag_unhandled_key_event_manager = 2131297281;
    public static final int tag_unhandled_key_listeners = 2131297282;
    public static final int tag_window_insets_animation_callback = 2131297283;
    public static final int test_checkbox_android_button_tint = 2131297284;
    public static final int test_checkbox_app_button_tint = 2131297285;
    public static final int test_radiobutton_android_button_tint = 2131297286;
    public static final int test_radiobutton_app_button_tint = 2131297287;
    /**
     * text (…288) and text2 (…289) come before textSpacerNoButtons (…291) because '2' sorts before
     * 'S'.
     */
    public static final int text = 2131297288;
    public static final int text2 = 2131297289;
    public static final int textSpacerNoButtons = 2131297291;
    public static final int textSpacerNoTitle = 2131297292;
    /**
     * '_' sorts before 'i', so text_input_* (…295, …296) and text_view_* (…298–…300) all come
     * before textinput_* (…301 onward).
     */
    public static final int text_input_end_icon = 2131297295;
    public static final int text_input_start_icon = 2131297296;

    public static final int text_view_crop = 2131297298;
    public static final int text_view_rotate = 2131297299;
    public static final int text_view_scale = 2131297300;
    public static final int textinput_counter = 2131297301;
    public static final int textinput_error = 2131297302;
    public static final int textinput_helper_text = 2131297303;
    public static final int textinput_placeholder = 2131297304;
    public static final int textinput_prefix_text = 2131297305;
    public static final int textinput_suffix_text = 2131297306;

    public static final int thankTextView = 2131297307;
    public static final int time = 2131297309;

    public static final int title = 2131297310;
    public static final int titleBar = 2131297311;
    public static final int titleDividerNoCustom = 2131297312;
    /**
     * Set in the static initializer to 2131297313. That is between titleDividerNoCustom (…312) and
     * title_template (…315), the same position its name takes in sorted order.
     */
    public static final int titleView;
    public static final int title_template = 2131297315;
    public static final int toBottom = 2131297316;
    public static final int toLeft = 2131297317;
    public static final int toRight = 2131297318;
    public static final int toTop = 2131297319;
    public static final int toolbar = 2131297321;
    public static final int toolbar_title = 2131297322;
    public static final int top = 2131297323;
    public static final int topPanel = 2131297325;
    public static final int touch_outside = 2131297328;
    public static final int transition_current_scene = 2131297331;
    public static final int transition_layout_save = 2131297332;
    public static final int transition_position = 2131297333;
    public static final int transition_scene_layoutid_cache = 2131297334;
    public static final int transition_transform = 2131297335;

    public static final int translucent_bar_view = 2131297336;

    public static final int tv_cancel = 2131297361;
    public static final int tv_confirm = 2131297366;
    public static final int tv_content = 2131297367;
    public static final int tv_dir = 2131297371;
    public static final int tv_folder_name = 2131297374;
    public static final int tv_image_count = 2131297378;
    public static final int tv_label_desc = 2131297382;
    public static final int tv_label_home_bg = 2131297383;
    public static final int tv_lable_gender = 2131297384;
    public static final int tv_pager_indicator = 2131297386;
    public static final int tv_save = 2131297391;
    public static final int tv_text = 2131297393;
    public static final int tv_title = 2131297395;
    public static final int tv_vip_desc = 2131297402;
    public static final int ucrop = 2131297408;
    public static final int ucrop_frame = 2131297409;
    public static final int ucrop_photobox = 2131297410;
    public static final int ui_back = 2131297411;
    public static final int ui_close = 2131297412;
    public static final int ui_right_text = 2131297413;
    public static final int ui_title = 2131297414;
    public static final int ui_title_divider_bottom = 2131297415;
    public static final int unchecked = 2131297416;
    public static final int uniform = 2131297417;
    public static final int unlabeled = 2131297418;
    public static final int up = 2131297419;
    /**
     * Both upload fields are blank finals, set to 2131297423 and 2131297424. Camel case sorts
     * first here because 'P' comes before '_'.
     */
    public static final int uploadProgressBar;
    public static final int upload_home_progress_bar;
    public static final int userInfoLayout;
    public static final int usernameView;
    public static final int vertical = 2131297430;
    public static final int view_offset_helper = 2131297440;
    public static final int view_overlay = 2131297441;
    public static final int view_tree_lifecycle_owner = 2131297445;
    public static final int view_tree_saved_state_registry_owner = 2131297446;
    public static final int view_tree_view_model_store_owner = 2131297447;

    public static final int viewpager = 2131297448;
    public static final int viewpager_inner = 2131297449;
    public static final int visible = 2131297464;
    public static final int visible_removing_fragment_view_tag = 2131297465;
    public static final int vv_divider = 2131297466;
    /**
     * Three near-identical names, three values: webView 2131297468, web_container_loading_view
     * 2131297469 and webview 2131297470. The order is 'V', then '_', then 'v'.
     */
    public static final int webView = 2131297468;
    public static final int web_container_loading_view = 2131297469;
    public static final int webview = 2131297470;
    public static final int withinBounds = 2131297474;
    public static final int wrap_content = 2131297476;
    public static final int wrapper_controls = 2131297478;
    public static final int wrapper_reset_rotate = 2131297479;
    public static final int wrapper_rotate_by_angle = 2131297480;


    /**
     * x (…481) and y (…487) are declared together, but the xpopup_divider fields declared after y
     * take …484 to …486, because "xpopup" sorts between "x" and "y".
     */
    public static final int x = 2131297481;
    public static final int y = 2131297487;

    public static final int xpopup_divider = 2131297484;
    public static final int xpopup_divider1 = 2131297485;
    public static final int xpopup_divider2 = 2131297486;
    public static final int zero_corner_chip = 2131297488;

    /**
     * Declared near the end but valued 2131296843, set in the static initializer. That puts it
     * between ll_select_sex_layout (…842) and loadProgress (…844).
     */
    public static final int ll_vipProtocol;

    public static final int loginProtocol;

    public static final int vipProtocol;
    public static final int vipInfoView;
    /**
     * The one inline constant in this run, at 2131297451. It sits between vipInfoView (…450) and
     * vipProtocol (…452), which are both blank finals.
     */
    public static final int vipPrivilegeTitle = 2131297451;

    public static final int priceTextView;
    public static final int salePriceTextView;
    public static final int originPriceTextView;
    /**
     * Set inline to 2131296456, between cancelButton (…455) and cancel_button (…457), although it
     * is declared far from both.
     */
    public static final int cancelView = 2131296456;
    public static final int introInfoView;
    public static final int iconView;
    public static final int priceListView;
    public static final int otherInfoView;
    public static final int backIconView;
    public static final int avatarView;
    public static final int gotoLoginView;
    public static final int okButton;
    public static final int avatarImageView;
    /**
     * Inline constants declared among blank finals. backIconView is 2131296394 (static
     * initializer), backView is 2131296395 and backgroundView is 2131296397, because 'V' sorts
     * before 'g'.
     */
    public static final int backView = 2131296395;
    public static final int backgroundView = 2131296397;
    public static final int nameView;
    public static final int genderView;
    public static final int contentLayout;
    public static final int clearCodeView;
    public static final int clearPhoneView;
    public static final int clearPasswordView;
    /**
     * otherAppLoginLayout (2131296943) is inline, while the next value, otherAppLoginRoot
     * (2131296944), is a blank final. Shared prefixes do not imply the same kind of field.
     */
    public static final int otherAppLoginLayout = 2131296943;
    public static final int otherAppLoginRoot;
    public static final int privacy_text = 2131296987;
    public static final int agreeButton = 2131296353;
    public static final int disagreeButton = 2131296589;
    public static final int downloadView = 2131296594;
    public static final int contactServiceView;
    public static final int deleteAccountView;

    /**
     * camera_text is 2131296453, one above camera (2131296452) declared far earlier.
     * photo_library_text (…972) likewise follows photoViewContainer (…971).
     */
    public static final int camera_text = 2131296453;
    public static final int photo_library_text = 2131296972;

    // Assigned here rather than inline so these ids are not compile-time constants
    static {
        // Runs once, during class initialization, before any of these fields can be read; Java
        // starts that initialization on the first read of a non-constant static field. Assignments
        // are written in name order. Each blank final declared above must appear here exactly
        // once, and a missing or repeated line stops compilation. The numbers follow the same
        // sorted sequence as the inline ones; for example, avatarImageView 2131296391 sits just
        // under avatarLayout.
        avatarImageView = 2131296391;
        avatarView = 2131296393;
        backIconView = 2131296394;
        buyButton = 2131296446;
        cancelButton = 2131296455;
        checkView = 2131296479;
        clearCodeView = 2131296494;
        clearPasswordView = 2131296495;
        clearPhoneView = 2131296496;
        confirmButton = 2131296516;
        contactServiceView = 2131296520;
        contentLayout = 2131296525;
        deleteAccountView = 2131296563;
        genderView = 2131296694;
        gotoLoginView = 2131296700;
        iconView = 2131296725;
        introInfoView = 2131296757;
        iv_home_bg_view = 2131296788;
        ll_vipProtocol = 2131296843;
        loginProtocol = 2131296851;
        nameView = 2131296912;
        okButton = 2131296934;
        originPriceTextView = 2131296941;
        otherAppLoginRoot = 2131296944;
        otherInfoView = 2131296945;
        passwordInputView = 2131296957;
        payChannelIntroView = 2131296961;
        payIconView = 2131296962;
        payTypeLayout = 2131296963;
        phoneInputView = 2131296969;
        phoneNumView = 2131296970;
        priceListView = 2131296984;
        priceTextView = 2131296985;
        privilegeListView = 2131296989;
        // Here 2131296995 falls between progress_text (…994) and ptr_layout (…996), its sorted
        // position among the inline fields.
        protocolAgreed = 2131296995;
        recommendTagView = 2131297007;
        registerView = 2131297016;
        resetPasswordView = 2131297019;
        salePriceTextView = 2131297048;
        scrollView = 2131297059;
        sendSmsCodeView = 2131297084;
        smsCodeInputView = 2131297121;
        smsCodeView = 2131297122;
        titleView = 2131297313;
        uploadProgressBar = 2131297423;
        upload_home_progress_bar = 2131297424;
        userInfoLayout = 2131297427;
        usernameView = 2131297429;
        vipInfoView = 2131297450;
        // The last assignment in the block. vipProtocol's 2131297452 sits just above
        // vipPrivilegeTitle's inline 2131297451.
        vipProtocol = 2131297452;
    }
}

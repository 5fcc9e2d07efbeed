/*
 * Copies a long list of view resource IDs out of the R.id class in this same package into public
 * static final int fields of one final class, with no methods and no other state. Each field takes
 * the name and the value of the R.id entry it reads, so every constant here is only a second
 * spelling of an ID that R.id already holds. R is referenced without an import, so it must be
 * declared in app.base.app.resources itself.
 */
package app.base.app.resources;

/**
 * Android View 的资源 ID 常量
 */
public final class ViewIds {
    /**
     * Each initializer reads the R.id field with exactly the same name, so renaming or deleting
     * that ID in the resources stops this class from compiling until the matching line here is
     * changed or removed. No field maps one name onto a different R.id entry, and none computes or
     * combines values.
     */
    public static final int TOP_START = R.id.TOP_START;
    public static final int TOP_END = R.id.TOP_END;
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    /**
     * From this line on, the fields are listed in character-code order. Uppercase letters sort
     * before the underscore, and the underscore sorts before lowercase letters. That is why
     * _ll_temp comes ahead of every lowercase name, and why cancelButton is listed before
     * cancel_button.
     */
    public static final int _ll_temp = R.id._ll_temp;
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The 32 custom action fields run from suffix _0 to _31 but are ordered as text, not as
     * numbers. Comparing character by character, _1 is followed by _10 through _19, then _2 and
     * _20 through _29, then _3, _30, _31, and finally _4 to _9. The suffix of a line therefore
     * does not give its position in the list.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * Whether these fields are compile-time constants depends on R.id. If R.id.action_bar is
     * itself a final field with a constant initializer, action_bar is a constant variable and
     * javac inlines its value into callers. A caller compiled against an older R then keeps the
     * old number until it is recompiled. If R.id is not constant, the value is read when this
     * class is initialized, and the field cannot be used as a switch case label.
     */
    public static final int action_bar = R.id.action_bar;
    /**
     * When the values are not inlined, fields are assigned one after another in textual order
     * during class initialization. The first access to any field here therefore also initializes
     * R.id, and a failure there surfaces as an initialization error of this class.
     */
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int active_container = R.id.active_container;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    /**
     * Short generic names such as add, auto, cut, fill and none are stored only as plain integers.
     * Any meaning they have is decided wherever the ID is used in layouts or code, not here.
     */
    public static final int add = R.id.add;
    /**
     * The value equals R.id.agreeButton, so findViewById(ViewIds.agreeButton) and
     * findViewById(R.id.agreeButton) look up the same view. Comparing View.getId() with either
     * spelling gives the same result.
     */
    public static final int agreeButton = R.id.agreeButton;
    public static final int alertTitle = R.id.alertTitle;
    public static final int alwaysHide = R.id.alwaysHide;
    public static final int alwaysShow = R.id.alwaysShow;
    public static final int alwaysShowAfterTouch = R.id.alwaysShowAfterTouch;
    public static final int appbar = R.id.appbar;
    public static final int async = R.id.async;
    public static final int attachPopupContainer = R.id.attachPopupContainer;
    public static final int auto = R.id.auto;
    public static final int automatic = R.id.automatic;
    public static final int backView = R.id.backView;
    public static final int backgroundView = R.id.backgroundView;
    public static final int base_status_bar_view = R.id.base_status_bar_view;
    public static final int base_translucent_bar_view = R.id.base_translucent_bar_view;
    public static final int bigImageView = R.id.bigImageView;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int bottomPopupContainer = R.id.bottomPopupContainer;
    public static final int btn_back = R.id.btn_back;
    public static final int bubbleContainer = R.id.bubbleContainer;
    public static final int button = R.id.button;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int camera_text = R.id.camera_text;
    /**
     * cancelButton, cancelView and cancel_button are three separate R.id entries copied into three
     * separate fields. Code that checks one of them does not match a view carrying another, so
     * keep the exact spelling used in the layout.
     */
    public static final int cancelButton = R.id.cancelButton;
    public static final int cancelView = R.id.cancelView;
    public static final int cancel_button = R.id.cancel_button;
    public static final int center = R.id.center;
    public static final int centerPopupContainer = R.id.centerPopupContainer;
    public static final int check_view = R.id.check_view;
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    public static final int chip = R.id.chip;
    /**
     * chip, chip1, chip2, chip3 and chip_group each copy their own R.id field. The digits are part
     * of the resource name and are not an index, so nothing derives chip2 from chip1 plus one.
     */
    public static final int chip1 = R.id.chip1;
    public static final int chip2 = R.id.chip2;
    public static final int chip3 = R.id.chip3;
    public static final int chip_group = R.id.chip_group;
    public static final int chronometer = R.id.chronometer;
    public static final int clear_text = R.id.clear_text;
    public static final int color_picker_bright = R.id.color_picker_bright;
    public static final int color_picker_panel = R.id.color_picker_panel;
    public static final int confirm_button = R.id.confirm_button;
    /**
     * container, container_fragment and content are distinct entries. Sharing a prefix in this
     * list means nothing about how the views are nested.
     */
    public static final int container = R.id.container;
    public static final int container_fragment = R.id.container_fragment;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int controls_wrapper = R.id.controls_wrapper;
    /**
     * coordinator and coordinatorLayout both appear because R.id holds both names. The shorter
     * name sorts first because it is a prefix of the longer one.
     */
    public static final int coordinator = R.id.coordinator;
    public static final int coordinatorLayout = R.id.coordinatorLayout;
    public static final int cun_simple_dialog_tv_title = R.id.cun_simple_dialog_tv_title;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int cut = R.id.cut;
    public static final int date_picker_actions = R.id.date_picker_actions;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int default_load_more = R.id.default_load_more;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int dialog_button = R.id.dialog_button;
    public static final int dialog_modal_cancel = R.id.dialog_modal_cancel;
    public static final int dialog_modal_ok = R.id.dialog_modal_ok;
    public static final int dialog_modal_title = R.id.dialog_modal_title;
    public static final int disagreeButton = R.id.disagreeButton;
    public static final int divider = R.id.divider;
    public static final int dividerView = R.id.dividerView;
    public static final int downloadView = R.id.downloadView;
    public static final int drag_recycler = R.id.drag_recycler;
    public static final int drag_tip = R.id.drag_tip;
    public static final int drawerContentContainer = R.id.drawerContentContainer;
    public static final int drawerLayout = R.id.drawerLayout;
    public static final int dropdown_menu = R.id.dropdown_menu;
    public static final int edit_query = R.id.edit_query;
    /**
     * empty, empty_image and empty_text sit together only because of the sort order. Each is an
     * independent ID, and code switching on one of them must list every case it needs.
     */
    public static final int empty = R.id.empty;
    public static final int empty_image = R.id.empty_image;
    public static final int empty_text = R.id.empty_text;
    public static final int end = R.id.end;
    public static final int error = R.id.error;
    public static final int errorContainer = R.id.errorContainer;
    public static final int errorMoreContainer = R.id.errorMoreContainer;
    public static final int error_image = R.id.error_image;
    public static final int error_text = R.id.error_text;
    public static final int et_input = R.id.et_input;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int fade = R.id.fade;
    public static final int fast = R.id.fast;
    public static final int fill = R.id.fill;
    public static final int filled = R.id.filled;
    public static final int fixed = R.id.fixed;
    public static final int floating = R.id.floating;
    public static final int forever = R.id.forever;
    public static final int fragment = R.id.fragment;
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    public static final int fullPopupContainer = R.id.fullPopupContainer;
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    /**
     * An R.id value is an int that can also be passed as the key to View.setTag(int, Object) and
     * View.getTag(int). Because glide_tag holds the same int as R.id.glide_tag, a tag set with
     * either spelling can be read back with the other.
     */
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    public static final int glide_tag = R.id.glide_tag;
    public static final int gone = R.id.gone;
    public static final int group_divider = R.id.group_divider;
    public static final int hardware = R.id.hardware;
    public static final int home = R.id.home;
    public static final int horizontal = R.id.horizontal;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int image = R.id.image;
    public static final int image_item = R.id.image_item;
    public static final int image_view_crop = R.id.image_view_crop;
    public static final int image_view_logo = R.id.image_view_logo;
    public static final int image_view_state_aspect_ratio = R.id.image_view_state_aspect_ratio;
    public static final int image_view_state_rotate = R.id.image_view_state_rotate;
    public static final int image_view_state_scale = R.id.image_view_state_scale;
    public static final int info = R.id.info;
    public static final int insideInset = R.id.insideInset;
    public static final int insideOverlay = R.id.insideOverlay;
    public static final int italic = R.id.italic;
    public static final int item_mulit_image = R.id.item_mulit_image;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    /**
     * iv_image, image and image_item are three different entries. Only the full name ties a field
     * to a particular view in a layout.
     */
    public static final int iv_image = R.id.iv_image;
    public static final int labeled = R.id.labeled;
    public static final int largeLabel = R.id.largeLabel;
    public static final int layout_aspect_ratio = R.id.layout_aspect_ratio;
    public static final int layout_rotate_wheel = R.id.layout_rotate_wheel;
    public static final int layout_scale_wheel = R.id.layout_scale_wheel;
    public static final int left = R.id.left;
    public static final int left_button = R.id.left_button;
    /**
     * Only line1 and line3 exist in R.id, so there is no line2 field to read. Adding one here
     * would fail to compile until that ID is declared.
     */
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int ll_hint_container = R.id.ll_hint_container;
    public static final int loadProgress = R.id.loadProgress;
    public static final int loadingView = R.id.loadingView;
    public static final int loading_lottie_tag = R.id.loading_lottie_tag;
    public static final int loadview = R.id.loadview;
    public static final int lottie_layer_name = R.id.lottie_layer_name;
    public static final int masked = R.id.masked;
    public static final int menu_crop = R.id.menu_crop;
    public static final int menu_loader = R.id.menu_loader;
    public static final int message = R.id.message;
    public static final int messageView = R.id.messageView;
    public static final int mini = R.id.mini;
    public static final int month_grid = R.id.month_grid;
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_title = R.id.month_title;
    /**
     * The mtrl_ fields form a contiguous run only because of the character ordering. Adding a
     * field with that prefix keeps the run intact, as long as it is inserted at its sorted
     * position.
     */
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    /**
     * multi_type_adapter_view_type is copied like every other entry. Any use as a tag key or a
     * view type happens outside this class, which adds nothing to the value.
     */
    public static final int multi_type_adapter_view_type = R.id.multi_type_adapter_view_type;
    public static final int multipleChoice = R.id.multipleChoice;
    public static final int multiply = R.id.multiply;
    public static final int nav_bar_divide = R.id.nav_bar_divide;
    public static final int navigation_header_container = R.id.navigation_header_container;
    public static final int no_net_img = R.id.no_net_img;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notVipMoreContainer = R.id.notVipMoreContainer;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int number = R.id.number;
    public static final int off = R.id.off;
    public static final int okButton = R.id.okButton;
    public static final int on = R.id.on;
    public static final int ordinary = R.id.ordinary;
    public static final int other = R.id.other;
    public static final int outline = R.id.outline;
    public static final int outsideInset = R.id.outsideInset;
    public static final int outsideOverlay = R.id.outsideOverlay;
    public static final int pager = R.id.pager;
    public static final int parallax = R.id.parallax;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int password_toggle = R.id.password_toggle;
    public static final int permission_tip_container = R.id.permission_tip_container;
    public static final int photoViewContainer = R.id.photoViewContainer;
    public static final int photo_library_text = R.id.photo_library_text;
    public static final int pin = R.id.pin;
    public static final int placeholderView = R.id.placeholderView;
    public static final int point = R.id.point;
    public static final int positionPopupContainer = R.id.positionPopupContainer;
    public static final int prb_tick_tag_id = R.id.prb_tick_tag_id;
    public static final int privacy_text = R.id.privacy_text;
    public static final int progress = R.id.progress;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int progress_text = R.id.progress_text;
    public static final int ptr_layout = R.id.ptr_layout;
    public static final int radio = R.id.radio;
    public static final int range = R.id.range;
    /**
     * recycler and recyclerView are separate entries that copy separate R.id fields. Swapping one
     * for the other in a findViewById call makes the lookup fail for layouts that declare only the
     * other name.
     */
    public static final int recycler = R.id.recycler;
    public static final int recyclerView = R.id.recyclerView;
    public static final int restart = R.id.restart;
    public static final int reverse = R.id.reverse;
    public static final int right = R.id.right;
    public static final int right_button = R.id.right_button;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int rl_permission_tip_overall = R.id.rl_permission_tip_overall;
    public static final int rootView = R.id.rootView;
    public static final int rotate_scroll_wheel = R.id.rotate_scroll_wheel;
    public static final int rounded = R.id.rounded;
    /**
     * row_index_key is an int ID like the rest. Whether it labels a view or keys a tag depends
     * entirely on the calling code.
     */
    public static final int row_index_key = R.id.row_index_key;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int scale = R.id.scale;
    public static final int scale_scroll_wheel = R.id.scale_scroll_wheel;
    public static final int screen = R.id.screen;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scrollable = R.id.scrollable;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    public static final int shortcut = R.id.shortcut;
    public static final int showWhenTouch = R.id.showWhenTouch;
    public static final int single = R.id.single;
    public static final int singleChoice = R.id.singleChoice;
    public static final int sketch_container = R.id.sketch_container;
    public static final int sketch_image = R.id.sketch_image;
    public static final int slide = R.id.slide;
    public static final int slider_title = R.id.slider_title;
    public static final int slider_title_layout = R.id.slider_title_layout;
    public static final int slow = R.id.slow;
    public static final int smallLabel = R.id.smallLabel;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int software = R.id.software;
    public static final int spacer = R.id.spacer;
    public static final int special_channel_action = R.id.special_channel_action;
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    /**
     * start and end are separate from the uppercase TOP_START, TOP_END, BOTTOM_START and
     * BOTTOM_END at the top. Field names are case-sensitive in Java and in R.id, so start and
     * START would be different entries.
     */
    public static final int start = R.id.start;
    public static final int state_aspect_ratio = R.id.state_aspect_ratio;
    public static final int state_rotate = R.id.state_rotate;
    public static final int state_scale = R.id.state_scale;
    public static final int status_bar_view = R.id.status_bar_view;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int tabMode = R.id.tabMode;
    public static final int tabs_container = R.id.tabs_container;
    /**
     * The tag_ fields are plain integers like the rest. When used as keys for View.setTag(int,
     * Object), the same number must be used to write and read a slot, and copying through this
     * class keeps that number unchanged.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_layout_helper_bg = R.id.tag_layout_helper_bg;
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_state_description = R.id.tag_state_description;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
    /**
     * The test_ fields follow the same pattern. They are kept only because R.id declares them, and
     * deleting any of them requires removing the corresponding resource reference in R as well.
     */
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int text_view_crop = R.id.text_view_crop;
    public static final int text_view_rotate = R.id.text_view_rotate;
    public static final int text_view_scale = R.id.text_view_scale;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    public static final int time = R.id.time;
    /**
     * title, titleBar, titleDividerNoCustom, titleView and title_template are five distinct IDs.
     * Camel-case names sort before underscore names that share the same prefix.
     */
    public static final int title = R.id.title;
    public static final int titleBar = R.id.titleBar;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int titleView = R.id.titleView;
    public static final int title_template = R.id.title_template;
    public static final int toBottom = R.id.toBottom;
    public static final int toLeft = R.id.toLeft;
    public static final int toRight = R.id.toRight;
    public static final int toTop = R.id.toTop;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int touch_outside = R.id.touch_outside;
    /**
     * The transition_ fields copy their values unchanged. Like every field here, they are public,
     * so any class that can see ViewIds can read them, but none can reassign them.
     */
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int translucent_bar_view = R.id.translucent_bar_view;
    /**
     * The tv_ fields differ only in suffix. Passing tv_title where tv_text is meant compiles fine,
     * because both are int, so the compiler does not catch such mix-ups.
     */
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_pager_indicator = R.id.tv_pager_indicator;
    public static final int tv_save = R.id.tv_save;
    public static final int tv_text = R.id.tv_text;
    public static final int tv_title = R.id.tv_title;
    public static final int ucrop = R.id.ucrop;
    public static final int ucrop_frame = R.id.ucrop_frame;
    public static final int ucrop_photobox = R.id.ucrop_photobox;
    public static final int ui_back = R.id.ui_back;
    public static final int ui_close = R.id.ui_close;
    public static final int ui_right_text = R.id.ui_right_text;
    public static final int ui_title = R.id.ui_title;
    public static final int ui_title_divider_bottom = R.id.ui_title_divider_bottom;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    public static final int vertical = R.id.vertical;
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int view_overlay = R.id.view_overlay;
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    /**
     * viewpager_inner keeps the exact spelling of its R.id entry. Any lookup by string name
     * through Resources.getIdentifier has to use that same text.
     */
    public static final int viewpager_inner = R.id.viewpager_inner;
    public static final int visible = R.id.visible;
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    public static final int vv_divider = R.id.vv_divider;
    /**
     * webView and webview are two separate entries that differ only in letter case. They may point
     * at different views, so a layout using one will not be found through the other.
     */
    public static final int webView = R.id.webView;
    public static final int web_container_loading_view = R.id.web_container_loading_view;
    public static final int webview = R.id.webview;
    public static final int withinBounds = R.id.withinBounds;
    public static final int wrap_content = R.id.wrap_content;
    public static final int wrapper_controls = R.id.wrapper_controls;
    public static final int wrapper_reset_rotate = R.id.wrapper_reset_rotate;
    public static final int wrapper_rotate_by_angle = R.id.wrapper_rotate_by_angle;
    public static final int x = R.id.x;
    /**
     * xpopup_divider, xpopup_divider1 and xpopup_divider2 are three entries. The trailing digit is
     * part of the name, and the unsuffixed one sorts first because it is a prefix of the others.
     */
    public static final int xpopup_divider = R.id.xpopup_divider;
    public static final int xpopup_divider1 = R.id.xpopup_divider1;
    public static final int xpopup_divider2 = R.id.xpopup_divider2;
    public static final int y = R.id.y;
    /**
     * zero_corner_chip is last because z is the highest letter used. New fields can be placed
     * anywhere as far as the compiler is concerned, but inserting them at their sorted position
     * keeps the list easy to scan against R.id.
     */
    public static final int zero_corner_chip = R.id.zero_corner_chip;
}

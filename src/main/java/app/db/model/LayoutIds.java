/*
 * Maps each name to a fixed int, one public static final constant per name, with no methods or
 * other state, so callers read the values straight off the class. Across the whole class the names
 * are sorted and the values rise in the same order, so no two names share a value and a switch
 * over them can never have duplicate labels. Values come in runs that grow by one, with gaps
 * between some runs where numbers are skipped.
 */
package app.db.model;

/**
 * Every field is a compile-time constant, so Java copies its value into any class that uses it;
 * changing a number here has no effect on such a class until that class is compiled again.
 */
public final class LayoutIds {

    /**
     * Names starting with an underscore sort ahead of every lowercase name, which is why they come
     * first; their values run without a gap from 2131492864 to 2131492880, seventeen names in all.
     */
    public static final int _xpopup_adapter_text = 2131492864;

    public static final int _xpopup_adapter_text_match = 2131492865;

    public static final int _xpopup_attach_impl_list = 2131492866;

    public static final int _xpopup_attach_popup_view = 2131492867;

    public static final int _xpopup_bottom_impl_list = 2131492868;

    public static final int _xpopup_bottom_popup_view = 2131492869;

    public static final int _xpopup_bubble_attach_popup_view = 2131492870;

    public static final int _xpopup_center_impl_confirm = 2131492871;

    public static final int _xpopup_center_impl_list = 2131492872;

    public static final int _xpopup_center_impl_loading = 2131492873;

    public static final int _xpopup_center_popup_view = 2131492874;

    public static final int _xpopup_divider = 2131492875;

    public static final int _xpopup_drawer_popup_view = 2131492876;

    public static final int _xpopup_fullscreen_popup_view = 2131492877;

    public static final int _xpopup_image_viewer_popup_view = 2131492878;

    public static final int _xpopup_partshadow_popup_view = 2131492879;

    public static final int _xpopup_position_popup_view = 2131492880;

    /**
     * The abc_ names continue straight on from the previous run, 2131492881 up to 2131492908,
     * twenty-eight values with nothing skipped.
     */
    public static final int abc_action_bar_title_item = 2131492881;

    public static final int abc_action_bar_up_container = 2131492882;

    public static final int abc_action_menu_item_layout = 2131492883;

    public static final int abc_action_menu_layout = 2131492884;

    public static final int abc_action_mode_bar = 2131492885;

    public static final int abc_action_mode_close_item_material = 2131492886;

    public static final int abc_activity_chooser_view = 2131492887;

    public static final int abc_activity_chooser_view_list_item = 2131492888;

    public static final int abc_alert_dialog_button_bar_material = 2131492889;

    public static final int abc_alert_dialog_material = 2131492890;

    public static final int abc_alert_dialog_title_material = 2131492891;

    public static final int abc_cascading_menu_item_layout = 2131492892;

    public static final int abc_dialog_title_material = 2131492893;

    public static final int abc_expanded_menu_layout = 2131492894;

    public static final int abc_list_menu_item_checkbox = 2131492895;

    public static final int abc_list_menu_item_icon = 2131492896;

    public static final int abc_list_menu_item_layout = 2131492897;

    public static final int abc_list_menu_item_radio = 2131492898;

    public static final int abc_popup_menu_header_item_layout = 2131492899;

    public static final int abc_popup_menu_item_layout = 2131492900;

    public static final int abc_screen_content_include = 2131492901;

    public static final int abc_screen_simple = 2131492902;

    public static final int abc_screen_simple_overlay_action_mode = 2131492903;

    public static final int abc_screen_toolbar = 2131492904;

    public static final int abc_search_dropdown_item_icons_2line = 2131492905;

    public static final int abc_search_view = 2131492906;

    public static final int abc_select_dialog_material = 2131492907;

    public static final int abc_tooltip = 2131492908;

    /**
     * Thirteen numbers, 2131492909 to 2131492921, are skipped before this value, so neighbouring
     * constants do not always differ by one and a value cannot be worked out from a name's
     * position in the list.
     */
    public static final int activity_image_crop = 2131492922;

    public static final int activity_image_grid = 2131492923;

    public static final int activity_image_preview = 2131492924;

    /**
     * Two numbers, 2131492925 and 2131492926, are skipped before this run of three.
     */
    public static final int adapter_camera_item = 2131492927;

    public static final int adapter_folder_list_item = 2131492928;

    public static final int adapter_image_list_item = 2131492929;

    /**
     * The base_ run holds sixteen names on the consecutive values 2131492932 to 2131492947, and
     * the beam_ run that follows picks up at 2131492948 without a gap.
     */
    public static final int base_acitivy_web = 2131492932;

    public static final int base_activity_distribute = 2131492933;

    public static final int base_activity_new_distribute = 2131492934;

    public static final int base_activity_origin_image = 2131492935;

    public static final int base_activity_privacy_web = 2131492936;

    public static final int base_dialog_simple = 2131492937;

    public static final int base_page_empty = 2131492938;

    public static final int base_page_error = 2131492939;

    public static final int base_page_loading = 2131492940;

    public static final int base_page_status = 2131492941;

    public static final int base_privacy_dialog = 2131492942;

    public static final int base_rv_error_more = 2131492943;

    public static final int base_rv_load_more = 2131492944;

    public static final int base_rv_no_more = 2131492945;

    public static final int base_update_dialog_app_download = 2131492946;

    public static final int base_update_dialog_notice = 2131492947;

    /**
     * Nine beam_ names take 2131492948 to 2131492956; the next used value, at
     * color_picker_content, is 2131492961.
     */
    public static final int beam_view_error = 2131492948;

    public static final int beam_view_list_con_empty = 2131492949;

    public static final int beam_view_list_con_error = 2131492950;

    public static final int beam_view_list_con_progress = 2131492951;

    public static final int beam_view_list_error = 2131492952;

    public static final int beam_view_list_error_retry = 2131492953;

    public static final int beam_view_list_more = 2131492954;

    public static final int beam_view_list_nomore = 2131492955;

    public static final int beam_view_progress = 2131492956;

    public static final int color_picker_content = 2131492961;

    /**
     * color_picker_content and custom_dialog stand apart, with 2131492962 to 2131492964 skipped
     * between them.
     */
    public static final int custom_dialog = 2131492965;

    public static final int default_description_slider = 2131492966;

    public static final int default_image_slider = 2131492967;

    /**
     * Fifteen design_ names take 2131492968 to 2131492982 in unbroken order, directly after the
     * two default_ names at 2131492966 and 2131492967.
     */
    public static final int design_bottom_navigation_item = 2131492968;

    public static final int design_bottom_sheet_dialog = 2131492969;

    public static final int design_layout_snackbar = 2131492970;

    public static final int design_layout_snackbar_include = 2131492971;

    public static final int design_layout_tab_icon = 2131492972;

    public static final int design_layout_tab_text = 2131492973;

    public static final int design_menu_item_action_area = 2131492974;

    public static final int design_navigation_item = 2131492975;

    public static final int design_navigation_item_header = 2131492976;

    public static final int design_navigation_item_separator = 2131492977;

    public static final int design_navigation_item_subheader = 2131492978;

    public static final int design_navigation_menu = 2131492979;

    public static final int design_navigation_menu_item = 2131492980;

    public static final int design_text_input_end_icon = 2131492981;

    public static final int design_text_input_start_icon = 2131492982;

    /**
     * The widest gaps in the class start here: after 2131492995 the next value is 2131493029,
     * thirty-four higher, and after 2131493033 the next is 2131493062, twenty-nine higher.
     */
    public static final int dialog_header_style_default = 2131492995;

    public static final int include_line_grey = 2131493029;

    public static final int include_title_bar = 2131493030;

    public static final int item_mulit_image = 2131493033;

    /**
     * Twenty-eight mtrl_ names take 2131493062 to 2131493089, and the six notification_ names
     * carry on from 2131493090 to 2131493095.
     */
    public static final int mtrl_alert_dialog = 2131493062;

    public static final int mtrl_alert_dialog_actions = 2131493063;

    public static final int mtrl_alert_dialog_title = 2131493064;

    public static final int mtrl_alert_select_dialog_item = 2131493065;

    public static final int mtrl_alert_select_dialog_multichoice = 2131493066;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131493067;

    public static final int mtrl_calendar_day = 2131493068;

    public static final int mtrl_calendar_day_of_week = 2131493069;

    public static final int mtrl_calendar_days_of_week = 2131493070;

    public static final int mtrl_calendar_horizontal = 2131493071;

    public static final int mtrl_calendar_month = 2131493072;

    public static final int mtrl_calendar_month_labeled = 2131493073;

    public static final int mtrl_calendar_month_navigation = 2131493074;

    public static final int mtrl_calendar_months = 2131493075;

    public static final int mtrl_calendar_vertical = 2131493076;

    public static final int mtrl_calendar_year = 2131493077;

    public static final int mtrl_layout_snackbar = 2131493078;

    public static final int mtrl_layout_snackbar_include = 2131493079;

    public static final int mtrl_picker_actions = 2131493080;

    public static final int mtrl_picker_dialog = 2131493081;

    public static final int mtrl_picker_fullscreen = 2131493082;

    public static final int mtrl_picker_header_dialog = 2131493083;

    public static final int mtrl_picker_header_fullscreen = 2131493084;

    public static final int mtrl_picker_header_selection_text = 2131493085;

    public static final int mtrl_picker_header_title_text = 2131493086;

    public static final int mtrl_picker_header_toggle = 2131493087;

    public static final int mtrl_picker_text_input_date = 2131493088;

    public static final int mtrl_picker_text_input_date_range = 2131493089;

    public static final int notification_action = 2131493090;

    public static final int notification_action_tombstone = 2131493091;

    public static final int notification_template_custom_big = 2131493092;

    public static final int notification_template_icon_group = 2131493093;

    public static final int notification_template_part_chronometer = 2131493094;

    public static final int notification_template_part_time = 2131493095;

    /**
     * Four single names, permission_tips_layout through rv_view_recyclerview, take 2131493096 to
     * 2131493099 one after another.
     */
    public static final int permission_tips_layout = 2131493096;

    public static final int pop_folder = 2131493097;

    public static final int preview_drag_image_view = 2131493098;

    public static final int rv_view_recyclerview = 2131493099;

    /**
     * Five numbers, 2131493100 to 2131493104, are skipped before the three select_dialog_ names.
     */
    public static final int select_dialog_item_material = 2131493105;

    public static final int select_dialog_multichoice_material = 2131493106;

    public static final int select_dialog_singlechoice_material = 2131493107;

    /**
     * After 2131493107 the values jump to 2131493126; from here nine test_ names and five
     * text_view_ names run unbroken up to 2131493140.
     */
    public static final int support_simple_spinner_dropdown_item = 2131493126;

    public static final int test_action_chip = 2131493127;

    public static final int test_chip_zero_corner_radius = 2131493128;

    public static final int test_design_checkbox = 2131493129;

    public static final int test_design_radiobutton = 2131493130;

    public static final int test_reflow_chipgroup = 2131493131;

    public static final int test_toolbar = 2131493132;

    public static final int test_toolbar_custom_background = 2131493133;

    public static final int test_toolbar_elevation = 2131493134;

    public static final int test_toolbar_surface = 2131493135;

    /**
     * These names differ only after text_view_with; since an underscore sorts before the letter o,
     * the text_view_with_ names come before text_view_without_line_height, matching the value
     * order.
     */
    public static final int text_view_with_line_height_from_appearance = 2131493136;

    public static final int text_view_with_line_height_from_layout = 2131493137;

    public static final int text_view_with_line_height_from_style = 2131493138;

    public static final int text_view_with_theme_line_height = 2131493139;

    public static final int text_view_without_line_height = 2131493140;

    /**
     * Seven ucrop_ names take 2131493147 to 2131493153, after a gap of six values.
     */
    public static final int ucrop_activity_photobox = 2131493147;

    public static final int ucrop_aspect_ratio = 2131493148;

    public static final int ucrop_controls = 2131493149;

    public static final int ucrop_fragment_photobox = 2131493150;

    public static final int ucrop_layout_rotate_wheel = 2131493151;

    public static final int ucrop_layout_scale_wheel = 2131493152;

    public static final int ucrop_view = 2131493153;

    /**
     * From here the values are sparse: 2131493155, 2131493156, then 2131493163 and 2131493167.
     */
    public static final int ui_dialog_choose_pic = 2131493155;

    public static final int ui_view_tab = 2131493156;

    public static final int view_imagemulit_layout = 2131493163;

    /**
     * This is the largest value in the class, 2131493167, still below Java's int limit of
     * 2147483647, so every constant fits the int type.
     */
    public static final int view_toast_only_text = 2131493167;
}

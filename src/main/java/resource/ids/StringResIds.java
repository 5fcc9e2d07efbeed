/*
 * Named int ids, one static final field per name, valued in the ASCII order of the names from
 * 2131820544 to 2131821072. Three xpopup_ fields are blank finals whose values come from the
 * static block at class initialization, and all the others carry constants in their declarations.
 * The class only stores these values and reads none of them.
 */
package resource.ids;

public final class StringResIds {

    /**
     * Uppercase names sort before lowercase in ASCII, so the six REQUEST_PERMISSION_DESCRIPT_
     * fields take the lowest values, 2131820544 to 2131820549.
     */
    public static final int REQUEST_PERMISSION_DESCRIPT_CAMERA = 2131820544;

    public static final int REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = 2131820545;

    public static final int REQUEST_PERMISSION_DESCRIPT_LOCATION = 2131820546;

    public static final int REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = 2131820547;

    public static final int REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = 2131820548;

    public static final int REQUEST_PERMISSION_DESCRIPT_SMS = 2131820549;

    /**
     * abc_ values follow at once, from 2131820550 to 2131820576. abc_activity_chooser_view_see_all
     * precedes abc_activitychooserview_choose_application because '_' sorts before 'c'.
     */
    public static final int abc_action_bar_home_description = 2131820550;

    public static final int abc_action_bar_up_description = 2131820551;

    public static final int abc_action_menu_overflow_description = 2131820552;

    public static final int abc_action_mode_done = 2131820553;

    public static final int abc_activity_chooser_view_see_all = 2131820554;

    public static final int abc_activitychooserview_choose_application = 2131820555;

    public static final int abc_capital_off = 2131820556;

    public static final int abc_capital_on = 2131820557;

    public static final int abc_menu_alt_shortcut_label = 2131820558;

    public static final int abc_menu_ctrl_shortcut_label = 2131820559;

    public static final int abc_menu_delete_shortcut_label = 2131820560;

    public static final int abc_menu_enter_shortcut_label = 2131820561;

    public static final int abc_menu_function_shortcut_label = 2131820562;

    public static final int abc_menu_meta_shortcut_label = 2131820563;

    public static final int abc_menu_shift_shortcut_label = 2131820564;

    public static final int abc_menu_space_shortcut_label = 2131820565;

    public static final int abc_menu_sym_shortcut_label = 2131820566;

    public static final int abc_prepend_shortcut_label = 2131820567;

    public static final int abc_search_hint = 2131820568;

    public static final int abc_searchview_description_clear = 2131820569;

    public static final int abc_searchview_description_query = 2131820570;

    public static final int abc_searchview_description_search = 2131820571;

    public static final int abc_searchview_description_submit = 2131820572;

    public static final int abc_searchview_description_voice = 2131820573;

    public static final int abc_shareactionprovider_share_with = 2131820574;

    public static final int abc_shareactionprovider_share_with_application = 2131820575;

    public static final int abc_toolbar_collapse_description = 2131820576;
    /**
     * app_name at 2131820582 precedes appbar_scrolling_view_behavior at 2131820583 for the same
     * reason: '_' sorts before 'b'.
     */
    public static final int app_name = 2131820582;

    public static final int appbar_scrolling_view_behavior = 2131820583;
    /**
     * Gaps between values are uneven, for instance from 2131820583 to 2131820598 here, and nothing
     * in the class depends on the spacing.
     */
    public static final int bottom_sheet_behavior = 2131820598;

    public static final int character_counter_content_description = 2131820601;

    public static final int character_counter_overflowed_content_description = 2131820602;

    public static final int character_counter_pattern = 2131820603;

    public static final int chip_text = 2131820604;

    public static final int clear_text_end_icon_content_description = 2131820607;
    /**
     * error_icon_content_description at 2131820678 follows clear_text_end_icon_content_description
     * at 2131820607 after one of the wider gaps.
     */
    public static final int error_icon_content_description = 2131820678;

    public static final int exposed_dropdown_menu_content_description = 2131820679;
    public static final int fab_transformation_scrim_behavior = 2131820680;

    public static final int fab_transformation_sheet_behavior = 2131820681;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820692;

    public static final int icon_content_description = 2131820697;
    public static final int item_view_role_description = 2131820711;
    /**
     * material_ sorts before mtrl_ because 'a' precedes 't', which puts 2131820720 and 2131820721
     * before mtrl_badge_numberless_content_description at 2131820754.
     */
    public static final int material_slider_range_end = 2131820720;

    public static final int material_slider_range_start = 2131820721;

    public static final int mtrl_badge_numberless_content_description = 2131820754;

    public static final int mtrl_chip_close_icon_content_description = 2131820755;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131820756;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131820757;

    /**
     * The mtrl_picker_ fields run unbroken from 2131820758 to 2131820788, one per name, ending at
     * mtrl_picker_toggle_to_year_selection.
     */
    public static final int mtrl_picker_a11y_next_month = 2131820758;

    public static final int mtrl_picker_a11y_prev_month = 2131820759;

    public static final int mtrl_picker_announce_current_selection = 2131820760;

    public static final int mtrl_picker_cancel = 2131820761;

    public static final int mtrl_picker_confirm = 2131820762;

    public static final int mtrl_picker_date_header_selected = 2131820763;

    public static final int mtrl_picker_date_header_title = 2131820764;

    public static final int mtrl_picker_date_header_unselected = 2131820765;

    public static final int mtrl_picker_day_of_week_column_header = 2131820766;

    public static final int mtrl_picker_invalid_format = 2131820767;

    public static final int mtrl_picker_invalid_format_example = 2131820768;

    public static final int mtrl_picker_invalid_format_use = 2131820769;

    public static final int mtrl_picker_invalid_range = 2131820770;

    public static final int mtrl_picker_navigate_to_year_description = 2131820771;

    public static final int mtrl_picker_out_of_range = 2131820772;

    public static final int mtrl_picker_range_header_only_end_selected = 2131820773;

    public static final int mtrl_picker_range_header_only_start_selected = 2131820774;

    public static final int mtrl_picker_range_header_selected = 2131820775;

    public static final int mtrl_picker_range_header_title = 2131820776;

    public static final int mtrl_picker_range_header_unselected = 2131820777;

    public static final int mtrl_picker_save = 2131820778;

    public static final int mtrl_picker_text_input_date_hint = 2131820779;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820780;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820781;

    public static final int mtrl_picker_text_input_day_abbr = 2131820782;

    public static final int mtrl_picker_text_input_month_abbr = 2131820783;

    public static final int mtrl_picker_text_input_year_abbr = 2131820784;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820785;

    public static final int mtrl_picker_toggle_to_day_selection = 2131820786;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820787;

    public static final int mtrl_picker_toggle_to_year_selection = 2131820788;
    /**
     * password_ sorts before path_ since 's' precedes 't', so password_toggle_content_description
     * takes 2131820792 and path_password_eye takes 2131820793.
     */
    public static final int password_toggle_content_description = 2131820792;

    public static final int path_password_eye = 2131820793;

    public static final int path_password_eye_mask_strike_through = 2131820794;

    public static final int path_password_eye_mask_visible = 2131820795;

    public static final int path_password_strike_through = 2131820796;
    /**
     * The permission_ fields are not consecutive: permission_cancel is 2131820799 but
     * permission_device_id_tip jumps to 2131820803, and permission_storage_tip jumps to
     * 2131820838.
     */
    public static final int permission_camera_tip = 2131820798;

    public static final int permission_cancel = 2131820799;
    public static final int permission_device_id_tip = 2131820803;

    public static final int permission_go_to_settings = 2131820804;
    public static final int permission_location_tip = 2131820813;
    public static final int permission_microphone_tip = 2131820814;

    public static final int permission_multi_tip = 2131820815;

    public static final int permission_request = 2131820816;
    public static final int permission_storage_tip = 2131820838;
    /**
     * The single fields here sit far apart: 2131820882, 2131820903, then 2131820944 for
     * target_app_not_found.
     */
    public static final int search_menu_title = 2131820882;
    public static final int status_bar_notification_info_overflow = 2131820903;
    public static final int target_app_not_found = 2131820944;

    /**
     * xpopup_ is the last group, 2131821067 to 2131821072, and it mixes constants with blank
     * finals. xpopup_cancel at 2131821067 and xpopup_ok at 2131821069 bracket the 2131821068 that
     * xpopup_image_not_exist is given later.
     */
    public static final int xpopup_cancel = 2131821067;

    /**
     * Blank final: exactly one assignment is required before class initialization ends, and the
     * static block makes it. It is not a constant expression, so it cannot be a switch case label,
     * and each read loads it at run time.
     */
    public static final int xpopup_image_not_exist;

    public static final int xpopup_ok = 2131821069;

    public static final int xpopup_save = 2131821070;

    /**
     * The two blank finals here get 2131821071 and 2131821072, the two values after xpopup_save's
     * 2131821070.
     */
    public static final int xpopup_saved_fail;

    public static final int xpopup_saved_to_gallery;

    // Assigned here so these ids are not inlined as compile-time constants
    static {
        // Each of the three blank finals must be assigned exactly once here, and omitting or
        // repeating an assignment fails compilation. The values slot into the xpopup_ run, so all
        // six fields hold consecutive numbers.
        xpopup_image_not_exist = 2131821068;
        xpopup_saved_fail = 2131821071;
        xpopup_saved_to_gallery = 2131821072;
    }
}

/*
 * Gathers named int constants in one final class of static fields with no methods or state. Each
 * field is a constant variable, since it is static, final, of type int and set from a literal.
 * Java therefore copies its value into every class that reads it at compile time, and such a
 * reader keeps the old value until it is recompiled. Values strictly increase from top to bottom,
 * running from 2131820544 to 2131821072, so no two names share a value. The ordering also makes a
 * value easy to find by scanning.
 */
package app.db.model;

/**
 * Being final, the class cannot be subclassed, so the set of names is fixed here; code reads the
 * fields statically as ResourceIds.NAME.
 */
public final class ResourceIds {

    /**
     * The six REQUEST_PERMISSION_DESCRIPT_ names sit first and take consecutive values 2131820544
     * through 2131820549. These values can serve as switch case labels because they are constants.
     */
    public static final int REQUEST_PERMISSION_DESCRIPT_CAMERA = 2131820544;

    public static final int REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = 2131820545;

    public static final int REQUEST_PERMISSION_DESCRIPT_LOCATION = 2131820546;

    public static final int REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = 2131820547;

    public static final int REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = 2131820548;

    public static final int REQUEST_PERMISSION_DESCRIPT_SMS = 2131820549;

    /**
     * From here through abc_toolbar_collapse_description, values run on without a break,
     * 2131820550 to 2131820576.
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
     * After 2131820576 the next value is 2131820580, so 2131820577 to 2131820579 belong to no name
     * here; a gap means only that no field holds those numbers.
     */
    public static final int all_search_records = 2131820580;

    /**
     * Value 2131820581 is skipped between all_search_records and this field.
     */
    public static final int app_name = 2131820582;

    public static final int appbar_scrolling_view_behavior = 2131820583;

    public static final int base_page_empty_text = 2131820584;

    public static final int base_page_error_text = 2131820585;

    public static final int base_personal_information_privacy = 2131820586;

    public static final int base_recycler_error_more_text = 2131820587;

    public static final int base_recycler_load_more_text = 2131820588;

    public static final int base_recycler_no_more_text = 2131820589;

    public static final int book_info = 2131820590;

    public static final int bottom_btn_text = 2131820591;

    public static final int bottom_event_one = 2131820592;

    public static final int bottom_event_three = 2131820593;

    public static final int bottom_event_two = 2131820594;

    public static final int bottom_explain_one = 2131820595;

    public static final int bottom_explain_three = 2131820596;

    public static final int bottom_explain_two = 2131820597;

    public static final int bottom_sheet_behavior = 2131820598;

    /**
     * The run from bottom_sheet_behavior at 2131820598 jumps to 2131820601 here, skipping
     * 2131820599 and 2131820600.
     */
    public static final int character_counter_content_description = 2131820601;

    public static final int character_counter_overflowed_content_description = 2131820602;

    public static final int character_counter_pattern = 2131820603;

    public static final int chip_text = 2131820604;

    public static final int choose_from_camera = 2131820605;

    public static final int choose_from_photo_library = 2131820606;

    public static final int clear_text_end_icon_content_description = 2131820607;

    /**
     * After the character_counter_ and clear_text_ run ends at 2131820607, values leap by 14 to
     * 2131820621.
     */
    public static final int copy_to_clipboard = 2131820621;

    public static final int default_progressbar = 2131820633;

    public static final int delete_all_search_history = 2131820635;

    public static final int delete_search_history = 2131820636;

    /**
     * From delete_search_history at 2131820636 the next value is 2131820678, a gap of 41 numbers
     * with no field.
     */
    public static final int error_icon_content_description = 2131820678;

    public static final int exposed_dropdown_menu_content_description = 2131820679;

    public static final int fab_transformation_scrim_behavior = 2131820680;

    public static final int fab_transformation_sheet_behavior = 2131820681;

    public static final int fold_all_search_records = 2131820683;

    public static final int have_a_look = 2131820691;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820692;

    public static final int icon_content_description = 2131820697;

    /**
     * The eleven ip_ names are consecutive, 2131820700 to 2131820710, and
     * item_view_role_description follows directly at 2131820711.
     */
    public static final int ip_all_images = 2131820700;

    public static final int ip_complete = 2131820701;

    public static final int ip_folder_image_count = 2131820702;

    public static final int ip_origin = 2131820703;

    public static final int ip_origin_size = 2131820704;

    public static final int ip_photo_crop = 2131820705;

    public static final int ip_preview = 2131820706;

    public static final int ip_preview_count = 2131820707;

    public static final int ip_preview_image_count = 2131820708;

    public static final int ip_select_complete = 2131820709;

    public static final int ip_select_limit = 2131820710;

    public static final int item_view_role_description = 2131820711;

    public static final int material_slider_range_end = 2131820720;

    public static final int material_slider_range_start = 2131820721;

    /**
     * module_name at 2131820752 sits alone between the material_slider_range_ pair, ending at
     * 2131820721, and the mtrl_ run.
     */
    public static final int module_name = 2131820752;

    /**
     * The mtrl_ names run unbroken from 2131820754 to 2131820788.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820754;

    public static final int mtrl_chip_close_icon_content_description = 2131820755;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131820756;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131820757;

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
     * The password_toggle_ and path_password_ names are consecutive from 2131820792 to 2131820796.
     */
    public static final int password_toggle_content_description = 2131820792;

    public static final int path_password_eye = 2131820793;

    public static final int path_password_eye_mask_strike_through = 2131820794;

    public static final int path_password_eye_mask_visible = 2131820795;

    public static final int path_password_strike_through = 2131820796;

    /**
     * From this field the permission_ names begin. Their values skip 2131820805 to 2131820812,
     * between permission_go_to_settings and permission_location_tip.
     */
    public static final int permission_camera_tip = 2131820798;

    public static final int permission_cancel = 2131820799;

    public static final int permission_clipboard_close_hint = 2131820800;

    public static final int permission_clipboard_content = 2131820801;

    public static final int permission_clipboard_title = 2131820802;

    public static final int permission_device_id_tip = 2131820803;

    public static final int permission_go_to_settings = 2131820804;

    public static final int permission_location_tip = 2131820813;

    public static final int permission_microphone_tip = 2131820814;

    public static final int permission_multi_tip = 2131820815;

    public static final int permission_request = 2131820816;

    public static final int permission_set_app_account = 2131820817;

    public static final int permission_set_app_account_content_close = 2131820818;

    public static final int permission_set_app_account_content_open = 2131820819;

    public static final int permission_set_calendar = 2131820820;

    public static final int permission_set_calendar_content_close = 2131820821;

    public static final int permission_set_calendar_content_open = 2131820822;

    public static final int permission_set_imsi = 2131820823;

    public static final int permission_set_imsi_content_close = 2131820824;

    public static final int permission_set_imsi_content_open = 2131820825;

    public static final int permission_set_location = 2131820826;

    public static final int permission_set_location_content_close = 2131820827;

    public static final int permission_set_location_content_open = 2131820828;

    public static final int permission_set_storage = 2131820829;

    public static final int permission_set_storage_content_close = 2131820830;

    public static final int permission_set_storage_content_open = 2131820831;

    public static final int permission_set_voice_camera = 2131820832;

    public static final int permission_set_voice_camera_content_close = 2131820833;

    public static final int permission_set_voice_camera_content_open = 2131820834;

    public static final int permission_set_voice_microphone = 2131820835;

    public static final int permission_set_voice_microphone_content_close = 2131820836;

    public static final int permission_set_voice_microphone_content_open = 2131820837;

    public static final int permission_storage_tip = 2131820838;

    public static final int permission_tip = 2131820839;

    public static final int permission_tips_content_applist = 2131820840;

    public static final int permission_tips_content_calendar = 2131820841;

    public static final int permission_tips_content_camera = 2131820842;

    public static final int permission_tips_content_contacts = 2131820843;

    public static final int permission_tips_content_location = 2131820844;

    public static final int permission_tips_content_phone = 2131820845;

    public static final int permission_tips_content_storage = 2131820846;

    public static final int permission_tips_title_applist = 2131820847;

    public static final int permission_tips_title_calendar = 2131820848;

    public static final int permission_tips_title_camera = 2131820849;

    public static final int permission_tips_title_contacts = 2131820850;

    public static final int permission_tips_title_location = 2131820851;

    public static final int permission_tips_title_phone = 2131820852;

    public static final int permission_tips_title_storage = 2131820853;

    /**
     * The permissions_ names continue straight on from permission_tips_title_storage at
     * 2131820853, running 2131820854 to 2131820863.
     */
    public static final int permissions_descript_applist = 2131820854;

    public static final int permissions_descript_camera = 2131820855;

    public static final int permissions_descript_contacts = 2131820856;

    public static final int permissions_descript_external_storage = 2131820857;

    public static final int permissions_descript_location = 2131820858;

    public static final int permissions_descript_read_phone_state = 2131820859;

    public static final int permissions_descript_record_audio = 2131820860;

    public static final int permissions_request_cancel = 2131820861;

    public static final int permissions_request_go_setting = 2131820862;

    public static final int permissions_request_title = 2131820863;

    /**
     * The four photo_error_ names are consecutive, 2131820864 to 2131820867.
     */
    public static final int photo_error_no_camera = 2131820864;

    public static final int photo_error_no_gallery = 2131820865;

    public static final int photo_error_no_photo = 2131820866;

    public static final int photo_error_no_sdcard = 2131820867;

    /**
     * Value 2131820868 is skipped before the praise_dialog_ group, which runs 2131820869 to
     * 2131820872.
     */
    public static final int praise_dialog_feed_back = 2131820869;

    public static final int praise_dialog_main_title = 2131820870;

    public static final int praise_dialog_praise = 2131820871;

    public static final int praise_dialog_second_title = 2131820872;

    public static final int prb_default_symbolic_string = 2131820873;

    public static final int resend_code = 2131820879;

    public static final int search_history = 2131820881;

    public static final int search_menu_title = 2131820882;

    public static final int share_url = 2131820893;

    public static final int status_bar_notification_info_overflow = 2131820903;

    /**
     * The step from status_bar_notification_info_overflow at 2131820903 to here is 41, the widest
     * jump in this part of the class.
     */
    public static final int target_app_not_found = 2131820944;

    public static final int top_event_four = 2131820945;

    public static final int top_event_one = 2131820946;

    public static final int top_event_three = 2131820947;

    public static final int top_event_two = 2131820948;

    public static final int top_explain_four = 2131820949;

    public static final int top_explain_one = 2131820950;

    public static final int top_explain_three = 2131820951;

    public static final int top_explain_two = 2131820952;

    /**
     * The ucrop_ names, 2131821005 to 2131821012, lead straight into the update_ names, 2131821013
     * to 2131821023.
     */
    public static final int ucrop_crop = 2131821005;

    public static final int ucrop_error_input_data_is_absent = 2131821006;

    public static final int ucrop_label_edit_photo = 2131821007;

    public static final int ucrop_label_original = 2131821008;

    public static final int ucrop_menu_crop = 2131821009;

    public static final int ucrop_mutate_exception_hint = 2131821010;

    public static final int ucrop_rotate = 2131821011;

    public static final int ucrop_scale = 2131821012;

    public static final int update_app_download_default_app_name = 2131821013;

    public static final int update_app_download_default_title = 2131821014;

    public static final int update_cancel = 2131821015;

    public static final int update_download_behind = 2131821016;

    public static final int update_download_failed = 2131821017;

    public static final int update_download_success = 2131821018;

    public static final int update_downloading = 2131821019;

    public static final int update_install_apk = 2131821020;

    public static final int update_start_download_app = 2131821021;

    public static final int update_upgrade = 2131821022;

    public static final int update_wait_download = 2131821023;

    /**
     * The two v7_preference_ values are adjacent, 2131821033 and 2131821034.
     */
    public static final int v7_preference_off = 2131821033;

    public static final int v7_preference_on = 2131821034;

    /**
     * The xpopup_ names close the class with consecutive values 2131821067 to 2131821072.
     */
    public static final int xpopup_cancel = 2131821067;

    public static final int xpopup_image_not_exist = 2131821068;

    public static final int xpopup_ok = 2131821069;

    public static final int xpopup_save = 2131821070;

    public static final int xpopup_saved_fail = 2131821071;

    /**
     * This largest value, 2131821072, lies 15662575 below Integer.MAX_VALUE, so int arithmetic
     * that adds more than that to it overflows and wraps negative.
     */
    public static final int xpopup_saved_to_gallery = 2131821072;
}

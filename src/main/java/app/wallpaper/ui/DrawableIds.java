/*
 * A flat table of 235 public static final int fields, with no methods and no other state; callers
 * use a name to get its number. Values span 2131230728 to 2131231176, and of those 449 numbers 214
 * carry no name here. The names fall into prefix groups such as abc_, base_, ic_, mtrl_,
 * notification_, ucrop_ and wp_, and because names and values rise together, each group holds one
 * rising block of values.
 */
package app.wallpaper.ui;

/**
 * Holds only public static final int fields, so every value is a compile-time constant. Java
 * copies such constants into each class that reads them when that class is built, so changing a
 * value here does not reach code compiled earlier until that code is rebuilt too.
 */
public final class DrawableIds {
    /**
     * Fields are sorted alphabetically by name, and their values rise strictly in the same order.
     * No two fields share a value. Keep both rules when adding a name: a repeated value would make
     * two names indistinguishable wherever they are compared or used as switch case labels.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    /**
     * Each step from abc_ab_share_pack_mtrl_alpha at 2131230728 to abc_vector_test at 2131230806
     * adds exactly one, so the 79 abc_ names fill that range completely. A new abc_ name sorting
     * between two of them has no unused value that keeps both ordering rules. The fields after it
     * would have to shift, and every class reading a shifted field would then need a rebuild.
     */
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    public static final int abc_btn_check_material_anim = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    /**
     * Digits compare character by character: _000 sorts before _015 because the second characters
     * are '0' and '1', so this field takes the next value.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    /**
     * abc_btn_colored_material follows the abc_btn_check_ names because 'h' precedes 'o'.
     */
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_material_anim = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    /**
     * _00001 and _00012 first differ at their fourth character, '0' against '1', which puts _00012
     * second.
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_voice_search_api_material = 2131230761;
    /**
     * abc_item_background_holo_dark follows abc_ic_voice_search_api_material because after the
     * shared abc_i the next characters are 'c' and 't'.
     */
    public static final int abc_item_background_holo_dark = 2131230762;
    public static final int abc_item_background_holo_light = 2131230763;
    public static final int abc_list_divider_material = 2131230764;
    public static final int abc_list_divider_mtrl_alpha = 2131230765;
    public static final int abc_list_focused_holo = 2131230766;
    public static final int abc_list_longpressed_holo = 2131230767;
    public static final int abc_list_pressed_holo_dark = 2131230768;
    public static final int abc_list_pressed_holo_light = 2131230769;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230770;
    public static final int abc_list_selector_background_transition_holo_light = 2131230771;
    public static final int abc_list_selector_disabled_holo_dark = 2131230772;
    public static final int abc_list_selector_disabled_holo_light = 2131230773;
    public static final int abc_list_selector_holo_dark = 2131230774;
    public static final int abc_list_selector_holo_light = 2131230775;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
    public static final int abc_popup_background_mtrl_mult = 2131230777;
    public static final int abc_ratingbar_indicator_material = 2131230778;
    public static final int abc_ratingbar_material = 2131230779;
    public static final int abc_ratingbar_small_material = 2131230780;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230785;
    public static final int abc_seekbar_thumb_material = 2131230786;
    public static final int abc_seekbar_tick_mark_material = 2131230787;
    public static final int abc_seekbar_track_material = 2131230788;
    public static final int abc_spinner_mtrl_am_alpha = 2131230789;
    public static final int abc_spinner_textfield_background_material = 2131230790;
    public static final int abc_star_black_48dp = 2131230791;
    public static final int abc_star_half_black_48dp = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl = 2131230799;
    public static final int abc_text_select_handle_right_mtrl = 2131230800;
    /**
     * abc_text_cursor_material and the abc_text_select_handle_ names come before this
     * abc_textfield_ name because '_' (code 95) precedes 'f' (code 102) in plain character order.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
    public static final int abc_textfield_default_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_material = 2131230805;
    /**
     * This is the last value in the abc_ group. The next group does not continue at 2131230807.
     */
    public static final int abc_vector_test = 2131230806;
    /**
     * The values jump from 2131230806 to 2131230830, leaving 23 numbers in between with no name in
     * this class. A number missing here is not free to reuse just because no field holds it.
     */
    public static final int avd_hide_password = 2131230830;
    /**
     * From avd_hide_password at 2131230830 through base_ic_setting at 2131230858 the values again
     * rise by one at each step, 29 names with no hole; the two avd_ names pass straight into base_
     * with no skipped number.
     */
    public static final int avd_show_password = 2131230831;
    public static final int base_dialog_bg = 2131230832;
    public static final int base_ic_add = 2131230833;
    public static final int base_ic_alipay = 2131230834;
    public static final int base_ic_application = 2131230835;
    public static final int base_ic_attention = 2131230836;
    public static final int base_ic_avatar_default = 2131230837;
    public static final int base_ic_camera = 2131230838;
    public static final int base_ic_coffee = 2131230839;
    public static final int base_ic_collect_fill = 2131230840;
    public static final int base_ic_collect_fill_done = 2131230841;
    public static final int base_ic_delete = 2131230842;
    public static final int base_ic_download_fill = 2131230843;
    public static final int base_ic_download_fill_done = 2131230844;
    public static final int base_ic_feedback = 2131230845;
    public static final int base_ic_hamburger = 2131230846;
    public static final int base_ic_like = 2131230847;
    public static final int base_ic_logo_jm = 2131230848;
    public static final int base_ic_logo_qs = 2131230849;
    public static final int base_ic_logo_yuanqi = 2131230850;
    public static final int base_ic_moon = 2131230851;
    public static final int base_ic_more = 2131230852;
    public static final int base_ic_phone = 2131230853;
    public static final int base_ic_phone_line = 2131230854;
    public static final int base_ic_qq = 2131230855;
    public static final int base_ic_ratio = 2131230856;
    public static final int base_ic_report = 2131230857;
    public static final int base_ic_setting = 2131230858;
    /**
     * One number, 2131230859, is skipped between this field and base_ic_setting above.
     */
    public static final int base_ic_share_white = 2131230860;
    /**
     * base_ic_share_white through base_privacy_bg_button run from 2131230860 to 2131230864 without
     * a gap.
     */
    public static final int base_ic_sun = 2131230861;
    public static final int base_ic_wxpay = 2131230862;
    public static final int base_img_miaomi = 2131230863;
    public static final int base_privacy_bg_button = 2131230864;
    /**
     * Two numbers, 2131230865 and 2131230866, are skipped before this value.
     */
    public static final int bg_button_ok = 2131230867;
    /**
     * Six numbers, 2131230868 through 2131230873, are skipped after bg_button_ok, so the bg_ names
     * are spread out like the ic_ group below.
     */
    public static final int bg_folder_item = 2131230874;
    public static final int bg_image_folder = 2131230875;
    /**
     * Two more numbers, 2131230876 and 2131230877, are skipped after bg_image_folder.
     */
    public static final int bg_round_corner_button = 2131230878;
    /**
     * A name that is a prefix of another sorts first, so bg_round_corner_button2 comes after
     * bg_round_corner_button and takes the next value.
     */
    public static final int bg_round_corner_button2 = 2131230879;
    /**
     * Eight numbers, 2131230880 through 2131230887, have no field here.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230888;
    /**
     * From btn_checkbox_checked_mtrl at 2131230888 through design_snackbar_background at
     * 2131230901 there is no gap: 14 names, with design_ following directly after
     * btn_radio_on_to_off_mtrl_animation.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230889;
    public static final int btn_checkbox_unchecked_mtrl = 2131230890;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230891;
    public static final int btn_radio_off_mtrl = 2131230892;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230893;
    public static final int btn_radio_on_mtrl = 2131230894;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230895;
    public static final int design_bottom_navigation_item_background = 2131230896;
    public static final int design_fab_background = 2131230897;
    public static final int design_ic_visibility = 2131230898;
    public static final int design_ic_visibility_off = 2131230899;
    public static final int design_password_eye = 2131230900;
    public static final int design_snackbar_background = 2131230901;
    /**
     * Eleven numbers, 2131230902 through 2131230912, are skipped before the ic_ group starts.
     * Within that group the values keep skipping, for example 2131230914 between ic_camera_black
     * and ic_check_selected.
     */
    public static final int ic_camera_black = 2131230913;
    /**
     * ic_check_selected sorts before ic_check_unselect because 's' precedes 'u', and the collect
     * pair below follows the same rule.
     */
    public static final int ic_check_selected = 2131230915;
    public static final int ic_check_unselect = 2131230916;
    public static final int ic_close_black = 2131230917;
    public static final int ic_collect_selected = 2131230918;
    public static final int ic_collect_unselected = 2131230919;
    /**
     * Three numbers, 2131230920 through 2131230922, are skipped after ic_collect_unselected.
     */
    public static final int ic_default_image = 2131230923;
    /**
     * Five numbers, 2131230924 through 2131230928, lie between ic_default_image and this field.
     */
    public static final int ic_download_black = 2131230929;
    public static final int ic_download_white = 2131230930;
    /**
     * This is a gap of 38 numbers after ic_download_white at 2131230930, so the ic_ names are far
     * from contiguous.
     */
    public static final int ic_mtrl_checked_circle = 2131230969;
    public static final int ic_mtrl_chip_checked_black = 2131230970;
    /**
     * ic_mtrl_checked_circle sorts ahead of the ic_mtrl_chip_ names because in checked and chip
     * 'e' precedes 'i'; these four run from 2131230969 to 2131230972 without a gap.
     */
    public static final int ic_mtrl_chip_checked_circle = 2131230971;
    public static final int ic_mtrl_chip_close_circle = 2131230972;
    /**
     * Four numbers, 2131230973 through 2131230976, are skipped after ic_mtrl_chip_close_circle.
     */
    public static final int ic_radio_checked = 2131230977;
    public static final int ic_radio_unchecked = 2131230978;
    /**
     * Single numbers are skipped at 2131230979 before this field and at 2131230982 before
     * ic_search.
     */
    public static final int ic_right_arrow = 2131230980;
    public static final int ic_right_arrow2 = 2131230981;
    public static final int ic_search = 2131230983;
    /**
     * Thirteen numbers, 2131230984 through 2131230996, separate ic_search from ic_tag_white; nine
     * more, 2131230998 through 2131231006, come before ic_vector_check.
     */
    public static final int ic_tag_white = 2131230997;
    public static final int ic_vector_check = 2131231007;
    public static final int ic_vector_delete = 2131231008;
    /**
     * Nine numbers, 2131231009 through 2131231017, are skipped after ic_vector_delete. The seven
     * material_ names then run from 2131231018 to 2131231024, and material_ sorts before mtrl_
     * because 'a' precedes 't'.
     */
    public static final int material_ic_calendar_black_24dp = 2131231018;
    public static final int material_ic_clear_black_24dp = 2131231019;
    public static final int material_ic_edit_black_24dp = 2131231020;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231021;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231022;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231023;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231024;
    /**
     * Five numbers, 2131231025 through 2131231029, are skipped here. From this field to
     * rect_label_bkg_select_normal at 2131231054 the values run without a gap: 25 names across
     * mtrl_, navigation_, notification_, notify_ and rect_.
     */
    public static final int mtrl_dialog_background = 2131231030;
    public static final int mtrl_dropdown_arrow = 2131231031;
    public static final int mtrl_ic_arrow_drop_down = 2131231032;
    public static final int mtrl_ic_arrow_drop_up = 2131231033;
    public static final int mtrl_ic_cancel = 2131231034;
    public static final int mtrl_ic_error = 2131231035;
    public static final int mtrl_popupmenu_background = 2131231036;
    public static final int mtrl_popupmenu_background_dark = 2131231037;
    public static final int mtrl_tabs_default_indicator = 2131231038;
    /**
     * navigation_empty_icon is the only navigation_ name; it follows mtrl_ because 'm' precedes
     * 'n', and it precedes notification_ because 'a' precedes 'o'.
     */
    public static final int navigation_empty_icon = 2131231039;
    public static final int notification_action_background = 2131231040;
    public static final int notification_bg = 2131231041;
    /**
     * notification_bg_low and its _normal and _pressed variants follow notification_bg by the
     * prefix rule, and they precede notification_bg_normal because 'l' precedes 'n'.
     */
    public static final int notification_bg_low = 2131231042;
    public static final int notification_bg_low_normal = 2131231043;
    public static final int notification_bg_low_pressed = 2131231044;
    public static final int notification_bg_normal = 2131231045;
    public static final int notification_bg_normal_pressed = 2131231046;
    public static final int notification_icon_background = 2131231047;
    public static final int notification_template_icon_bg = 2131231048;
    public static final int notification_template_icon_low_bg = 2131231049;
    public static final int notification_tile_bg = 2131231050;
    /**
     * notify_panel_notification_icon_bg follows every notification_ name because after the shared
     * notif the next characters are 'i' and 'y'.
     */
    public static final int notify_panel_notification_icon_bg = 2131231051;
    public static final int rect_label_bkg_normal = 2131231052;
    public static final int rect_label_bkg_press = 2131231053;
    public static final int rect_label_bkg_select_normal = 2131231054;
    /**
     * 2131231055 is skipped, so the rect_ values are not one consecutive run.
     */
    public static final int rect_normal_label_button = 2131231056;
    /**
     * rsb_default_thumb and the two shadow_ names follow rect_normal_label_button without a gap,
     * ending at 2131231059.
     */
    public static final int rsb_default_thumb = 2131231057;
    public static final int shadow_black = 2131231058;
    public static final int shadow_black_deep = 2131231059;
    /**
     * This is the widest gap in the table: 53 numbers, 2131231060 through 2131231112, lie between
     * shadow_black_deep and this field.
     */
    public static final int test_custom_background = 2131231113;
    /**
     * test_custom_background through tooltip_frame_light take 2131231113 to 2131231117 in one
     * unbroken run of five.
     */
    public static final int theme_color_picker_button_bg = 2131231114;
    public static final int toast_default_bg = 2131231115;
    public static final int tooltip_frame_dark = 2131231116;
    public static final int tooltip_frame_light = 2131231117;
    /**
     * Eighteen numbers, 2131231118 through 2131231135, are skipped before the ucrop_ group. From
     * here on, the values run without gaps up to the end of the table.
     */
    public static final int ucrop_crop = 2131231136;
    public static final int ucrop_ic_angle = 2131231137;
    public static final int ucrop_ic_crop = 2131231138;
    /**
     * ucrop_ic_crop_unselected follows ucrop_ic_crop by the prefix rule, and the _unselected
     * variants of rotate and scale below do the same.
     */
    public static final int ucrop_ic_crop_unselected = 2131231139;
    public static final int ucrop_ic_cross = 2131231140;
    public static final int ucrop_ic_done = 2131231141;
    public static final int ucrop_ic_next = 2131231142;
    public static final int ucrop_ic_reset = 2131231143;
    public static final int ucrop_ic_rotate = 2131231144;
    public static final int ucrop_ic_rotate_unselected = 2131231145;
    public static final int ucrop_ic_scale = 2131231146;
    public static final int ucrop_ic_scale_unselected = 2131231147;
    /**
     * ucrop_rotate and ucrop_scale come after all the ucrop_ic_ names because 'r' and 's' follow
     * 'i'.
     */
    public static final int ucrop_rotate = 2131231148;
    public static final int ucrop_scale = 2131231149;
    public static final int ucrop_shadow_upside = 2131231150;
    public static final int ucrop_vector_ic_crop = 2131231151;
    public static final int ucrop_vector_loader = 2131231152;
    public static final int ucrop_vector_loader_animated = 2131231153;
    public static final int ucrop_wrapper_controls_shape = 2131231154;
    /**
     * The ucrop_ group passes to ui_ here with no skipped number, unlike most earlier group
     * boundaries.
     */
    public static final int ui_bg_tab_view = 2131231155;
    public static final int ui_ic_back = 2131231156;
    public static final int ui_ic_close = 2131231157;
    public static final int ui_ic_delete_gray = 2131231158;
    public static final int ui_ic_set_wallpaper = 2131231159;
    public static final int ui_resolver_drawer_scroll_indicator = 2131231160;
    public static final int ui_ripple_click = 2131231161;
    /**
     * The wp_ names take the last 15 values, 2131231162 through 2131231176.
     */
    public static final int wp_bg_button_gray = 2131231162;
    public static final int wp_bg_change_button = 2131231163;
    public static final int wp_bg_circle_border_pink = 2131231164;
    public static final int wp_bg_circle_border_white = 2131231165;
    public static final int wp_bg_dialog = 2131231166;
    public static final int wp_bg_dialog_bottom = 2131231167;
    public static final int wp_bg_round_solid_black = 2131231168;
    public static final int wp_bg_stroke_white = 2131231169;
    public static final int wp_bg_wallpaper = 2131231170;
    public static final int wp_ic_arrow_right_dark = 2131231171;
    public static final int wp_ic_change = 2131231172;
    public static final int wp_ic_img_add = 2131231173;
    public static final int wp_ic_img_attention = 2131231174;
    /**
     * The wp_ic_img_ names sort before wp_ic_logo_qs because 'i' precedes 'l', so this field sits
     * one below the highest value.
     */
    public static final int wp_ic_img_delete = 2131231175;
    /**
     * Highest value in the table. A new field placed after it keeps the ordering only if its value
     * is larger than 2131231176.
     */
    public static final int wp_ic_logo_qs = 2131231176;
}

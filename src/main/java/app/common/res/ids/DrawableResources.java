/*
 * Maps each drawable resource name to a fixed int ID held as a compile-time constant, so code can
 * write a name such as ic_search wherever an int drawable ID is expected instead of a raw number.
 * The class has only static final fields and no methods, so nothing here runs, there is no mutable
 * state and no call order applies. Fields are listed in alphabetical order of their names, and
 * their values rise strictly from top to bottom, so no two names share an ID.
 */
package app.common.res.ids;

/**
 * The annotation only silences the compiler or IDE warning about fields that no code references;
 * it changes no value and has no effect at run time, so entries can stay here whether or not
 * anything reads them.
 */
@SuppressWarnings("unused")
public final class DrawableResources {
      /**
       * Each field is a static final int set from a literal, which makes it a compile-time
       * constant: javac copies the number into every class that reads it rather than loading this
       * field. If a value here changes, all classes that use it must be recompiled or they keep
       * the old number. Being constants, the fields can also serve as switch case labels, which
       * works only while every value is distinct, as the strictly rising order here guarantees.
       */
      public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
      /**
       * Within a run the IDs step by one, 2131230728 on the line above and 2131230729 here, but
       * that step does not hold across the whole list (see the jump before avd_hide_password), so
       * code must name each field and not reach one ID by adding an offset to another.
       */
      public static final int abc_action_bar_item_background_material = 2131230729;
      public static final int abc_btn_borderless_material = 2131230730;
      public static final int abc_btn_check_material = 2131230731;
      public static final int abc_btn_check_material_anim = 2131230732;
      public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
      public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
      public static final int abc_btn_colored_material = 2131230735;
      public static final int abc_btn_default_mtrl_shape = 2131230736;
      public static final int abc_btn_radio_material = 2131230737;
      public static final int abc_btn_radio_material_anim = 2131230738;
      public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
      public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
      public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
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
      public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
      public static final int abc_textfield_default_mtrl_alpha = 2131230802;
      public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
      public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
      public static final int abc_textfield_search_material = 2131230805;
      public static final int abc_vector_test = 2131230806;
      /**
       * The step from abc_vector_test, 2131230806, to this value, 2131230830, is 24, not 1: an ID
       * computed as abc_vector_test + 1 gives 2131230807, which no field in this class holds.
       */
      public static final int avd_hide_password = 2131230830;
      public static final int avd_show_password = 2131230831;
      /**
       * The base_ fields run from 2131230832 to 2131230864; a name added among them has to fit
       * both the alphabetical name order and the rising value order, or the list stops being
       * sorted on one of the two.
       */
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
       * Here the step is 2: base_ic_setting is 2131230858 and this field is 2131230860, so
       * 2131230859 matches no name in this class, and any code that maps an ID back to a name must
       * treat such values as not found.
       */
      public static final int base_ic_share_white = 2131230860;
      public static final int base_ic_sun = 2131230861;
      public static final int base_ic_wxpay = 2131230862;
      public static final int base_img_miaomi = 2131230863;
      public static final int base_privacy_bg_button = 2131230864;
      /**
       * The bg_ block sorts before btn_ because 'g' precedes 't'; ordering is by plain character
       * comparison of the names, which is why bg_round_corner_button2 at 2131230879 follows
       * bg_round_corner_button at 2131230878.
       */
      public static final int bg_album_tag = 2131230865;
      public static final int bg_button_ok = 2131230867;
      public static final int bg_detail_bottom = 2131230870;
      public static final int bg_dialog_bottom = 2131230871;
      public static final int bg_dialog_more_item = 2131230873;
      public static final int bg_folder_item = 2131230874;
      public static final int bg_image_folder = 2131230875;
      public static final int bg_round_border_line = 2131230876;
      public static final int bg_round_corner_button = 2131230878;
      public static final int bg_round_corner_button2 = 2131230879;
      public static final int bg_round_solid_white = 2131230881;
      public static final int bg_search_view = 2131230882;
      public static final int bg_search_word_item = 2131230883;
      public static final int bg_set_wallpaper_btn = 2131230884;
      public static final int bg_tab_tag_item = 2131230885;
      public static final int bg_tablayout = 2131230886;
      public static final int bg_white_circle = 2131230887;
      /**
       * These eight btn_ values, 2131230888 through 2131230895, run without a gap, so in this
       * block any two neighbours differ by exactly 1.
       */
      public static final int btn_checkbox_checked_mtrl = 2131230888;
      public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230889;
      public static final int btn_checkbox_unchecked_mtrl = 2131230890;
      public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230891;
      public static final int btn_radio_off_mtrl = 2131230892;
      public static final int btn_radio_off_to_on_mtrl_animation = 2131230893;
      public static final int btn_radio_on_mtrl = 2131230894;
      public static final int btn_radio_on_to_off_mtrl_animation = 2131230895;
      /**
       * The design_ IDs span 2131230896 to 2131230901 and continue straight on from
       * btn_radio_on_to_off_mtrl_animation at 2131230895, so the step across the prefix change is
       * 1.
       */
      public static final int design_bottom_navigation_item_background = 2131230896;
      public static final int design_fab_background = 2131230897;
      public static final int design_ic_visibility = 2131230898;
      public static final int design_ic_visibility_off = 2131230899;
      public static final int design_password_eye = 2131230900;
      public static final int design_snackbar_background = 2131230901;
      /**
       * The ic_ block runs from 2131230909 to 2131231014 across 54 fields, so its values cannot
       * all be one apart: 54 consecutive IDs starting here would end at 2131230962, not
       * 2131231014.
       */
      public static final int ic_avatar_follow_icon = 2131230909;
      public static final int ic_avatar_follow_icon_done = 2131230910;
      public static final int ic_camera_black = 2131230913;
      public static final int ic_check_selected = 2131230915;
      public static final int ic_check_unselect = 2131230916;
      public static final int ic_close_black = 2131230917;
      public static final int ic_collect_selected = 2131230918;
      public static final int ic_collect_unselected = 2131230919;
      public static final int ic_crop = 2131230920;
      public static final int ic_default_image = 2131230923;
      public static final int ic_delete = 2131230924;
      public static final int ic_detail_dialog_report = 2131230926;
      public static final int ic_detail_dialog_search = 2131230927;
      public static final int ic_dimension = 2131230928;
      public static final int ic_download_black = 2131230929;
      public static final int ic_download_white = 2131230930;
      /**
       * ic_download_white above is 2131230930 and this field is 2131230941, a jump of 11, one of
       * the places in the ic_ block where neighbours do not differ by one.
       */
      public static final int ic_file = 2131230941;
      public static final int ic_follow_plus_icon = 2131230955;
      public static final int ic_hot_fill = 2131230961;
      public static final int ic_img_add = 2131230962;
      public static final int ic_img_delete = 2131230963;
      public static final int ic_more = 2131230968;
      public static final int ic_mtrl_checked_circle = 2131230969;
      public static final int ic_mtrl_chip_checked_black = 2131230970;
      public static final int ic_mtrl_chip_checked_circle = 2131230971;
      public static final int ic_mtrl_chip_close_circle = 2131230972;
      public static final int ic_pencil = 2131230974;
      public static final int ic_radio_checked = 2131230977;
      public static final int ic_radio_unchecked = 2131230978;
      public static final int ic_right_arrow = 2131230980;
      public static final int ic_right_arrow2 = 2131230981;
      public static final int ic_rotate = 2131230982;
      public static final int ic_search = 2131230983;
      public static final int ic_smart_image = 2131230991;
      public static final int ic_smart_video = 2131230992;
      public static final int ic_sound_off = 2131230993;
      public static final int ic_sound_on = 2131230994;
      public static final int ic_stretch = 2131230995;
      public static final int ic_sync = 2131230996;
      public static final int ic_tag_white = 2131230997;
      public static final int ic_up_scroll = 2131231000;
      public static final int ic_upload_img_add = 2131231002;
      public static final int ic_upload_img_copyright = 2131231003;
      public static final int ic_upload_img_tag = 2131231004;
      public static final int ic_user_man = 2131231005;
      public static final int ic_user_woman = 2131231006;
      public static final int ic_vector_check = 2131231007;
      public static final int ic_vector_delete = 2131231008;
      public static final int ic_video = 2131231009;
      public static final int ic_vip_icon = 2131231010;
      public static final int ic_wallpaper_lock = 2131231011;
      public static final int ic_wallpaper_screen = 2131231012;
      public static final int ic_wallpaper_screen_lock = 2131231013;
      public static final int ic_wallpaper_screen_origin = 2131231014;
      /**
       * The material_ values, 2131231018 to 2131231024, are seven consecutive IDs; name order puts
       * material_ before mtrl_ because 'a' sorts before 't' at the second character.
       */
      public static final int material_ic_calendar_black_24dp = 2131231018;
      public static final int material_ic_clear_black_24dp = 2131231019;
      public static final int material_ic_edit_black_24dp = 2131231020;
      public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231021;
      public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231022;
      public static final int material_ic_menu_arrow_down_black_24dp = 2131231023;
      public static final int material_ic_menu_arrow_up_black_24dp = 2131231024;
      /**
       * mtrl_ resumes at 2131231030, six above material_ic_menu_arrow_up_black_24dp at 2131231024,
       * and its nine fields then step by one up to 2131231038.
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
      public static final int navigation_empty_icon = 2131231039;
      /**
       * The notification_ run from 2131231040 to 2131231050 follows navigation_empty_icon at
       * 2131231039 and precedes notify_panel_notification_icon_bg at 2131231051 with no gap; the
       * sort holds although notification_ and notify_ share their first five letters, because at
       * the sixth 'i' sorts before 'y'.
       */
      public static final int notification_action_background = 2131231040;
      public static final int notification_bg = 2131231041;
      public static final int notification_bg_low = 2131231042;
      public static final int notification_bg_low_normal = 2131231043;
      public static final int notification_bg_low_pressed = 2131231044;
      public static final int notification_bg_normal = 2131231045;
      public static final int notification_bg_normal_pressed = 2131231046;
      public static final int notification_icon_background = 2131231047;
      public static final int notification_template_icon_bg = 2131231048;
      public static final int notification_template_icon_low_bg = 2131231049;
      public static final int notification_tile_bg = 2131231050;
      public static final int notify_panel_notification_icon_bg = 2131231051;
      /**
       * rect_label_bkg_select_normal at 2131231054 is followed by rect_normal_label_button at
       * 2131231056, a step of 2, so here too an ID lying between two fields has no name in this
       * class.
       */
      public static final int rect_label_bkg_normal = 2131231052;
      public static final int rect_label_bkg_press = 2131231053;
      public static final int rect_label_bkg_select_normal = 2131231054;
      public static final int rect_normal_label_button = 2131231056;
      public static final int rsb_default_thumb = 2131231057;
      public static final int shadow_black = 2131231058;
      public static final int shadow_black_deep = 2131231059;
      /**
       * The widest jump in the list comes here: shadow_black_deep above holds 2131231059 and this
       * field holds 2131231113, 54 higher.
       */
      public static final int test_custom_background = 2131231113;
      public static final int theme_color_picker_button_bg = 2131231114;
      public static final int toast_default_bg = 2131231115;
      public static final int tooltip_frame_dark = 2131231116;
      public static final int tooltip_frame_light = 2131231117;
      /**
       * The ucrop_ block spans 2131231136 to 2131231154 with 19 fields and no gap, so
       * ucrop_ic_angle sits exactly one above ucrop_crop and ucrop_wrapper_controls_shape equals
       * ucrop_crop plus 18.
       */
      public static final int ucrop_crop = 2131231136;
      public static final int ucrop_ic_angle = 2131231137;
      public static final int ucrop_ic_crop = 2131231138;
      public static final int ucrop_ic_crop_unselected = 2131231139;
      public static final int ucrop_ic_cross = 2131231140;
      public static final int ucrop_ic_done = 2131231141;
      public static final int ucrop_ic_next = 2131231142;
      public static final int ucrop_ic_reset = 2131231143;
      public static final int ucrop_ic_rotate = 2131231144;
      public static final int ucrop_ic_rotate_unselected = 2131231145;
      public static final int ucrop_ic_scale = 2131231146;
      public static final int ucrop_ic_scale_unselected = 2131231147;
      public static final int ucrop_rotate = 2131231148;
      public static final int ucrop_scale = 2131231149;
      public static final int ucrop_shadow_upside = 2131231150;
      public static final int ucrop_vector_ic_crop = 2131231151;
      public static final int ucrop_vector_loader = 2131231152;
      public static final int ucrop_vector_loader_animated = 2131231153;
      public static final int ucrop_wrapper_controls_shape = 2131231154;
      /**
       * ui_ closes the list: its seven IDs run from 2131231155 to 2131231161, directly after
       * ucrop_wrapper_controls_shape at 2131231154, and ui_ sorts last because after the shared
       * 'u' the letter 'i' follows 'c'.
       */
      public static final int ui_bg_tab_view = 2131231155;
      public static final int ui_ic_back = 2131231156;
      public static final int ui_ic_close = 2131231157;
      public static final int ui_ic_delete_gray = 2131231158;
      public static final int ui_ic_set_wallpaper = 2131231159;
      public static final int ui_resolver_drawer_scroll_indicator = 2131231160;
      /**
       * 2131231161 is the highest value in the class and still below the int maximum of
       * 2147483647, so every literal here compiles as a plain int without an L suffix; a name
       * sorting after ui_ripple_click would go below this line with a larger value to keep the
       * rising order that keeps every ID distinct.
       */
      public static final int ui_ripple_click = 2131231161;
}

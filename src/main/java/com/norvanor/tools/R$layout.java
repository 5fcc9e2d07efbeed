/*
 * Maps each layout name to a fixed int id and has no methods, state or required call order. Each
 * value packs three fields: the top byte 0x7f, the second byte 0x0c shared by the whole class, and
 * a low 16-bit index that counts up from zero in the names' sort order. The fields are public
 * static final ints set to literals, so they are compile-time constants that javac copies into
 * every class that reads them. The ids run from 0x7f0c0000 to 0x7f0c013e, which gives 319 entries
 * with no gaps.
 */
package com.norvanor.tools;

/**
 * The class is final and holds only static members, so it carries no per-instance data and cannot
 * be extended; callers read the constants directly through the class name.
 */
public final class R$layout {
  /**
   * This is index 0 of the range. 0x7f0c0000 is 2131492864 in decimal, and the top byte 0x7f
   * leaves the sign bit clear, so every id here is a positive int and a signed comparison keeps
   * their order.
   */
  public static final int _xpopup_adapter_text = 0x7f0c0000;

  /**
   * A name that extends an earlier one sorts directly after it, so _xpopup_adapter_text takes
   * index 0 and _xpopup_adapter_text_match takes index 1.
   */
  public static final int _xpopup_adapter_text_match = 0x7f0c0001;

  public static final int _xpopup_attach_impl_list = 0x7f0c0002;

  public static final int _xpopup_attach_popup_view = 0x7f0c0003;

  public static final int _xpopup_bottom_impl_list = 0x7f0c0004;

  public static final int _xpopup_bottom_popup_view = 0x7f0c0005;

  public static final int _xpopup_bubble_attach_popup_view = 0x7f0c0006;

  public static final int _xpopup_center_impl_confirm = 0x7f0c0007;

  public static final int _xpopup_center_impl_list = 0x7f0c0008;

  public static final int _xpopup_center_impl_loading = 0x7f0c0009;

  /**
   * The indexes are hexadecimal: 0x000a follows 0x0009 and means position 10, so the run has no
   * gap here.
   */
  public static final int _xpopup_center_popup_view = 0x7f0c000a;

  public static final int _xpopup_divider = 0x7f0c000b;

  public static final int _xpopup_drawer_popup_view = 0x7f0c000c;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0c000d;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0c000e;

  public static final int _xpopup_partshadow_popup_view = 0x7f0c000f;

  public static final int _xpopup_position_popup_view = 0x7f0c0010;

  /**
   * '_' (0x5F) sorts before every lowercase letter, which is why the 17 underscore names hold
   * indexes 0x00 to 0x10 and the letters start at 0x11; the 28 abc_ names then fill 0x11 through
   * 0x2c.
   */
  public static final int abc_action_bar_title_item = 0x7f0c0011;

  public static final int abc_action_bar_up_container = 0x7f0c0012;

  public static final int abc_action_menu_item_layout = 0x7f0c0013;

  public static final int abc_action_menu_layout = 0x7f0c0014;

  public static final int abc_action_mode_bar = 0x7f0c0015;

  public static final int abc_action_mode_close_item_material = 0x7f0c0016;

  public static final int abc_activity_chooser_view = 0x7f0c0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0019;

  public static final int abc_alert_dialog_material = 0x7f0c001a;

  public static final int abc_alert_dialog_title_material = 0x7f0c001b;

  public static final int abc_cascading_menu_item_layout = 0x7f0c001c;

  public static final int abc_dialog_title_material = 0x7f0c001d;

  public static final int abc_expanded_menu_layout = 0x7f0c001e;

  public static final int abc_list_menu_item_checkbox = 0x7f0c001f;

  public static final int abc_list_menu_item_icon = 0x7f0c0020;

  public static final int abc_list_menu_item_layout = 0x7f0c0021;

  public static final int abc_list_menu_item_radio = 0x7f0c0022;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c0023;

  public static final int abc_popup_menu_item_layout = 0x7f0c0024;

  public static final int abc_screen_content_include = 0x7f0c0025;

  public static final int abc_screen_simple = 0x7f0c0026;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0027;

  public static final int abc_screen_toolbar = 0x7f0c0028;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0029;

  public static final int abc_search_view = 0x7f0c002a;

  public static final int abc_select_dialog_material = 0x7f0c002b;

  public static final int abc_tooltip = 0x7f0c002c;

  /**
   * 0x7f0c002d & 0xFFFF = 0x2d = 45, so this is the 46th name in sort order, and (id >>> 16) &
   * 0xFF yields 0x0c, the byte every id in this class shares.
   */
  public static final int about_actiivty = 0x7f0c002d;

  public static final int account_accredit_login = 0x7f0c002e;

  public static final int account_activity_delete = 0x7f0c002f;

  public static final int account_activity_register_login = 0x7f0c0030;

  public static final int account_activity_reward = 0x7f0c0031;

  public static final int account_activity_update_user_info = 0x7f0c0032;

  public static final int account_activity_vip_buy = 0x7f0c0033;

  public static final int account_holder_pay_channel = 0x7f0c0034;

  public static final int account_holder_reward_price = 0x7f0c0035;

  public static final int account_holder_vip_price = 0x7f0c0036;

  public static final int account_holder_vip_privilege = 0x7f0c0037;

  public static final int account_item_app_login = 0x7f0c0038;

  public static final int acitivy_pan_web = 0x7f0c0039;

  /**
   * acitivy_pan_web sits just before this block at 0x39 because 'i' sorts below 't' at the third
   * character; activity_image_crop through activity_pic_search then hold 0x3a to 0x3e.
   */
  public static final int activity_image_crop = 0x7f0c003a;

  public static final int activity_image_grid = 0x7f0c003b;

  public static final int activity_image_preview = 0x7f0c003c;

  /**
   * Each id equals its position, so inserting a name that sorts before this one would raise this
   * value by one. Classes compiled against the old number keep it inlined, so this class and the
   * classes that read it must be rebuilt together.
   */
  public static final int activity_main = 0x7f0c003d;

  public static final int activity_pic_search = 0x7f0c003e;

  public static final int adapter_camera_item = 0x7f0c003f;

  public static final int adapter_folder_list_item = 0x7f0c0040;

  public static final int adapter_image_list_item = 0x7f0c0041;

  public static final int album_activity_detail = 0x7f0c0042;

  public static final int author_page_activity = 0x7f0c0043;

  public static final int base_acitivy_web = 0x7f0c0044;

  public static final int base_activity_distribute = 0x7f0c0045;

  public static final int base_activity_new_distribute = 0x7f0c0046;

  public static final int base_activity_origin_image = 0x7f0c0047;

  public static final int base_activity_privacy_web = 0x7f0c0048;

  public static final int base_dialog_simple = 0x7f0c0049;

  public static final int base_page_empty = 0x7f0c004a;

  public static final int base_page_error = 0x7f0c004b;

  public static final int base_page_loading = 0x7f0c004c;

  public static final int base_page_status = 0x7f0c004d;

  public static final int base_privacy_dialog = 0x7f0c004e;

  /**
   * Names that share a prefix stay adjacent and split on their first differing character:
   * base_rv_error_more, base_rv_load_more and base_rv_no_more take 0x4f, 0x50 and 0x51 because 'e'
   * < 'l' < 'n'.
   */
  public static final int base_rv_error_more = 0x7f0c004f;

  public static final int base_rv_load_more = 0x7f0c0050;

  public static final int base_rv_no_more = 0x7f0c0051;

  public static final int base_update_dialog_app_download = 0x7f0c0052;

  public static final int base_update_dialog_notice = 0x7f0c0053;

  public static final int beam_view_error = 0x7f0c0054;

  /**
   * "con" sorts before "error" ('c' < 'e'), so the three beam_view_list_con_ ids, 0x55 to 0x57,
   * come before beam_view_list_error at 0x58.
   */
  public static final int beam_view_list_con_empty = 0x7f0c0055;

  public static final int beam_view_list_con_error = 0x7f0c0056;

  public static final int beam_view_list_con_progress = 0x7f0c0057;

  public static final int beam_view_list_error = 0x7f0c0058;

  public static final int beam_view_list_error_retry = 0x7f0c0059;

  public static final int beam_view_list_more = 0x7f0c005a;

  /**
   * beam_view_list_more (0x5a) precedes beam_view_list_nomore (0x5b) because 'm' < 'n'.
   */
  public static final int beam_view_list_nomore = 0x7f0c005b;

  public static final int beam_view_progress = 0x7f0c005c;

  /**
   * The three category_ names hold 0x5d to 0x5f, and the five color_ names that follow hold 0x60
   * to 0x64.
   */
  public static final int category_box_item_tool = 0x7f0c005d;

  public static final int category_type_banner = 0x7f0c005e;

  public static final int category_type_layout = 0x7f0c005f;

  public static final int color_edit = 0x7f0c0060;

  public static final int color_picker_content = 0x7f0c0061;

  public static final int color_preview = 0x7f0c0062;

  public static final int color_selector = 0x7f0c0063;

  public static final int color_widget = 0x7f0c0064;

  public static final int custom_dialog = 0x7f0c0065;

  public static final int default_description_slider = 0x7f0c0066;

  public static final int default_image_slider = 0x7f0c0067;

  /**
   * The design_ block spans 0x68 to 0x76, and 0x76 - 0x68 + 1 = 15 consecutive ids, one per name.
   */
  public static final int design_bottom_navigation_item = 0x7f0c0068;

  public static final int design_bottom_sheet_dialog = 0x7f0c0069;

  public static final int design_layout_snackbar = 0x7f0c006a;

  public static final int design_layout_snackbar_include = 0x7f0c006b;

  public static final int design_layout_tab_icon = 0x7f0c006c;

  public static final int design_layout_tab_text = 0x7f0c006d;

  public static final int design_menu_item_action_area = 0x7f0c006e;

  public static final int design_navigation_item = 0x7f0c006f;

  public static final int design_navigation_item_header = 0x7f0c0070;

  public static final int design_navigation_item_separator = 0x7f0c0071;

  public static final int design_navigation_item_subheader = 0x7f0c0072;

  public static final int design_navigation_menu = 0x7f0c0073;

  public static final int design_navigation_menu_item = 0x7f0c0074;

  public static final int design_text_input_end_icon = 0x7f0c0075;

  public static final int design_text_input_start_icon = 0x7f0c0076;

  /**
   * The detail_ names span 0x77 to 0x82, which is 12 ids. A name with this prefix added later
   * would land inside the run and push every following index up by one.
   */
  public static final int detail_activity = 0x7f0c0077;

  public static final int detail_dialog_dir_list = 0x7f0c0078;

  public static final int detail_dialog_guide_scroll = 0x7f0c0079;

  public static final int detail_dialog_more = 0x7f0c007a;

  public static final int detail_dialog_set_wallpaper_type = 0x7f0c007b;

  public static final int detail_holder_image = 0x7f0c007c;

  public static final int detail_image_content = 0x7f0c007d;

  public static final int detail_item_collection_dir = 0x7f0c007e;

  public static final int detail_item_download_dir = 0x7f0c007f;

  public static final int detail_item_report = 0x7f0c0080;

  public static final int detail_more_dialog_item = 0x7f0c0081;

  public static final int detail_video_activity = 0x7f0c0082;

  /**
   * dialog_ follows detail_ because 'e' < 'i' at the second character.
   */
  public static final int dialog_header_style_default = 0x7f0c0083;

  public static final int dialog_paint_size_layout = 0x7f0c0084;

  /**
   * 0x7f0c0085 & 0xFFFF = 0x85 = 133, which is this name's zero-based position among the 319.
   */
  public static final int feed_fragment = 0x7f0c0085;

  public static final int feed_item_album_two_column = 0x7f0c0086;

  public static final int feed_item_banner = 0x7f0c0087;

  public static final int feed_item_image_rank = 0x7f0c0088;

  public static final int feed_item_image_three_column = 0x7f0c0089;

  public static final int feed_item_image_two_column = 0x7f0c008a;

  public static final int feed_item_roll_banner = 0x7f0c008b;

  public static final int feed_item_video_three_column = 0x7f0c008c;

  public static final int feed_item_wide_image_two_column = 0x7f0c008d;

  public static final int feed_view_album_element = 0x7f0c008e;

  public static final int feed_view_image_element = 0x7f0c008f;

  public static final int feed_view_video_element = 0x7f0c0090;

  public static final int flow_image_fragment = 0x7f0c0091;

  public static final int follow_activity_user_list = 0x7f0c0092;

  public static final int follow_relationship_user_item_holder_layout = 0x7f0c0093;

  public static final int function_activity_distribute = 0x7f0c0094;

  /**
   * The function_fragment_ names run from 0x95 to 0xa1, which is 13 ids. decibel (0x9a) comes
   * right before decibel_level (0x9b) because a name that is a prefix of another sorts first.
   */
  public static final int function_fragment_anniversary_main = 0x7f0c0095;

  public static final int function_fragment_bmi_calculator = 0x7f0c0096;

  public static final int function_fragment_compass = 0x7f0c0097;

  public static final int function_fragment_danmaku_config = 0x7f0c0098;

  public static final int function_fragment_day_history = 0x7f0c0099;

  public static final int function_fragment_decibel = 0x7f0c009a;

  public static final int function_fragment_decibel_level = 0x7f0c009b;

  public static final int function_fragment_dy_wallpaper = 0x7f0c009c;

  public static final int function_fragment_leveling = 0x7f0c009d;

  public static final int function_fragment_pic_compress = 0x7f0c009e;

  public static final int function_fragment_pic_recognition = 0x7f0c009f;

  public static final int function_fragment_ruler_cycle = 0x7f0c00a0;

  public static final int function_fragment_screen_time = 0x7f0c00a1;

  public static final int function_layout_drawing_board = 0x7f0c00a2;

  public static final int function_pic_recognition_item_layout = 0x7f0c00a3;

  /**
   * image_activity_image_rank (0xa4) sorts before include_ because 'm' < 'n', and include_ sorts
   * before item_ because 'n' < 't'.
   */
  public static final int image_activity_image_rank = 0x7f0c00a4;

  public static final int include_line_grey = 0x7f0c00a5;

  public static final int include_title_bar = 0x7f0c00a6;

  public static final int item_choose_pic = 0x7f0c00a7;

  public static final int item_image_flow = 0x7f0c00a8;

  public static final int item_mulit_image = 0x7f0c00a9;

  public static final int layout_follow_view = 0x7f0c00aa;

  /**
   * The layout_function_ names span 0xab to 0xb5, which is eleven ids; the res_search_item_
   * variants are ordered by their final word.
   */
  public static final int layout_function_anniversary_edit = 0x7f0c00ab;

  public static final int layout_function_anniversary_item = 0x7f0c00ac;

  public static final int layout_function_decibel_standard_item = 0x7f0c00ad;

  public static final int layout_function_history_day_item = 0x7f0c00ae;

  public static final int layout_function_res_search_item_ali = 0x7f0c00af;

  public static final int layout_function_res_search_item_lz = 0x7f0c00b0;

  public static final int layout_function_res_search_item_music = 0x7f0c00b1;

  public static final int layout_function_res_search_item_sub_file_item = 0x7f0c00b2;

  public static final int layout_function_res_search_item_video = 0x7f0c00b3;

  public static final int layout_function_res_search_music_detail = 0x7f0c00b4;

  public static final int layout_function_res_search_video_detail = 0x7f0c00b5;

  public static final int layout_video_detail_episode_item = 0x7f0c00b6;

  public static final int live_init_progress_dialog = 0x7f0c00b7;

  /**
   * 0x7f0c00b8 has index 0xb8 = 184. As a compile-time constant it can label a switch case, and
   * two ids from this class never clash in one switch because each index appears once.
   */
  public static final int main_activity = 0x7f0c00b8;

  public static final int main_search_type_item = 0x7f0c00b9;

  public static final int main_skip_ad_remind_window = 0x7f0c00ba;

  public static final int main_tab_fragment = 0x7f0c00bb;

  /**
   * The mine_ names take ten ids, 0xbc to 0xc5; "action" precedes "activity" because 'o' sorts
   * before 'v' at the first differing character.
   */
  public static final int mine_action_activity = 0x7f0c00bc;

  public static final int mine_action_fragment = 0x7f0c00bd;

  public static final int mine_activity_feedback = 0x7f0c00be;

  public static final int mine_activity_settings2 = 0x7f0c00bf;

  public static final int mine_collect_action_fragment = 0x7f0c00c0;

  public static final int mine_collect_folder_tag_item = 0x7f0c00c1;

  public static final int mine_feedback_holder_image = 0x7f0c00c2;

  public static final int mine_item_album_flow = 0x7f0c00c3;

  public static final int mine_item_image_flow = 0x7f0c00c4;

  public static final int mine_item_video_flow = 0x7f0c00c5;

  /**
   * The mtrl_ names fill 0xc6 to 0xe1, and 0xe1 - 0xc6 + 1 = 28 ids.
   */
  public static final int mtrl_alert_dialog = 0x7f0c00c6;

  public static final int mtrl_alert_dialog_actions = 0x7f0c00c7;

  public static final int mtrl_alert_dialog_title = 0x7f0c00c8;

  public static final int mtrl_alert_select_dialog_item = 0x7f0c00c9;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c00ca;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c00cb;

  public static final int mtrl_calendar_day = 0x7f0c00cc;

  public static final int mtrl_calendar_day_of_week = 0x7f0c00cd;

  /**
   * mtrl_calendar_day_of_week (0xcd) sorts before mtrl_calendar_days_of_week (0xce) because '_' is
   * below 's'; the same rule puts month_navigation ahead of months.
   */
  public static final int mtrl_calendar_days_of_week = 0x7f0c00ce;

  public static final int mtrl_calendar_horizontal = 0x7f0c00cf;

  public static final int mtrl_calendar_month = 0x7f0c00d0;

  public static final int mtrl_calendar_month_labeled = 0x7f0c00d1;

  public static final int mtrl_calendar_month_navigation = 0x7f0c00d2;

  public static final int mtrl_calendar_months = 0x7f0c00d3;

  public static final int mtrl_calendar_vertical = 0x7f0c00d4;

  public static final int mtrl_calendar_year = 0x7f0c00d5;

  public static final int mtrl_layout_snackbar = 0x7f0c00d6;

  public static final int mtrl_layout_snackbar_include = 0x7f0c00d7;

  public static final int mtrl_picker_actions = 0x7f0c00d8;

  public static final int mtrl_picker_dialog = 0x7f0c00d9;

  public static final int mtrl_picker_fullscreen = 0x7f0c00da;

  public static final int mtrl_picker_header_dialog = 0x7f0c00db;

  public static final int mtrl_picker_header_fullscreen = 0x7f0c00dc;

  public static final int mtrl_picker_header_selection_text = 0x7f0c00dd;

  public static final int mtrl_picker_header_title_text = 0x7f0c00de;

  public static final int mtrl_picker_header_toggle = 0x7f0c00df;

  public static final int mtrl_picker_text_input_date = 0x7f0c00e0;

  /**
   * mtrl_picker_text_input_date_range (0xe1) closes the mtrl_ block, right after its shorter
   * prefix at 0xe0.
   */
  public static final int mtrl_picker_text_input_date_range = 0x7f0c00e1;

  /**
   * The six notification_ names hold 0xe2 to 0xe7, and notification_action comes before
   * notification_action_tombstone as the shorter prefix.
   */
  public static final int notification_action = 0x7f0c00e2;

  public static final int notification_action_tombstone = 0x7f0c00e3;

  public static final int notification_template_custom_big = 0x7f0c00e4;

  public static final int notification_template_icon_group = 0x7f0c00e5;

  public static final int notification_template_part_chronometer = 0x7f0c00e6;

  public static final int notification_template_part_time = 0x7f0c00e7;

  public static final int permission_tips_layout = 0x7f0c00e8;

  public static final int pop_folder = 0x7f0c00e9;

  /**
   * pop_folder (0xe9) and preview_drag_image_view (0xea) split on the second character, where 'o'
   * < 'r'.
   */
  public static final int preview_drag_image_view = 0x7f0c00ea;

  public static final int rv_view_recyclerview = 0x7f0c00eb;

  public static final int search_activity = 0x7f0c00ec;

  public static final int search_item_search_suggest = 0x7f0c00ed;

  public static final int search_result_fragment = 0x7f0c00ee;

  public static final int search_word_item = 0x7f0c00ef;

  /**
   * search_word_item (0xef) precedes search_words_view (0xf0) because '_' sorts below 's'.
   */
  public static final int search_words_view = 0x7f0c00f0;

  public static final int select_dialog_item_material = 0x7f0c00f1;

  public static final int select_dialog_multichoice_material = 0x7f0c00f2;

  public static final int select_dialog_singlechoice_material = 0x7f0c00f3;

  /**
   * The superplayer_ names span 0xf4 to 0x105, which is 18 ids, and the run crosses past the 8-bit
   * value 0xff inside the 16-bit index field.
   */
  public static final int superplayer_item_for_custom_spinner = 0x7f0c00f4;

  public static final int superplayer_item_for_drop_down = 0x7f0c00f5;

  public static final int superplayer_item_new_vod = 0x7f0c00f6;

  public static final int superplayer_layout_new_vod_snap = 0x7f0c00f7;

  public static final int superplayer_more_popup_view = 0x7f0c00f8;

  public static final int superplayer_video_progress_layout = 0x7f0c00f9;

  public static final int superplayer_video_volume_brightness_progress_layout = 0x7f0c00fa;

  /**
   * The superplayer_video_ names come before the superplayer_vod_ names because 'i' < 'o' at the
   * second character after the shared prefix.
   */
  public static final int superplayer_vod_base_item_view = 0x7f0c00fb;

  public static final int superplayer_vod_base_list_view = 0x7f0c00fc;

  public static final int superplayer_vod_cache_menu_list_item = 0x7f0c00fd;

  public static final int superplayer_vod_cache_quality_list_item = 0x7f0c00fe;

  public static final int superplayer_vod_download_list_menu = 0x7f0c00ff;

  /**
   * Index 0x00ff (255) rolls over to 0x0100 (256) here. The carry stays inside the low 16 bits, so
   * the 0x0c byte is untouched.
   */
  public static final int superplayer_vod_player_float = 0x7f0c0100;

  public static final int superplayer_vod_player_fullscreen = 0x7f0c0101;

  public static final int superplayer_vod_player_window = 0x7f0c0102;

  public static final int superplayer_vod_subtitle_setting_view = 0x7f0c0103;

  public static final int superplayer_vod_view = 0x7f0c0104;

  public static final int superplayer_vod_vipwatch_view = 0x7f0c0105;

  /**
   * support_ sorts after superplayer_ because 'e' < 'p' at the fourth character.
   */
  public static final int support_simple_spinner_dropdown_item = 0x7f0c0106;

  /**
   * The nine test_ names occupy 0x107 to 0x10f.
   */
  public static final int test_action_chip = 0x7f0c0107;

  public static final int test_chip_zero_corner_radius = 0x7f0c0108;

  public static final int test_design_checkbox = 0x7f0c0109;

  public static final int test_design_radiobutton = 0x7f0c010a;

  public static final int test_reflow_chipgroup = 0x7f0c010b;

  /**
   * test_toolbar (0x10c) comes before its three longer variants, which then order by suffix:
   * custom_background, elevation, surface.
   */
  public static final int test_toolbar = 0x7f0c010c;

  public static final int test_toolbar_custom_background = 0x7f0c010d;

  public static final int test_toolbar_elevation = 0x7f0c010e;

  public static final int test_toolbar_surface = 0x7f0c010f;

  public static final int text_view_with_line_height_from_appearance = 0x7f0c0110;

  public static final int text_view_with_line_height_from_layout = 0x7f0c0111;

  public static final int text_view_with_line_height_from_style = 0x7f0c0112;

  public static final int text_view_with_theme_line_height = 0x7f0c0113;

  /**
   * text_view_without_line_height comes last in its group because "with_" sorts below "witho": '_'
   * (0x5F) is below 'o'.
   */
  public static final int text_view_without_line_height = 0x7f0c0114;

  public static final int tt_appdownloader_notification_layout = 0x7f0c0115;

  /**
   * tt_appdownloader_notification_layout (0x115) precedes the ttdownloader_ names because '_'
   * sorts below 'd'.
   */
  public static final int ttdownloader_activity_app_detail_info = 0x7f0c0116;

  public static final int ttdownloader_activity_app_privacy_policy = 0x7f0c0117;

  public static final int ttdownloader_dialog_appinfo = 0x7f0c0118;

  public static final int ttdownloader_dialog_select_operation = 0x7f0c0119;

  public static final int ttdownloader_item_permission = 0x7f0c011a;

  /**
   * The seven ucrop_ names take 0x11b to 0x121.
   */
  public static final int ucrop_activity_photobox = 0x7f0c011b;

  public static final int ucrop_aspect_ratio = 0x7f0c011c;

  public static final int ucrop_controls = 0x7f0c011d;

  public static final int ucrop_fragment_photobox = 0x7f0c011e;

  public static final int ucrop_layout_rotate_wheel = 0x7f0c011f;

  public static final int ucrop_layout_scale_wheel = 0x7f0c0120;

  public static final int ucrop_view = 0x7f0c0121;

  public static final int ugckit_fragment_dialog_permission_introduction = 0x7f0c0122;

  public static final int ui_dialog_choose_pic = 0x7f0c0123;

  public static final int ui_view_tab = 0x7f0c0124;

  /**
   * The ui_ and upload_ entries split at the second character, where 'i' < 'p'.
   */
  public static final int upload_fragment_image = 0x7f0c0125;

  public static final int upload_fragment_video = 0x7f0c0126;

  public static final int video_activity_detail = 0x7f0c0127;

  public static final int video_detail_content = 0x7f0c0128;

  public static final int video_detail_holder = 0x7f0c0129;

  /**
   * video_ precedes view_ at the third character ('d' < 'e'), so 0x127 to 0x129 come before 0x12a.
   */
  public static final int view_batch_download = 0x7f0c012a;

  public static final int view_imagemulit_layout = 0x7f0c012b;

  public static final int view_tab_bottom_item_big_icon = 0x7f0c012c;

  public static final int view_tab_bottom_item_normal = 0x7f0c012d;

  public static final int view_tab_bottom_item_text = 0x7f0c012e;

  public static final int view_toast_only_text = 0x7f0c012f;

  public static final int view_vip_toast = 0x7f0c0130;

  /**
   * wp_ is the final prefix, holding 14 ids from 0x131 to 0x13e.
   */
  public static final int wp_dialog_category = 0x7f0c0131;

  public static final int wp_fragment_balls_wallpaper = 0x7f0c0132;

  public static final int wp_fragment_dy_wallpaper = 0x7f0c0133;

  public static final int wp_fragment_roll_image_wallpaper = 0x7f0c0134;

  public static final int wp_fragment_roll_video_wallpaper = 0x7f0c0135;

  public static final int wp_fragment_smart_video_wallpaper = 0x7f0c0136;

  public static final int wp_fragment_smart_wallpaper = 0x7f0c0137;

  public static final int wp_holder_history_wallpaper = 0x7f0c0138;

  /**
   * wp_holder_ precedes wp_hydrogen_ because 'o' < 'y', which gives 0x138 and then 0x139.
   */
  public static final int wp_hydrogen_activity_make = 0x7f0c0139;

  public static final int wp_hydrogen_item_blur_radius = 0x7f0c013a;

  public static final int wp_hydrogen_item_color_plate = 0x7f0c013b;

  public static final int wp_item_choose_pic = 0x7f0c013c;

  public static final int wp_item_dialog = 0x7f0c013d;

  /**
   * This is the highest index, 0x13e = 318, so 0x7f0c013e is 2131493182 in decimal. The 16-bit
   * field leaves room up to 0xffff, and a name sorting after this one would take 0x013f.
   */
  public static final int wp_notification_change_wallpaper = 0x7f0c013e;
}

/*
 * Holds int identifiers for layouts as public static final constants, so other code can name a
 * layout instead of writing a raw number. There are no methods or shared state. Each field is a
 * compile-time constant, so javac copies its value into every class that reads it, and an edited
 * value reaches a reader only when that reader is recompiled. Because the fields are constant
 * ints, they also work as case labels in a switch. Numeric order follows the alphabetical order of
 * the field names, not the order of declaration, and runs from _xpopup_adapter_text at 2131492864
 * up to view_vip_toast at 2131493168.
 */
package app.common.res.ids;

/**
 * 所有布局的id
 */
public final class LayoutIds {
    /**
     * 图片选取——图片裁剪界面
     */
    public static final int activity_image_crop = 2131492922;
    /**
     * 图片选取——图片批量选择界面
     */
    public static final int activity_image_grid = 2131492923;
    /**
     * This value follows activity_image_grid by exactly one (2131492923 to 2131492924), but the
     * run stops here: activity_pic_search below is 2131492926, so the next id cannot be found by
     * adding one to this one.
     */
    public static final int activity_image_preview = 2131492924;

    public static final int activity_pic_search = 2131492926;

    /**
     * From here through beam_view_progress the values climb by one per field, from 2131492927 up
     * to 2131492956. Code should still look each id up by its name and not rely on that spacing.
     */
    public static final int adapter_camera_item = 2131492927;

    /**
     * 图片选取——图片文件夹
     */
    public static final int adapter_folder_list_item = 2131492928;

    /**
     * 图片选取——图片列表
     */
    public static final int adapter_image_list_item = 2131492929;

    public static final int album_activity_detail = 2131492930;

    /**
     * 作者主页界面
     */
    public static final int author_page_activity = 2131492931;

    /**
     * The field name keeps the spelling acitivy, and every reference must use exactly that
     * spelling, because it is resolved as a plain identifier at compile time.
     */
    public static final int base_acitivy_web = 2131492932;


    /**
     * These are two distinct ids one apart (2131492933 and 2131492934). Passing one where the
     * other is meant still compiles, because both are plain ints, so the type system cannot catch
     * the mix-up.
     */
    public static final int base_activity_distribute = 2131492933;
    public static final int base_activity_new_distribute = 2131492934;

    public static final int base_activity_origin_image = 2131492935;
    /**
     * 隐私协议界面
     */
    public static final int base_activity_privacy_web = 2131492936;
    /**
     * 通用页面——提示框
     */
    public static final int base_dialog_simple = 2131492937;
    /**
     * 通用页面——界面为空
     */
    public static final int base_page_empty = 2131492938;
    /**
     * 通用页面——界面错误
     */
    public static final int base_page_error = 2131492939;
    /**
     * 通用页面——界面加载
     */
    public static final int base_page_loading = 2131492940;
    /**
     * 通用页面——显示状态切换的父容器
     */
    public static final int base_page_status = 2131492941;

    /**
     * 隐私政策弹窗
     */
    public static final int base_privacy_dialog = 2131492942;
    /**
     * 数据加载失败，加载更多失败
     */
    public static final int base_rv_error_more = 2131492943;
    /**
     * 加载更多——正在加载
     */
    public static final int base_rv_load_more = 2131492944;
    /**
     * 加载更多——加载完毕
     */
    public static final int base_rv_no_more = 2131492945;

    /**
     * Both update dialog ids carry straight on from base_rv_no_more at 2131492945, taking
     * 2131492946 and 2131492947.
     */
    public static final int base_update_dialog_app_download = 2131492946;
    public static final int base_update_dialog_notice = 2131492947;

    /**
     * The nine beam_view_ ids fill 2131492948 through 2131492956 in declaration order, which ends
     * the unbroken run that began at adapter_camera_item.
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

    /**
     * Numbering jumps here from 2131492956 to 2131492983, a step of 27. Fields declared further
     * down, namely color_picker_content, custom_dialog, the default_ sliders and the design_
     * group, take values inside that range, so declaration order is no guide to numeric order.
     */
    public static final int detail_activity = 2131492983;
    public static final int detail_dialog_dir_list = 2131492984;
    public static final int detail_dialog_guide_scroll = 2131492985;
    public static final int detail_dialog_more = 2131492986;
    public static final int detail_dialog_set_wallpaper_type = 2131492987;
    public static final int detail_holder_image = 2131492988;
    public static final int detail_image_content = 2131492989;
    public static final int detail_item_collection_dir = 2131492990;
    public static final int detail_item_download_dir = 2131492991;

    public static final int detail_item_report = 2131492992;
    public static final int detail_more_dialog_item = 2131492993;
    public static final int detail_video_activity = 2131492994;
    /**
     * Its value, 2131492995, comes right after the detail_ block (2131492983 to 2131492994)
     * because "dialog" sorts after "detail". feed_fragment then resumes at 2131492997.
     */
    public static final int dialog_header_style_default = 2131492995;

    /**
     * The feed_item_ and feed_view_ fields, followed by flow_image_fragment, run from 2131492997
     * to 2131493009 without a break.
     */
    public static final int feed_fragment = 2131492997;
    public static final int feed_item_album_two_column = 2131492998;
    public static final int feed_item_banner = 2131492999;
    public static final int feed_item_image_rank = 2131493000;
    public static final int feed_item_image_three_column = 2131493001;
    public static final int feed_item_image_two_column = 2131493002;
    public static final int feed_item_roll_banner = 2131493003;
    public static final int feed_item_video_three_column = 2131493004;
    public static final int feed_item_wide_image_two_column = 2131493005;

    public static final int feed_view_album_element = 2131493006;
    public static final int feed_view_image_element = 2131493007;
    public static final int feed_view_video_element = 2131493008;

    public static final int flow_image_fragment = 2131493009;

    public static final int follow_activity_user_list = 2131493010;
    public static final int follow_relationship_user_item_holder_layout = 2131493011;

    /**
     * Numbering jumps from 2131493011 to 2131493028 here. include_line_grey and include_title_bar,
     * declared far below, hold 2131493029 and 2131493030, and the item_ fields then go on from
     * 2131493031.
     */
    public static final int image_activity_image_rank = 2131493028;

    /**
     * The item_ ids at 2131493031 to 2131493033 and layout_follow_view at 2131493034 form one
     * short run. After it the values jump to 2131493052 at mine_action_activity.
     */
    public static final int item_choose_pic = 2131493031;
    public static final int item_image_flow = 2131493032;
    public static final int item_mulit_image = 2131493033;

    public static final int layout_follow_view = 2131493034;

    /**
     * The mine_ ids run from 2131493052 to 2131493054, resume at 2131493056 and end at 2131493061.
     * The mtrl_ block declared later starts at the very next value, 2131493062.
     */
    public static final int mine_action_activity = 2131493052;
    public static final int mine_action_fragment = 2131493053;
    public static final int mine_activity_feedback = 2131493054;

    public static final int mine_collect_action_fragment = 2131493056;
    public static final int mine_collect_folder_tag_item = 2131493057;
    public static final int mine_feedback_holder_image = 2131493058;
    public static final int mine_item_album_flow = 2131493059;
    public static final int mine_item_image_flow = 2131493060;
    public static final int mine_item_video_flow = 2131493061;


    /**
     * The search_ ids, 2131493100 to 2131493104, sit directly after rv_view_recyclerview at
     * 2131493099 and just before select_dialog_item_material at 2131493105, even though both of
     * those neighbours are declared elsewhere in the class.
     */
    public static final int search_activity = 2131493100;
    public static final int search_item_search_suggest = 2131493101;
    public static final int search_result_fragment = 2131493102;
    public static final int search_word_item = 2131493103;
    public static final int search_words_view = 2131493104;

    /**
     * The upload_ and video_ ids run from 2131493157 to 2131493161, right after ui_view_tab at
     * 2131493156.
     */
    public static final int upload_fragment_image = 2131493157;
    public static final int upload_fragment_video = 2131493158;

    public static final int video_activity_detail = 2131493159;
    public static final int video_detail_content = 2131493160;

    public static final int video_detail_holder = 2131493161;

    /**
     * At 2131493162, this id is followed numerically by view_imagemulit_layout at 2131493163,
     * which is declared near the end of the class.
     */
    public static final int view_batch_download = 2131493162;


    /**
     * The abc_ block holds 28 ids, 2131492881 to 2131492908, with no break. All of them are lower
     * than every layout id declared above this point, the lowest of which is 2131492922.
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
     * The _xpopup_ ids, 2131492864 to 2131492880, are the lowest in the class, in keeping with '_'
     * sorting before lowercase letters. 2131492880 is one below abc_action_bar_title_item, so
     * these two blocks form one unbroken range.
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
     * This id is declared next to the _xpopup_ fields but is numbered 2131493098, between
     * pop_folder (2131493097) and rv_view_recyclerview (2131493099). Where a field sits in this
     * class says nothing about which values are next to it.
     */
    public static final int preview_drag_image_view = 2131493098;


    /**
     * At 2131492961, this value sits in the jump after beam_view_progress (2131492956), four below
     * custom_dialog at 2131492965.
     */
    public static final int color_picker_content = 2131492961;


    /**
     * custom_dialog and the two default_ sliders take 2131492965 to 2131492967. The design_ ids
     * then carry on from 2131492968 to 2131492982, ending one below detail_activity.
     */
    public static final int custom_dialog = 2131492965;
    public static final int default_description_slider = 2131492966;
    public static final int default_image_slider = 2131492967;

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
     * The select_dialog_ fields are 2131493105 to 2131493107, but
     * support_simple_spinner_dropdown_item jumps to 2131493126. After it, the test_ and text_view_
     * ids run unbroken up to 2131493140.
     */
    public static final int select_dialog_item_material = 2131493105;
    public static final int select_dialog_multichoice_material = 2131493106;
    public static final int select_dialog_singlechoice_material = 2131493107;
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
     * The five text_view_ ids end at 2131493140. The next value in the class, 2131493147, belongs
     * to ucrop_activity_photobox.
     */
    public static final int text_view_with_line_height_from_appearance = 2131493136;
    public static final int text_view_with_line_height_from_layout = 2131493137;
    public static final int text_view_with_line_height_from_style = 2131493138;
    public static final int text_view_with_theme_line_height = 2131493139;
    public static final int text_view_without_line_height = 2131493140;



    /**
     * 检查权限说明
     */
    public static final int permission_tips_layout = 2131493096;


    /**
     * These two names sort under "include", so they sit at 2131493029 and 2131493030 next to
     * image_activity_image_rank, not next to the mtrl_ ids that follow them here.
     */
    public static final int include_line_grey = 2131493029;
    public static final int include_title_bar = 2131493030;
    /**
     * The mtrl_ block has 28 ids, 2131493062 to 2131493089. It is followed without a break by the
     * six notification_ ids up to 2131493095, then permission_tips_layout at 2131493096.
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

    public static final int pop_folder = 2131493097;

    public static final int rv_view_recyclerview = 2131493099;

    /**
     * The ucrop_ ids run from 2131493147 to 2131493153, and ui_dialog_choose_pic then continues at
     * 2131493155.
     */
    public static final int ucrop_activity_photobox = 2131493147;

    public static final int ucrop_aspect_ratio = 2131493148;

    public static final int ucrop_controls = 2131493149;

    public static final int ucrop_fragment_photobox = 2131493150;

    public static final int ucrop_layout_rotate_wheel = 2131493151;

    public static final int ucrop_layout_scale_wheel = 2131493152;

    public static final int ucrop_view = 2131493153;

    public static final int ui_dialog_choose_pic = 2131493155;

    public static final int ui_view_tab = 2131493156;

    /**
     * This id, 2131493163, and the two toast ids at 2131493167 and 2131493168 close the class.
     * view_vip_toast holds the largest value here, which is still 15990479 below Integer.MAX_VALUE
     * (2147483647), so every value in the class is a positive int.
     */
    public static final int view_imagemulit_layout = 2131493163;

    public static final int view_toast_only_text = 2131493167;

    public static final int view_vip_toast = 2131493168;
}

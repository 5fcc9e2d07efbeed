/*
 * Named int ids, one static final field per name, whose values rise in the ASCII order of the
 * names, from 2131492864 for _xpopup_adapter_text to 2131493167 for view_toast_only_text. Most
 * fields carry their value in the declaration, but sixteen _xpopup_ fields are blank finals that
 * take their values from the static block at class initialization. Nothing in the class reads the
 * values, so the gaps between name groups carry no meaning here.
 */
package resource.ids;

public final class LayoutResIds {

    /**
     * Unlike its _xpopup_ neighbours this field has an initializer, so it is a constant variable:
     * it may serve as a switch case label, and compilers copy its value into code that reads it.
     * Its value 2131492875 sits between the static block's 2131492874 and 2131492876.
     */
    public static final int _xpopup_divider = 2131492875;

    /**
     * Blank final: Java requires exactly one assignment to it before class initialization ends,
     * and the static block supplies it. Any read elsewhere is a field load rather than an inlined
     * number, so it cannot be a case label.
     */
    public static final int _xpopup_adapter_text;

    public static final int _xpopup_adapter_text_match;

    public static final int _xpopup_attach_impl_list;

    public static final int _xpopup_attach_popup_view;

    public static final int _xpopup_bottom_impl_list;

    public static final int _xpopup_bottom_popup_view;

    public static final int _xpopup_bubble_attach_popup_view;

    public static final int _xpopup_center_impl_confirm;

    public static final int _xpopup_center_impl_list;

    public static final int _xpopup_center_impl_loading;

    public static final int _xpopup_center_popup_view;

    public static final int _xpopup_drawer_popup_view;

    public static final int _xpopup_fullscreen_popup_view;

    public static final int _xpopup_image_viewer_popup_view;

    public static final int _xpopup_partshadow_popup_view;

    public static final int _xpopup_position_popup_view;
    /**
     * The abc_ run starts at 2131492881, one past _xpopup_position_popup_view, and climbs by one
     * per field to abc_tooltip at 2131492908, 28 fields in all.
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
     * A gap follows abc_tooltip: custom_dialog is 2131492965, and the design_ run then resumes at
     * 2131492968.
     */
    public static final int custom_dialog = 2131492965;

    /**
     * design_ values run unbroken from 2131492968 to 2131492982.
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
     * The mtrl_ run covers 2131493062 to 2131493089, and its order follows characters, not words.
     * mtrl_calendar_day at 2131493068 precedes mtrl_calendar_day_of_week at 2131493069 because it
     * is a prefix of it. mtrl_calendar_days_of_week at 2131493070 comes next because '_' sorts
     * before 's'.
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
    /**
     * notification_ values continue straight on from 2131493089 with no gap, ending at 2131493095.
     */
    public static final int notification_action = 2131493090;

    public static final int notification_action_tombstone = 2131493091;

    public static final int notification_template_custom_big = 2131493092;

    public static final int notification_template_icon_group = 2131493093;

    public static final int notification_template_part_chronometer = 2131493094;

    public static final int notification_template_part_time = 2131493095;
    /**
     * select_dialog_ values resume after a gap, at 2131493105.
     */
    public static final int select_dialog_item_material = 2131493105;

    public static final int select_dialog_multichoice_material = 2131493106;

    public static final int select_dialog_singlechoice_material = 2131493107;
    public static final int support_simple_spinner_dropdown_item = 2131493126;

    /**
     * test_ names sort before text_ ones since 's' precedes 'x', so test_ runs from 2131493127 to
     * 2131493135 and text_view_ continues from 2131493136.
     */
    public static final int test_action_chip = 2131493127;

    public static final int test_chip_zero_corner_radius = 2131493128;

    public static final int test_design_checkbox = 2131493129;

    public static final int test_design_radiobutton = 2131493130;

    public static final int test_reflow_chipgroup = 2131493131;

    public static final int test_toolbar = 2131493132;

    public static final int test_toolbar_custom_background = 2131493133;

    public static final int test_toolbar_elevation = 2131493134;

    public static final int test_toolbar_surface = 2131493135;

    public static final int text_view_with_line_height_from_appearance = 2131493136;

    public static final int text_view_with_line_height_from_layout = 2131493137;

    public static final int text_view_with_line_height_from_style = 2131493138;

    public static final int text_view_with_theme_line_height = 2131493139;

    public static final int text_view_without_line_height = 2131493140;

    /**
     * This is the largest value in the class, and it comes after a gap from
     * text_view_without_line_height at 2131493140.
     */
    public static final int view_toast_only_text = 2131493167;

    // Assigned here so these ids are not inlined as compile-time constants
    static {
        // Each blank final above must be assigned exactly once here. Dropping a line or assigning
        // a field twice is a compile error, and so is reading one of these fields by simple name
        // before its assignment.
        _xpopup_adapter_text = 2131492864;
        _xpopup_adapter_text_match = 2131492865;
        _xpopup_attach_impl_list = 2131492866;
        _xpopup_attach_popup_view = 2131492867;
        _xpopup_bottom_impl_list = 2131492868;
        _xpopup_bottom_popup_view = 2131492869;
        _xpopup_bubble_attach_popup_view = 2131492870;
        _xpopup_center_impl_confirm = 2131492871;
        _xpopup_center_impl_list = 2131492872;
        _xpopup_center_impl_loading = 2131492873;
        _xpopup_center_popup_view = 2131492874;
        // The sequence skips 2131492875, which _xpopup_divider holds, so together the seventeen
        // _xpopup_ fields fill 2131492864 to 2131492880 without a hole.
        _xpopup_drawer_popup_view = 2131492876;
        _xpopup_fullscreen_popup_view = 2131492877;
        _xpopup_image_viewer_popup_view = 2131492878;
        _xpopup_partshadow_popup_view = 2131492879;
        // The last assignment, 2131492880, is one below abc_action_bar_title_item, so the _xpopup_
        // and abc_ runs join without a gap.
        _xpopup_position_popup_view = 2131492880;
    }
}

/*
 * Declares named int constants for layouts, each a compile-time constant that javac copies into
 * every class that reads it, so a changed value reaches callers only after they are recompiled.
 * Values rise in the same order as the names sorted, and the class holds no state or behaviour.
 */
package app.util;

public final class LayoutIds {
    /**
     * abc_action_bar_title_item through abc_tooltip form one unbroken run of 28 entries, each
     * value one above the previous.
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
     * The run breaks here: custom_dialog jumps from 0x7f0c002c to 0x7f0c0065, so no id can be
     * derived from a neighbour by adding an offset.
     */
    public static final int custom_dialog = 0x7f0c0065;
    /**
     * The six notification_ entries are consecutive again, 0x7f0c00e2 through 0x7f0c00e7, and a
     * further jump leads to the select_dialog_ group.
     */
    public static final int notification_action = 0x7f0c00e2;
    public static final int notification_action_tombstone = 0x7f0c00e3;
    public static final int notification_template_custom_big = 0x7f0c00e4;
    public static final int notification_template_icon_group = 0x7f0c00e5;
    public static final int notification_template_part_chronometer = 0x7f0c00e6;
    public static final int notification_template_part_time = 0x7f0c00e7;
    public static final int select_dialog_item_material = 0x7f0c00f1;
    public static final int select_dialog_multichoice_material = 0x7f0c00f2;
    public static final int select_dialog_singlechoice_material = 0x7f0c00f3;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c0106;
    public static final int view_toast_only_text = 0x7f0c012f;
}

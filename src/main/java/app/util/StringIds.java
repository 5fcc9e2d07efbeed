/*
 * Declares named int constants for strings, each a compile-time constant that javac copies into
 * the classes that read it, so a changed value reaches callers only after they are recompiled.
 * Values rise in the order of the names sorted by character code, which puts the uppercase
 * REQUEST_PERMISSION_DESCRIPT_ names first. The class holds no state.
 */
package app.util;

public final class StringIds {
    /**
     * The six permission description entries take the first six values, 0x7f110000 to 0x7f110005,
     * one apart.
     */
    public static final int REQUEST_PERMISSION_DESCRIPT_CAMERA = 0x7f110000;
    public static final int REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = 0x7f110001;
    public static final int REQUEST_PERMISSION_DESCRIPT_LOCATION = 0x7f110002;
    public static final int REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = 0x7f110003;
    public static final int REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = 0x7f110004;
    public static final int REQUEST_PERMISSION_DESCRIPT_SMS = 0x7f110005;
    /**
     * abc_action_bar_home_description through abc_toolbar_collapse_description follow straight on:
     * 27 consecutive values ending at 0x7f110020.
     */
    public static final int abc_action_bar_home_description = 0x7f110006;
    public static final int abc_action_bar_up_description = 0x7f110007;
    public static final int abc_action_menu_overflow_description = 0x7f110008;
    public static final int abc_action_mode_done = 0x7f110009;
    public static final int abc_activity_chooser_view_see_all = 0x7f11000a;
    public static final int abc_activitychooserview_choose_application = 0x7f11000b;
    public static final int abc_capital_off = 0x7f11000c;
    public static final int abc_capital_on = 0x7f11000d;
    public static final int abc_menu_alt_shortcut_label = 0x7f11000e;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11000f;
    public static final int abc_menu_delete_shortcut_label = 0x7f110010;
    public static final int abc_menu_enter_shortcut_label = 0x7f110011;
    public static final int abc_menu_function_shortcut_label = 0x7f110012;
    public static final int abc_menu_meta_shortcut_label = 0x7f110013;
    public static final int abc_menu_shift_shortcut_label = 0x7f110014;
    public static final int abc_menu_space_shortcut_label = 0x7f110015;
    public static final int abc_menu_sym_shortcut_label = 0x7f110016;
    public static final int abc_prepend_shortcut_label = 0x7f110017;
    public static final int abc_search_hint = 0x7f110018;
    public static final int abc_searchview_description_clear = 0x7f110019;
    public static final int abc_searchview_description_query = 0x7f11001a;
    public static final int abc_searchview_description_search = 0x7f11001b;
    public static final int abc_searchview_description_submit = 0x7f11001c;
    public static final int abc_searchview_description_voice = 0x7f11001d;
    public static final int abc_shareactionprovider_share_with = 0x7f11001e;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11001f;
    public static final int abc_toolbar_collapse_description = 0x7f110020;
    /**
     * From here the values jump, for example from 0x7f110020 to 0x7f1100fe, and from
     * permission_cancel at 0x7f1100ff to permission_device_id_tip at 0x7f110103, so no id can be
     * found by adding an offset to another.
     */
    public static final int permission_camera_tip = 0x7f1100fe;
    public static final int permission_cancel = 0x7f1100ff;
    public static final int permission_device_id_tip = 0x7f110103;
    public static final int permission_go_to_settings = 0x7f110104;
    public static final int permission_location_tip = 0x7f11010d;
    public static final int permission_microphone_tip = 0x7f11010e;
    public static final int permission_multi_tip = 0x7f11010f;
    public static final int permission_request = 0x7f110110;
    public static final int permission_storage_tip = 0x7f110126;
    /**
     * search_menu_title, status_bar_notification_info_overflow and target_app_not_found each stand
     * apart, separated from their neighbours by gaps.
     */
    public static final int search_menu_title = 0x7f110152;
    public static final int status_bar_notification_info_overflow = 0x7f110167;
    public static final int target_app_not_found = 0x7f110190;
}

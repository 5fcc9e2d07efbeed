/*
 * Holds eight int ids as public static final fields, rising from 2131034112 to 2131034119 in
 * declaration order; default_line_indicator_centered gets 2131034116 in the static block, so it
 * alone is not a compile-time constant.
 */
package app.resources.ids;

public final class BoolIds {
  public static final int abc_action_bar_embed_tabs = 2131034112;
  
  public static final int abc_config_actionMenuItemAllCaps = 2131034113;
  
  public static final int default_circle_indicator_centered = 2131034114;
  
  public static final int default_circle_indicator_snap = 2131034115;
  
  public static final int default_line_indicator_centered;
  
  public static final int default_title_indicator_selected_bold = 2131034117;
  
  public static final int default_underline_indicator_fades = 2131034118;
  
  public static final int mtrl_btn_textappearance_all_caps = 2131034119;
  
  static {
    default_line_indicator_centered = 2131034116;
  }
}

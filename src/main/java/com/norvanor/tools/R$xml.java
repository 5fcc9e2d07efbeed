/*
 * Holds twelve int ids under second byte 0x14, numbered 0x0000 to 0x000b in name order; as
 * compile-time constants they are copied into any class that reads them.
 */
package com.norvanor.tools;

public final class R$xml {
  public static final int data_extraction_rules = 0x7f140000;

  public static final int ip_provider_paths = 0x7f140001;

  public static final int network_security_config = 0x7f140002;

  public static final int pangle_file_paths = 0x7f140003;

  public static final int provider_paths = 0x7f140004;

  public static final int service_video_wallpaper = 0x7f140005;

  public static final int standalone_badge = 0x7f140006;

  public static final int standalone_badge_gravity_bottom_end = 0x7f140007;

  public static final int standalone_badge_gravity_bottom_start = 0x7f140008;

  public static final int standalone_badge_gravity_top_start = 0x7f140009;

  /**
   * standalone_badge_gravity_top_start takes 0x0009 and this name takes 0x000a, because 'g' sorts
   * before 'o'.
   */
  public static final int standalone_badge_offset = 0x7f14000a;

  public static final int wp_live_wallpaper = 0x7f14000b;
}

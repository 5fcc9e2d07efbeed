/*
 * Holds six int ids under second byte 0x0e, numbered 0 to 5 in name order, so live_loading
 * precedes live_loading_cancel.
 */
package com.norvanor.tools;

public final class R$mipmap {
  public static final int grid_camera = 0x7f0e0000;

  public static final int ic_launcher = 0x7f0e0001;

  public static final int link = 0x7f0e0002;

  public static final int live_loading = 0x7f0e0003;

  public static final int live_loading_cancel = 0x7f0e0004;

  public static final int text_indicator = 0x7f0e0005;
}

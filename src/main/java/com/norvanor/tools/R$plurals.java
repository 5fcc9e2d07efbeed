/*
 * Holds one id, 0x7f0f0000, the only entry under second byte 0x0f.
 */
package com.norvanor.tools;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;
}

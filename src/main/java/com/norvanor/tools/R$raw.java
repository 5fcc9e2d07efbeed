/*
 * Holds one id, 0x7f100000, with second byte 0x10 and entry index zero.
 */
package com.norvanor.tools;

public final class R$raw {
  public static final int zeus_keep_res_live = 0x7f100000;
}

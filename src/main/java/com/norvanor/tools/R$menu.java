/*
 * Holds a single menu id whose second byte, 0x0d, keeps it apart from the layout ids.
 */
package com.norvanor.tools;

public final class R$menu {
  public static final int ucrop_menu_activity = 0x7f0d0000;
}

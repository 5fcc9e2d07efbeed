/*
 * Stand-in for Tencent's SuperPlayer kit's SuperPlayerDef (com.tencent.liteav.superplayer, a UI kit built on the
 * native LiteAV player; not served by any registry): the player display modes.
 */
package com.tencent.liteav.superplayer;

public class SuperPlayerDef {

    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }
}

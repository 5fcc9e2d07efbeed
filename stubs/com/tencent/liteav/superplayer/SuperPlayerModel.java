/*
 * Stand-in for Tencent's SuperPlayer kit's SuperPlayerModel (com.tencent.liteav.superplayer, not served by any
 * registry): what to play. Only the field the app sets.
 */
package com.tencent.liteav.superplayer;

public class SuperPlayerModel {
    public String url;
}

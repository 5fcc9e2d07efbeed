/*
 * Plain holder of a type code, label text and position; the constructor throws on a null label, so
 * text stays non-null.
 */
package app.detail.video.menu;

import kotlin.jvm.internal.Intrinsics;

/**
 * 文字选项类
 */
public final class TextOption {
    public int type;
    public String text = "";
    public int position;

    public TextOption(int type, String textStr, int position) {
        Intrinsics.checkNotNullParameter(textStr, "textStr");
        this.type = type;
        this.text = textStr;
        this.position = position;
    }
}

/*
 * Serializable style settings for a text overlay. The defaults are empty black text on white, size
 * 50 and alpha 50, not bold, visible and shadowed.
 */
package app.tools.core.feature.text;

import android.graphics.Color;

import java.io.Serializable;

/**
 * 文字样式
 */
public class TextStyle implements Serializable {
    public String text = "";

    public int size = 50;

    public int alpha = 50;

    public int textColor = Color.parseColor("#000000");

    public int backgroundColor = Color.parseColor("#ffffFF");

    public boolean bold = false;

    public boolean visible = true;

    public boolean shadow = true;

}

/*
 * Called on confirm with the dialog, the picked color and an array of colors.
 */
package core.colorpicker.wheel.builder;

import android.content.DialogInterface;

/**
 * 取色对话框确认后收到选中的颜色
 */
public interface ColorPickerClickListener {
    void onColorPicked(DialogInterface dialog, int color, Integer[] allColors);
}

/*
 * A dialog button listener. It reads the wheel's color when the button is clicked, not when the
 * listener is built, and passes it on with a one-element array holding the same color.
 */
package core.colorpicker.wheel.builder;

import android.content.DialogInterface;

/**
 * 取色对话框的确认按钮: 把圆盘当前的颜色交给 listener
 */
public class ColorPickerOkListener implements DialogInterface.OnClickListener {

    public final ColorPickerDialogBuilder builder;
    public final ColorPickerClickListener listener;

    public ColorPickerOkListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.colorPickerView.getSelectedColor();
        listener.onColorPicked(dialog, color, new Integer[]{color});
    }
}

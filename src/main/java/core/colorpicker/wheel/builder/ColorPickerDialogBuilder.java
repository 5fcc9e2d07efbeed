/*
 * Wraps an AlertDialog.Builder and one ColorWheel made in the constructor. initialColor and
 * colorShape write straight to that wheel and return this for chaining. create sets the wheel as
 * the dialog's view and builds the dialog. The wheel stays public so a button listener can read
 * its color after the dialog is shown.
 */
package core.colorpicker.wheel.builder;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import core.colorpicker.wheel.ColorWheel;

/**
 * 取色对话框: AlertDialog 里放一个取色圆盘
 */
public class ColorPickerDialogBuilder {

    public final AlertDialog.Builder dialogBuilder;
    public final ColorWheel colorPickerView;

    public ColorPickerDialogBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        colorPickerView = new ColorWheel(context);
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        colorPickerView.setSelectedColor(color);
        return this;
    }

    public ColorPickerDialogBuilder colorShape(ColorWheel.ColorShape shape) {
        colorPickerView.colorShape = shape;
        return this;
    }

    public AlertDialog create() {
        dialogBuilder.setView(colorPickerView);
        return dialogBuilder.create();
    }
}

/*
 * Applies a color chosen in the color picker to the fragment. The color becomes the drawing view's
 * pen color and the paint panel's background, so the panel previews the current pen.
 */
package app.board.ui;

import android.content.DialogInterface;

import core.colorpicker.wheel.builder.ColorPickerClickListener;

import com.norvanor.tools.tool.board.DrawingBoardFragment;

public class PenColorCallback implements ColorPickerClickListener {

    public final DrawingBoardFragment fragment;

    public PenColorCallback(DrawingBoardFragment fragment) {this.fragment = fragment;}

    @Override
    public void onColorPicked(DialogInterface dialog, int color, Integer[] allColors) {
        fragment.drawingView.setPenColor(color);
        fragment.paintPanel.setBackgroundColor(color);
    }
}

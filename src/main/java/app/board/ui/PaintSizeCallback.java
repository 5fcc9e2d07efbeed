/*
 * Holds the drawing board fragment for a pen size listener. It only keeps the reference given at
 * construction.
 */
package app.board.ui;

import com.norvanor.tools.tool.board.DrawingBoardFragment;
import com.norvanor.tools.tool.board.PaintSizeDialog;

public class PaintSizeCallback implements PaintSizeDialog.OnPenSizeListener {

    public final DrawingBoardFragment fragment;

    public PaintSizeCallback(DrawingBoardFragment fragment) {this.fragment = fragment;}
}

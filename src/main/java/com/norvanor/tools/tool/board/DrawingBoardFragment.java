/*
 * Runs a drawing screen. The layout's buttons all share one click handler, which sets the Drawing
 * view's pen type, colour and size, or moves paths between the view's history lists. onViewCreated
 * must run before any click, because it fills the view fields and empties the undo, redo and path
 * lists. The colour and size dialogs are built on first use and kept for later clicks. Saving
 * writes a snapshot of the view as a PNG and passes the target path to a SaveImageCallback.
 */
package com.norvanor.tools.tool.board;

import app.tools.ui.widget.drawing.core.model.DrawingCallback;
import app.tools.ui.widget.drawing.core.model.DrawingPath;
import com.app.main.common.picture.PictureUtils;

import app.board.ui.PenColorCallback;
import app.board.ui.PaintSizeCallback;
import core.colorpicker.wheel.ColorWheel;
import core.colorpicker.wheel.builder.ColorPickerDialogBuilder;
import core.colorpicker.wheel.builder.ColorPickerOkListener;
import app.board.ui.SaveImageCallback;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.widget.tools.broad.Drawing;

import java.io.File;
import java.util.ArrayList;

public class DrawingBoardFragment extends Fragment implements View.OnClickListener {

    public TitleBar titleBar;
    public Drawing drawingView;
    public ImageView redoButton;
    public ImageView undoButton;
    public ImageView eraseButton;
    public ImageView saveButton;
    public ImageView brushButton;
    public ImageView sizeButton;
    public ImageView markerButton;
    public View paintPanel;
    public ImageView pencilButton;
    public ImageView colorButton;
    /**
     * Built on the first colour click, then shown again on later clicks instead of being rebuilt.
     */
    public AlertDialog colorDialog;
    /**
     * Created on the first size click and kept. Its seek bar is set to the view's current pen size
     * before each show.
     */
    public PaintSizeDialog sizeDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.function_layout_drawing_board, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        titleBar = view.findViewById(R.id.a1i);
        drawingView = view.findViewById(R.id.it);
        markerButton = view.findViewById(R.id.np);
        markerButton.setOnClickListener(this);
        pencilButton = view.findViewById(R.id.no);
        pencilButton.setOnClickListener(this);
        brushButton = view.findViewById(R.id.nd);
        brushButton.setOnClickListener(this);

        colorButton = view.findViewById(R.id.nt);
        colorButton.setOnClickListener(this);
        redoButton = view.findViewById(R.id.n4);
        redoButton.setOnClickListener(this);
        undoButton = view.findViewById(R.id.ng);
        undoButton.setOnClickListener(this);

        eraseButton = view.findViewById(R.id.n_);
        eraseButton.setOnClickListener(this);
        saveButton = view.findViewById(R.id.ns);
        saveButton.setOnClickListener(this);
        sizeButton = view.findViewById(R.id.nn);
        sizeButton.setOnClickListener(this);
        paintPanel = view.findViewById(R.id.nu);


        // getActivity() must be non-null here; the fragment is attached whenever its view exists.
        titleBar.setBackClickListener(v -> getActivity().finish());
        Intent intent = getActivity().getIntent();
        // Uses the "activity_title" extra from the host's intent. getStringExtra returns null when
        // that extra is absent.
        titleBar.setTitle(intent.getStringExtra("activity_title"));

        drawingView.setCallBack(new DrawingCallback() {
        });

        // The screen starts in draw mode. Only the erase button turns erase mode on.
        drawingView.setEraseMode(false);
        // Start with empty drawing history.
        Drawing.PathHistory history = drawingView.pathHistory;
        // pathHistory may be null, so the three clears run only when it exists.
        if (history != null) {
            history.undoList.clear();
            history.redoList.clear();
            history.pathList.clear();
        }
        drawingView.setBackground(getResources().getDrawable(R.color.bo));
        // Starts on pen type 1, the same value the pencil button sets.
        drawingView.setPenType(1);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nt:
                // The dialog is built only once. The OK button's listener wraps this builder and a
                // PenColorCallback that holds this fragment.
                if (colorDialog == null) {
                    ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(getContext());
                    builder.dialogBuilder.setTitle("请选择颜色");
                    builder.initialColor(getResources().getColor(R.color.bh));

                    builder.colorShape(ColorWheel.ColorShape.CIRCLE);

                    builder.colorPickerView.setDensity(7);

                    PenColorCallback colorListener = new PenColorCallback(this);
                    builder.dialogBuilder.setPositiveButton("确认", new ColorPickerOkListener(builder, colorListener));
                    // A null listener makes the cancel button just close the dialog.
                    builder.dialogBuilder.setNegativeButton("取消", null);
                    colorDialog = builder.create();
                }
                colorDialog.show();
                break;
            case R.id.nn: {
                if (sizeDialog == null) {
                    sizeDialog = new PaintSizeDialog(getContext(), 0, new PaintSizeCallback(this));
                }
                PaintSizeDialog dialog = sizeDialog;
                // Puts the current pen size into the seek bar so the dialog opens showing it. For
                // example, size 12 gives progress 12. SeekBar clamps values above its max of 50.
                int penSize = drawingView.getPenSize();
                dialog.sizeSeekBar.setProgress(penSize);
                sizeDialog.show();
                break;
            }
            // Each pen button selects its own type number: pencil 1, brush 2, marker 3.
            case R.id.no:
                drawingView.setPenType(1);
                break;
            case R.id.nd:
                drawingView.setPenType(2);
                break;
            case R.id.np:
                drawingView.setPenType(3);
                break;
            case R.id.ng: {
                // Undo: move the last drawn path to the redo list and redraw.
                Drawing.PathHistory history = drawingView.pathHistory;
                // Needs at least one drawn path and a canvas to redraw into; otherwise the click
                // does nothing. For example, undoList [A, B] becomes [A], B is appended to
                // redoList, and the canvas is redrawn without B.
                if (history != null && history.undoList.size() > 0 && history.canvas != null) {
                    ArrayList<DrawingPath> list = history.undoList;
                    DrawingPath step = list.get(list.size() - 1);
                    history.redoList.add(step);
                    list.remove(list.size() - 1);
                    history.redraw();
                }
                break;
            }
            case R.id.n4: {
                // Redo: move the last undone path back to the drawn paths and redraw.
                Drawing.PathHistory history = drawingView.pathHistory;
                // canRedo() is the guard before the last redo entry is read. That entry returns to
                // undoList, so undo can take it back again.
                if (history != null && history.canRedo() && history.canvas != null) {
                    ArrayList<DrawingPath> list = history.redoList;
                    DrawingPath step = list.get(list.size() - 1);
                    history.undoList.add(step);
                    list.remove(list.size() - 1);
                    history.redraw();
                }
                break;
            }
            case R.id.n_: {
                Drawing.PathHistory history = drawingView.pathHistory;
                // Erase mode turns on only when either list holds a path. Nothing in this handler
                // turns it off again.
                boolean canUndo = history != null && history.undoList.size() > 0;
                boolean canRedo = history != null && history.canRedo();
                if (canUndo || canRedo) {
                    drawingView.setEraseMode(true);
                }
                break;
            }
            case R.id.ns: {
                // Only save when something has been drawn.
                Drawing.PathHistory history = drawingView.pathHistory;
                boolean canUndo = history != null && history.undoList.size() > 0;
                boolean canRedo = history != null && history.canRedo();
                // With both lists empty, the click writes no file.
                if (!canUndo && !canRedo) {
                    break;
                }
                Bitmap bitmap = drawingView.getSnapShoot();
                // The millisecond timestamp gives each save a different file name, unless two
                // saves happen within the same millisecond.
                String name = "draw_" + System.currentTimeMillis() + ".png";
                // Builds the target as <download dir>/picture/<name> using the platform's path
                // separator.
                String path = AppUtils.getDownloadDir() + File.separator + "picture" + File.separator + name;
                // SaveImageCallback receives this fragment and the same path that saveBitmap
                // writes to.
                PictureUtils.saveBitmap(getContext(), bitmap, path, new SaveImageCallback(this, path));
                break;
            }
        }
    }
}

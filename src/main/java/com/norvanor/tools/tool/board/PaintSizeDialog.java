/*
 * Asks for a pen size from a seek bar that runs up to 50. The layout and buttons are built in the
 * constructor, so the seek bar can be set straight after creation. On OK, the dialog writes the
 * seek bar value, raised to at least 1, into the drawing view of the fragment held by its
 * listener. The caller sets the progress before showing the dialog; the dialog reads it only on
 * OK.
 */
package com.norvanor.tools.tool.board;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.board.ui.PaintSizeCallback;

import com.norvanor.tools.pan.R;

public class PaintSizeDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * The OK handler casts this to PaintSizeCallback, so any other implementation would throw
     * ClassCastException there.
     */
    public OnPenSizeListener listener;

    public SeekBar sizeSeekBar;

    // Implemented by PaintSizeCallback, which the dialog uses directly.
    public interface OnPenSizeListener {
    }

    public PaintSizeDialog(Context context, int themeResId, OnPenSizeListener listener) {
        // Theme id 0 means: use the alertDialogTheme attribute resolved from the context's theme.
        super(context, themeResId == 0 ? resolveDialogTheme(context) : themeResId);
        this.listener = listener;
        // Builds the content now, so sizeSeekBar is ready as soon as the constructor returns.
        onCreate();
    }

    private static int resolveDialogTheme(@NonNull Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    private void onCreate() {
        Context context = getContext();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.cv, null, false);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setView(contentView);
        this.setContentView(contentView);
        sizeSeekBar = contentView.findViewById(R.id.uh);
        // setMin exists only from API 26. On older devices the seek bar's minimum stays at 0.
        if (Build.VERSION.SDK_INT >= 26) {
            sizeSeekBar.setMin(1);
        }
        sizeSeekBar.setMax(50);

        setButton(Dialog.BUTTON_POSITIVE, context.getString(R.string.bc), this);
        setButton(Dialog.BUTTON_NEGATIVE, context.getString(R.string.at), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                if (listener != null) {
                    int progress = sizeSeekBar.getProgress();
                    // Covers old devices where progress can reach 0: progress 0 gives size 1, and
                    // progress 20 stays 20.
                    int size = Math.max(1, progress);
                    ((PaintSizeCallback) listener).fragment.drawingView.setPenSize(size);
                }
                break;
            case Dialog.BUTTON_NEGATIVE:
                // cancel() closes the dialog without changing the pen size.
                cancel();
                break;
        }
    }
}

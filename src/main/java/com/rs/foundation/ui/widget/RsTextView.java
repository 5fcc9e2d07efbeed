/*
 * A text view that reads an integer boldType attribute at construction and applies one of two ways
 * of making text bold.
 */
package com.rs.foundation.ui.widget;

import app.base.core.ui.ParseFolderListCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RsTextView extends AppCompatTextView {
    public RsTextView(@NonNull Context context) {
        this(context, null, 0);
    }

    public RsTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RsTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With null attrs the lookup still succeeds and boldType falls back to 0, leaving the text
        // as styled.
        TypedArray t = context.obtainStyledAttributes(attrs, ParseFolderListCallback.RsTextView);
        setBoldType(t.getInt(ParseFolderListCallback.RsTextView_boldType, 0));
        t.recycle();
    }

    /**
     * 2 selects the bold style of the default typeface, while 1 thickens the glyph strokes on the
     * paint instead; any other value changes nothing.
     */
    public void setBoldType(int boldType) {
        if (boldType == 2) {
            setTypeface(null, Typeface.BOLD);
        } else if (boldType == 1) {
            getPaint().setFakeBoldText(true);
        }
    }
}

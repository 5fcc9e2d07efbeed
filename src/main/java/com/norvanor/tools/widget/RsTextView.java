/*
 * A text view that reads a bold type from its XML attributes when it is built and applies it. A
 * value of 2 sets a real bold typeface, 1 turns on fake bold on the paint, and any other value
 * leaves the text as it is.
 */
package com.norvanor.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.norvanor.tools.pan.R;

public class RsTextView extends AppCompatTextView {

    public RsTextView(@NonNull Context context) {
        this(context, null);
    }

    public RsTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RsTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RsTextView);
        // Index 0 is the first attribute in the RsTextView styleable; the default 0 leaves the
        // text weight unchanged.
        int boldType = a.getInt(0, 0);
        setBoldType(boldType);
        // The TypedArray is recycled only after the value is read, since it cannot be used after
        // recycling.
        a.recycle();
    }

    /**
     * This only ever adds bold; calling it with 0 does not undo a bold set earlier.
     */
    public void setBoldType(int bold) {
        if (bold == 2) {
            setTypeface(null, Typeface.BOLD);
        } else if (bold == 1) {
            final Paint paint = getPaint();
            // Fake bold thickens the glyphs as they are drawn while keeping the current typeface.
            paint.setFakeBoldText(true);
        }
    }


}

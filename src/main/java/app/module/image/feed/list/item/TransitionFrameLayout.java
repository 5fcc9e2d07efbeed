package app.module.image.feed.list.item;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import EvdeRa.JllLJLIl.LLLIlll.JJL.IIlLJl.JllLJLIl.LIL_2;
import app.module.image.feed.Colors;

public class TransitionFrameLayout extends FrameLayout {

    /**
     * Field initializers run after the super constructor in all three constructors, so
     * getContext() is already set here.
     */
    public ColorDrawable placeholderDrawable = new ColorDrawable(ContextCompat.getColor(getContext(),
            Colors.black_trans20));
    public LIL_2 transitionOptions;

    // Created lazily on first use.
    public LIL_2 getTransitionOptions() {
        // Built on the first call and reused after that; assigning the public field directly
        // replaces the instance this returns.
        if (transitionOptions == null) {
            LIL_2 options = new LIL_2();
            options.LLLIlll(250);
            transitionOptions = options;
        }
        return transitionOptions;
    }

    public TransitionFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TransitionFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TransitionFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

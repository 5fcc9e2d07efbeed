/*
 * FrameLayout that carries two image-loading helpers for its content: a placeholder ColorDrawable
 * in the ColorIds.black_trans20 colour, built eagerly, and Glide transition options that fade a
 * loaded drawable in, built on demand.
 */
package app.module.image.feed.list.item;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.base.common.ui.ColorIds;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class TransitionFrameLayout extends FrameLayout {

    /**
     * Field initialisers run after the FrameLayout constructor returns, so getContext() is already
     * set here whichever of the three constructors is used.
     */
    public ColorDrawable placeholderDrawable = new ColorDrawable(ContextCompat.getColor(getContext(),
            ColorIds.black_trans20));
    public DrawableTransitionOptions transitionOptions;

    // Created lazily on first use.
    public DrawableTransitionOptions getTransitionOptions() {
        if (transitionOptions == null) {
            DrawableTransitionOptions options = new DrawableTransitionOptions();
            // The cross-fade lasts 250 milliseconds; later calls return this same instance unless
            // the public field has been reassigned.
            options.crossFade(250);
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

package app.core.base.ui.slider.scroller;

import android.content.Context;
import android.widget.Scroller;

/**
 * Every scroll takes the same fixed time in milliseconds, whatever duration the caller passes.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * The default of 1000 is always overwritten by the constructor.
     */
    public int duration = 1000;

    public FixedSpeedScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, duration);
    }
}

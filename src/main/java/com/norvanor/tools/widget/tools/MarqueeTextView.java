/*
 * A single-line text view that draws its own text at a moving offset once startMarquee has run
 * with marqueeEnabled set. A linear ValueAnimator recomputes the offset on each frame and redraws.
 * Detaching from the window cancels the animator.
 */
package com.norvanor.tools.widget.tools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯文字: 整段文字从右边移入, 向左移出
 */
public class MarqueeTextView extends AppCompatTextView {

    /**
     * 跑完一轮的时长(毫秒)
     */
    public int rndDuration = 5000;
    /**
     * Start delay in ms; ValueAnimator applies it once before the first pass, not between repeats.
     */
    public int scrollFirstDelay;
    /**
     * startMarquee does nothing until this is true, and the class itself never sets it.
     */
    public boolean marqueeEnabled;
    public boolean repeatEnabled;
    /**
     * X position of the text's left edge, read by onDraw.
     */
    public float offset;
    public ValueAnimator animator;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public void setRndDuration(int duration) {
        this.rndDuration = duration;
    }

    public void setScrollFirstDelay(int delay) {
        this.scrollFirstDelay = delay;
    }

    public void startMarquee() {
        if (!marqueeEnabled) {
            return;
        }
        // Cancels any previous run first, so two animators never write offset at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // At least 1 ms, so a zero or negative duration still gives a valid animator.
        animator.setDuration(Math.max(1, rndDuration));
        animator.setStartDelay(scrollFirstDelay);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeatEnabled ? ValueAnimator.INFINITE : 0);
        animator.addUpdateListener(animation -> {
            // The width is measured on every frame, so a change of text during a run takes effect
            // on the next frame.
            float textWidth = getPaint().measureText(getText().toString());
            // 从控件右边缘走到文字完全移出左边缘
            offset = getWidth() - (getWidth() + textWidth) * (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Normal TextView drawing is used only while no animator exists. After any start, even a
        // cancelled one, the custom path draws at the last offset.
        if (animator == null) {
            super.onDraw(canvas);
            return;
        }
        // ascent is negative, so this puts the middle of the text's ascent-to-descent span at half
        // the height; padding is ignored.
        float baseline = (getHeight() - getPaint().descent() - getPaint().ascent()) / 2;
        // TextView normally applies the text color during its own draw, which is skipped here, so
        // it is set by hand.
        getPaint().setColor(getCurrentTextColor());
        canvas.drawText(getText().toString(), offset, baseline, getPaint());
    }
}

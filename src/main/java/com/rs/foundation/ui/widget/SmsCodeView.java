/*
 * A text view that runs a once-per-second countdown on handler messages whose what is 1. While the
 * count lasts it shows a gray resend prompt with the remaining count. When the count runs out it
 * shows originalText in normalColor and makes the view clickable.
 */
package com.rs.foundation.ui.widget;

import com.base.common.ui.ColorIds;
import app.resources.ids.StringIds;
import util.handler.MessageListener;
import util.handler.WeakHandler;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SmsCodeView extends AppCompatTextView implements MessageListener {
    /**
     * Must hold the starting count before the first message arrives; it is decremented before
     * being shown, so a value of 60 shows 59 down to 1 and then ends.
     */
    public int countdown;
    public CharSequence originalText;
    public @ColorInt int normalColor;
    public WeakHandler handler = new WeakHandler(this, Looper.getMainLooper());
    public SmsCodeView(Context context) {
        super(context);
    }

    public SmsCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmsCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 1) {
            CharSequence text = null;
            @ColorInt int color;
            if (--countdown > 0) {
                text = String.format(getContext().getString(app.common.res.ids.StringRes2.resend_code), countdown);
                color =  getContext().getResources().getColor(ColorIds.ui_gray1);
                // Only this branch posts the next message, so the chain stops once countdown
                // reaches 0.
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                text = originalText;
                color = normalColor;
                setClickable(true);
            }
            setText(text);
            setTextColor(color);
        }
    }
}

/*
 * Shows a centred 32dp Lottie loading animation tinted with the accent color. All of it is built
 * in the three-argument constructor, which the other two constructors reach through this(...).
 */
package com.rs.business.abs.rv;

import com.base.common.ui.ColorIds;
import app.core.biz.common.loading.LoadingDrawable;
import app.util.AppUtils;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class LoadingView extends FrameLayout {

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ImageView iv = new ImageView(getContext());
        LottieDrawable drawable = new LoadingDrawable(getContext());
        iv.setImageDrawable(drawable);

        // dpToPx turns 32dp into pixels for the screen density, so the icon keeps its physical
        // size. CENTER gravity keeps it in the middle of the frame.
        LayoutParams layoutParams = new LayoutParams(AppUtils.dpToPx(32), AppUtils.dpToPx(32));
        layoutParams.gravity = Gravity.CENTER;
        addView(iv, layoutParams);

        // Tint every layer of the animation with the accent color
        ColorStateList colors = AppCompatResources.getColorStateList(getContext(), ColorIds.colorAccent);
        // Only the default color of the state list is used, so any per-state colors in colorAccent
        // are ignored.
        SimpleColorFilter colorFilter = new SimpleColorFilter(colors.getDefaultColor());
        // The "**" globstar key path matches every content in the composition, so the filter
        // reaches all layers.
        KeyPath keyPath = new KeyPath("**");
        LottieValueCallback<ColorFilter> callback
            = new LottieValueCallback<ColorFilter>(colorFilter);
        drawable.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
    }
}

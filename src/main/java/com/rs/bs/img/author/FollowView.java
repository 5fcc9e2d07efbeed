/*
 * A two-state follow control that inflates a layout holding a follow button and a cancel button
 * and shows exactly one of them, switched by setState. Both buttons get matching rounded
 * backgrounds in the surface color, built in code rather than taken from the layout.
 */
package com.rs.bs.img.author;

import app.util.AppUtils;
import com.base.common.ui.ColorIds;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FollowView extends FrameLayout {

    public View cancelButton;
    public View followButton;

    public FollowView(@NonNull Context context) {
        this(context, null, 0);
    }

    public FollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here with defStyleAttr 0, so every construction path
     * inflates the layout and sets up the backgrounds; inflation must come first, or the button
     * lookups would find nothing.
     */
    public FollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutIds.layout_follow_view, this);
        cancelButton = findViewById(ViewIds.authorFollowCancel);
        followButton = findViewById(ViewIds.authorFollow);
        // Each button gets its own GradientDrawable with a 28 dp corner radius converted to
        // pixels.
        GradientDrawable followBackground = new GradientDrawable();
        followBackground.setColor(getResources().getColor(ColorIds.colorSurface));
        followBackground.setCornerRadius(AppUtils.dp2px(28.0F));
        followButton.setBackground(followBackground);
        GradientDrawable cancelBackground = new GradientDrawable();
        cancelBackground.setColor(getResources().getColor(ColorIds.colorSurface));
        cancelBackground.setCornerRadius(AppUtils.dp2px(28.0F));
        cancelButton.setBackground(cancelBackground);
    }

    /**
     * true shows the cancel button and hides follow, false does the reverse, so exactly one is
     * visible after any call.
     */
    public void setState(boolean isFollowing) {
        if (isFollowing) {
            cancelButton.setVisibility(VISIBLE);
            followButton.setVisibility(GONE);
        } else {
            cancelButton.setVisibility(GONE);
            followButton.setVisibility(VISIBLE);
        }
    }
}

/*
 * The Material tab layout, extended to force a start and end padding, in pixels, onto every tab's
 * view. Each setter stores its value and reapplies it to all current tabs, and each tab added
 * through the overridden addTab gets the same pass. A negative value keeps whatever padding the
 * tab view already has on that side.
 */
package com.rs.foundation.ui.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * Material TabLayout, 可设置每个标签的起止内边距(像素, 负数表示不改)
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    /**
     * -1 means "leave as is". Any value of 0 or more replaces the padding.
     */
    public int tabPaddingStart = -1;
    public int tabPaddingEnd = -1;

    public TabLayout(@NonNull Context context) {
        super(context);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabPaddingStart(int padding) {
        tabPaddingStart = padding;
        applyTabPadding();
    }

    public void setTabPaddingEnd(int padding) {
        tabPaddingEnd = padding;
        applyTabPadding();
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Every tab is reapplied, not only the new one, which is harmless because the values are
        // the same.
        applyTabPadding();
    }

    public void applyTabPadding() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                continue;
            }
            View view = tab.view;
            // Padding is set relative to layout direction, so start and end swap sides in
            // right-to-left layouts. Top and bottom are always kept.
            ViewCompat.setPaddingRelative(view,
                    tabPaddingStart >= 0 ? tabPaddingStart : ViewCompat.getPaddingStart(view), view.getPaddingTop(),
                    tabPaddingEnd >= 0 ? tabPaddingEnd : ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        }
    }
}

/*
 * Draws one short horizontal line per page, centred in the view, with the current page's line in
 * selectedColor and the others in unselectedColor. Page count and current page come from
 * getRealCount and getRealItem when the pager is a SimpleViewPager, so a looping pager shows one
 * line per data page instead of thousands. setViewPager adds a page-change listener that repaints
 * on each selection. Nothing is drawn until a pager with at least one page is set.
 */
package com.rs.foundation.ui.slider.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.rs.foundation.ui.slider.SimpleViewPager;

/**
 * 横线页码指示器: 每页一条短线, 当前页高亮
 */
public class LinePageIndicator extends View {
    public ViewPager viewPager;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lineWidth;
    public float gap;
    public int selectedColor = Color.WHITE;
    public int unselectedColor = 0x80FFFFFF;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp scaled by screen density. For example, at density 3 a line is 36 px
        // long, gaps are 12 px and the stroke is 6 px.
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        gap = 4 * density;
        paint.setStrokeWidth(2 * density);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Each call adds another listener to the pager, and the listener only triggers a redraw.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    public int getPageCount() {
        if (viewPager instanceof SimpleViewPager) {
            return ((SimpleViewPager) viewPager).getRealCount();
        }
        // Other pagers use their adapter's count, or 0 when there is no pager or adapter.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    public int getCurrentPage() {
        if (viewPager instanceof SimpleViewPager) {
            return ((SimpleViewPager) viewPager).getRealItem();
        }
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Example: 3 lines of 36 px with 2 gaps of 12 px give a total of 132 px. In a 300 px wide
        // view the first line starts at (300 - 132) / 2 = 84.
        float total = count * lineWidth + (count - 1) * gap;
        float x = (getWidth() - total) / 2f;
        float y = getHeight() / 2f;
        int current = getCurrentPage();
        for (int i = 0; i < count; i++) {
            // Only the line whose index matches the current data page is highlighted.
            paint.setColor(i == current ? selectedColor : unselectedColor);
            canvas.drawLine(x, y, x + lineWidth, y, paint);
            x += lineWidth + gap;
        }
    }
}

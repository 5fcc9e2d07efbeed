/*
 * A horizontal row of equal-width title tabs, one per data page of the pager, with a dot drawn
 * under the tabs. setViewPager rebuilds the tabs from the adapter's page titles and adds a scroll
 * listener that calls moveDot on every scroll step, so the dot slides between tabs as the pages
 * move. moveDot reduces any pager position modulo the tab count before placing the dot, which lets
 * loop positions from a SimpleViewPager land on the right tab. Clicking a tab hands its index to
 * IndicatorClickListener.
 */
package com.rs.foundation.ui.slider.indicator.spring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rs.foundation.ui.slider.SimpleViewPager;

import app.core.base.ui.slider.indicator.spring.FloatTriple;
import app.core.base.ui.slider.indicator.spring.IndicatorClickListener;

/**
 * 标签式页码指示器: 每页一个标题, 圆点随翻页在标题下方滑动; 点击标题切换页面
 */
public class SpringIndicator extends LinearLayout {
    public ViewPager viewPager;
    /** 圆点: first = 圆心 x, second = 圆心 y, third = 半径 */
    public final FloatTriple dot = new FloatTriple();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpringIndicator(Context context) {
        this(context, null);
    }

    public SpringIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default. This turns drawing on so the dot is painted.
        setWillNotDraw(false);
        paint.setColor(Color.rgb(255, 64, 129));
        // The dot radius is 3 dp, for example 9 px at density 3.
        dot.third = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs are dropped so that calling setViewPager again does not duplicate them.
        removeAllViews();
        // A looping SimpleViewPager gets one tab per page of its data, not of the loop.
        PagerAdapter adapter = pager instanceof SimpleViewPager ? ((SimpleViewPager) pager).realAdapter : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new IndicatorClickListener(this, i));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                moveDot(position, offset);
            }
        });
        // Places the dot at once. Before layout the width is 0, so the dot sits at x = 0 until the
        // next scroll event.
        moveDot(pager.getCurrentItem(), 0);
    }

    public void moveDot(int position, float offset) {
        if (getChildCount() == 0) {
            return;
        }
        float width = getWidth() / (float) getChildCount();
        // Example: 4 tabs in a 400 px row are 100 px each. Loop position 2001 with offset 0.3
        // gives 2001 % 4 = 1, so x = 100 * (1 + 0.3 + 0.5) = 180.
        dot.first = width * (position % getChildCount() + offset + 0.5f);
        // The dot centre is two radii above the bottom edge, so the dot sits just above it.
        dot.second = getHeight() - dot.third * 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() > 0) {
            canvas.drawCircle(dot.first, dot.second, dot.third, paint);
        }
    }
}

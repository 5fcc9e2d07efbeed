/*
 * Robolectric test that binds SpringIndicator to a SimpleViewPager in looping mode over a
 * three-page adapter. It checks that the indicator builds one TextView tab per adapter page, each
 * titled from getPageTitle. After measuring and laying the indicator out at 300 by 60 px, it
 * checks that moving the dot to the shown page puts it at x 150.
 */
package com.rs.foundation.ui.slider.indicator.spring;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.rs.foundation.ui.slider.SimpleViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On a looping pager the indicator has one tab per page, and the dot sits under the page shown. */
@RunWith(RobolectricTestRunner.class)
public class SpringIndicatorTest {

    @Test
    public void aLoopingPagerGetsOneTabPerPage() {
        Context context = RuntimeEnvironment.getApplication();
        SimpleViewPager pager = new SimpleViewPager(context);
        pager.setInfiniteEnable(true);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These titles become the tab texts, so tab 2 reads "page 2".
                return "page " + position;
            }
        });
        SpringIndicator indicator = new SpringIndicator(context);
        indicator.setViewPager(pager);
        assertEquals(3, indicator.getChildCount());
        assertEquals("page 2", ((TextView) indicator.getChildAt(2)).getText().toString());

        // Measure and layout come before moveDot, so the tabs have positions to place the dot
        // against.
        indicator.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        indicator.layout(0, 0, 300, 60);
        indicator.moveDot(pager.getCurrentItem() + 1, 0);
        // 150 is half the 300-px width the indicator was laid out at, and the 0.01 delta allows
        // for float rounding.
        assertEquals(150f, indicator.dot.first, 0.01f);
    }
}

/*
 * Handles a click on one indicator position by moving the indicator's pager. A SimpleViewPager
 * steps only one page toward the clicked position per click, while any other pager jumps straight
 * to that position.
 */
package app.core.base.ui.slider.indicator.spring;

import android.view.View;

import com.rs.foundation.ui.slider.SimpleViewPager;
import com.rs.foundation.ui.slider.indicator.spring.SpringIndicator;

public class IndicatorClickListener implements View.OnClickListener {

    public final SpringIndicator indicator;
    public final int position;

    public IndicatorClickListener(SpringIndicator indicator, int position) {
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (indicator.viewPager instanceof SimpleViewPager) {
            SimpleViewPager pager = (SimpleViewPager) indicator.viewPager;
            // Example: real item 2 and a click on position 5 give setCurrentItem(3), while a click
            // on position 2 changes nothing.
            if (position > pager.getRealItem()) {
                pager.setCurrentItem(pager.getRealItem() + 1);
            } else if (position < pager.getRealItem()) {
                pager.setCurrentItem(pager.getRealItem() - 1);
            }
        } else {
            indicator.viewPager.setCurrentItem(position);
        }
    }
}

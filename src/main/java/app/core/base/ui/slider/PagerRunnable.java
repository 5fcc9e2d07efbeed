/*
 * Holds a pager and, each time it is run, calls that pager's autoScroll method.
 */
package app.core.base.ui.slider;

import com.rs.foundation.ui.slider.SimpleViewPager;

public class PagerRunnable implements Runnable {

    public final SimpleViewPager pager;

    public PagerRunnable(SimpleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.autoScroll();
    }
}

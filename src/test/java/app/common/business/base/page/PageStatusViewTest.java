/*
 * Builds a vertical LinearLayout holding a 100-pixel view, a weighted view and another 100-pixel
 * view, then wraps the middle one with PageStatusView.createInstance. The parent is then measured
 * and laid out at 100 by 1000 pixels.
 */
package app.common.business.base.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A view wrapped in a status view inside a laid-out parent keeps its place and its share of the parent. */
@RunWith(RobolectricTestRunner.class)
public class PageStatusViewTest {

    @Test
    public void aWrappedViewKeepsItsPlaceAndSize() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);
        View content = new View(context);
        parent.addView(new View(context), new LinearLayout.LayoutParams(100, 100));
        parent.addView(content, new LinearLayout.LayoutParams(100, 0, 1f));
        parent.addView(new View(context), new LinearLayout.LayoutParams(100, 100));

        PageStatusView status = PageStatusView.createInstance(content, null);
        // The wrapper takes the content's slot at index 1.
        assertSame(status, parent.getChildAt(1));
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 1000);
        // The top is 100 because the first child is 100 pixels high.
        assertEquals(100, status.getTop());
        // The weight share is 1000 - 100 - 100 = 800, so the wrapper kept the weighted layout
        // params and the content fills it.
        assertEquals(800, content.getHeight());
    }
}

/*
 * Opens the ruler and protractor tools from the home list through ToolTap, drags each view and
 * reads the result back. The ruler test starts its drag on the knob's scroll position and checks
 * the drawn labels. The protractor test grants the camera first, places the handle from the dial's
 * centre and pointer radius, and reads the angle text after a draw.
 */
package com.norvanor.tools.tool.ruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;
import com.widgets.measure.ruler.view.RulerView;
import com.norvanor.tools.widget.tools.AngleRulerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServerRule;

/** The ruler and the angle ruler, opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class RulerTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void rulerReadsWhereTheKnobIsDragged() throws Exception {
        FunctionContentActivity page = ToolTap.open("尺子");
        RulerView ruler = ((RulerFragment) page.currentFragment).rulerView;
        assertTrue(ToolTap.onScreen(ruler));
        assertTrue(ToolTap.drawnTexts(page).contains("5.20"));

        // the knob starts at 52 mm; a drag of one centimetre down reads 62 mm
        float knob = Math.round(ruler.scrollPosition);
        // The drag stays on the horizontal middle and moves down by the rounded pixelsPerMm, which
        // must take the drawn reading from 5.20 to 6.20; the failure message lists every drawn
        // text.
        ToolTap.drag(ruler, ruler.width / 2f, knob, ruler.width / 2f, knob + Math.round(ruler.pixelsPerMm));
        assertTrue(ToolTap.drawnTexts(page).toString(), ToolTap.drawnTexts(page).contains("6.20"));
    }

    @Test
    public void angleRulerOpensWithTheCameraAndReadsTheDraggedAngle() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FunctionContentActivity page = ToolTap.open("量角器");
        RulerCycleFragment ruler = (RulerCycleFragment) page.currentFragment;
        AngleRulerView dial = ruler.rulerView;
        assertTrue(ToolTap.onScreen(dial));
        // Only the drawing matters here; the returned texts are discarded and the angle text is
        // read after it.
        ToolTap.drawnTexts(page);
        assertEquals("90.0°", ruler.angleText.getText().toString());

        // the 135° handle dragged to straight right of the centre: 45° between the handles
        double at = Math.toRadians(135 - 90);
        // At 45°, a pointer radius of 100 px puts the handle about 70.7 px right of and 70.7 px
        // below the centre, since screen y grows downward; the drag ends one full radius straight
        // right.
        float x = dial.centerPoint.x + (float) Math.cos(at) * dial.pointerRadius;
        float y = dial.centerPoint.y + (float) Math.sin(at) * dial.pointerRadius;
        ToolTap.drag(dial, x, y, dial.centerPoint.x + dial.pointerRadius, dial.centerPoint.y);
        ToolTap.drawnTexts(page);
        assertEquals("45.0°", ruler.angleText.getText().toString());
        assertTrue(ToolTap.onScreen(ruler.angleText));
    }
}

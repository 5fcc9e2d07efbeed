/*
 * Checks that the compass page turns an orientation-sensor reading into drawn heading text. A
 * TYPE_ORIENTATION sensor is added to the shadow SensorManager before the page opens. One event
 * with azimuth 92.6 is then pushed to the registered listeners, and the texts drawn on the page
 * are searched for the heading label.
 */
package com.norvanor.tools.tool.compass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import server.AppServerRule;

/** The compass dial shows the heading that the orientation sensor reports. */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void dialShowsTheSensorsHeading() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before ToolTap.open, so it already exists when the page starts
        // listening.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        FunctionContentActivity page = ToolTap.open("指南针");
        CompassFragment compass = (CompassFragment) page.currentFragment;
        assertTrue(ToolTap.onScreen(compass.compassView));

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{92.6f, 0f, 0f}).build());
        ToolTap.idle();
        // The drawn texts double as the failure message, so a miss shows what was drawn instead.
        // The azimuth 92.6 must appear as 92, so the fraction is dropped rather than rounded up to
        // 93.
        assertTrue(ToolTap.drawnTexts(page).toString(), ToolTap.drawnTexts(page).contains("92°正东"));
    }
}

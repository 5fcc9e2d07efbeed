/*
 * Checks the spirit-level page with orientation events pushed through the shadow SensorManager.
 * The tilt helper sends two equal readings a few milliseconds apart and then runs pending
 * main-thread work, after which the drawn texts are searched for pitch and roll in whole degrees.
 * A tilt of 5.2 and -3.4 must draw 5° and -3° and leave the vibrator untouched. A tilt of 0.3 and
 * -0.2 must draw 0° twice and, within about a second, a 50 ms vibration.
 */
package com.norvanor.tools.tool.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;

import app.util.StatusBarUtil;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import server.AppServerRule;

/** The spirit level shows its title and the tilt the sensor reports and vibrates once it is level. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void levelShowsTheTiltAndVibratesWhenLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted before the page opens; nothing from the camera itself is
        // checked.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        FunctionContentActivity page = ToolTap.open("水平仪");
        LevelFragment level = (LevelFragment) page.currentFragment;
        assertTrue(ToolTap.onScreen(level.levelView));
        // the title bar keeps its 48 dp below the status bar
        int titleHeight = Math.round(48 * app.getResources().getDisplayMetrics().density);
        // The bar's height is 48 dp plus the status bar; for example, at density 2.0 with a 50 px
        // status bar that is 96 + 50 = 146 px.
        assertEquals(titleHeight + StatusBarUtil.getStatusBarHeight(app), level.titleBar.getHeight());

        // pitch and roll, rounded to whole degrees
        tilt(sensors, orientation, 5.2f, -3.4f);
        List<String> shown = ToolTap.drawnTexts(page);
        // 5.2 shows as 5 and -3.4 as -3, cases where rounding and truncation agree.
        assertTrue(shown.toString(), shown.contains("5°") && shown.contains("-3°"));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // 0 ms means no vibration has been asked for yet, since 5 and -3 degrees do not count as
        // level.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        tilt(sensors, orientation, 0.3f, -0.2f);
        // Both 0.3 and -0.2 come out as 0°, so a count of 2 means one for pitch and one for roll.
        assertEquals(2, Collections.frequency(ToolTap.drawnTexts(page), "0°"));
        // Polls up to 100 times, 10 ms apart, for the vibration to be recorded; unlike the other
        // waits in this file, this loop does not idle the main looper.
        for (int i = 0; i < 100 && shadowOf(vibrator).getMilliseconds() == 0; i++) {
            Thread.sleep(10);
        }
        // The shadow reports the duration last requested, so exactly 50 ms was asked for.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    // two readings a little apart: the level view takes a reading once its clock has moved on
    private static void tilt(SensorManager sensors, Sensor orientation, float pitch, float roll) throws Exception {
        for (int i = 0; i < 2; i++) {
            Thread.sleep(5);
            // Each reading leaves azimuth at 0 and puts pitch and roll in the second and third
            // values.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(orientation).setValues(new float[]{0f, pitch, roll}).build());
        }
        // Runs the main-thread work queued by the events, so drawnTexts sees the new angles.
        ToolTap.idle();
    }
}

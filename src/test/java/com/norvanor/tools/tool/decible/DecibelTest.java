/*
 * Checks the decibel meter's conversion from microphone amplitude to decibel text. The Microphone
 * shadow is installed for the whole class through @Config and makes MediaRecorder report an
 * amplitude of 1000. The test grants the record permission and opens the page. It then waits for
 * the fragment's recording thread and advances the main looper by a second, so that readings
 * posted to the main thread reach the views.
 */
package com.norvanor.tools.tool.decible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Looper;

import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import server.AppServerRule;

/** The decibel meter turns the microphone's amplitude into decibels on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DecibelTest.Microphone.class)
public class DecibelTest {

    /** Host set-up: the microphone hears a steady amplitude of 1000. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Every call returns 1000, so every reading the meter takes is identical, and 20 *
         * log10(1000) gives 60 each time.
         */
        @Implementation
        protected int getMaxAmplitude() {
            return 1000;
        }
    }

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void amplitudeShowsAsDecibels() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FunctionContentActivity page = ToolTap.open("分贝仪");
        DecibelFragment meter = (DecibelFragment) page.currentFragment;
        assertTrue(ToolTap.onScreen(meter.levelView));
        // join waits at most 5 s and does not fail if the thread is still running; the text
        // assertions below then decide.
        meter.recordingThread.join(5000);
        // Runs main-looper work that falls due within the next second of simulated time, so
        // readings posted from the recording thread are applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // 20 * log10(1000) = 60 dB, both the lowest and the highest reading so far
        assertEquals("60 dB", meter.levelText.getText().toString());
        assertEquals("60 dB", meter.levelHintText.getText().toString());
        assertTrue(ToolTap.onScreen(meter.levelText));
        // The page also draws the bare number 60, without the dB unit.
        assertTrue(ToolTap.drawnTexts(page).contains("60"));
    }
}

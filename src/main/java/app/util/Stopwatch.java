/*
 * Accumulates time on elapsedRealtime, which wall-clock changes do not affect: start resets the
 * total, and each stop adds the time since the last start or stop.
 */
package app.util;

import android.os.SystemClock;

public class Stopwatch {

    public long elapsedTime;
    public long startTime = -1;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        elapsedTime = 0;
    }

    public void stop() {
        if (startTime < 0) {
            // 未start
            return;
        }
        elapsedTime += SystemClock.elapsedRealtime() - startTime;
        startTime = SystemClock.elapsedRealtime();
    }

}

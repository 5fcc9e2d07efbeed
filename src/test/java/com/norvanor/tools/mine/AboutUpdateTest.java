package com.norvanor.tools.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.core.module.update.ui.UpdateDialog;

import com.rs.business.abs.update.AppDownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import server.AppServerRule;

/** About shows the version; the update check offers the server's newer version, the download service fetches
 *  the apk, and the install is refused because the apk is not signed like the app. */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper after each sleep so results
     * posted from background threads are delivered; the final assert fails if the condition still
     * does not hold after about 5 s.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void updateIsDownloadedAndItsInstallRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted at the start, so the whole flow, including the
        // later file write, runs with them held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", about.versionText.getText().toString());

        about.copyrightView.performClick();
        assertEquals("file:///android_asset/web/copyright.html", shadowOf(about).getNextStartedActivity().getStringExtra("target_web_url"));

        about.updateView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.1.0", dialog.titleView.getText().toString());
        dialog.confirmButton.performClick();
        // Idling runs what the confirm click posted, so the service start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent download = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes flags 0 and start id 1; the next wait looks for the service
        // calling stopSelf on its own.
        AppDownloadService service = Robolectric.buildService(AppDownloadService.class, download).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // The apk path is derived from the offered download url, which is how the file the service
        // wrote is found.
        File apk = new File(AppDownloadService.getApkPath(dialog.versionInfo.downloadUrl));
        assertArrayEquals(appServer.server.updateApk, Files.readAllBytes(apk.toPath()));
        // the progress notification is gone and no installer was started
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Once the service has stopped, no notification with id 32 remains.
        assertNull(shadowOf(notifications).getNotification(32));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}

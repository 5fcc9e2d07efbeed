package com.norvanor.tools.tool.wxapk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.norvanor.tools.tool.ToolTap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another app's content:// apk, opened with VIEW, goes to the system installer as the app's own content:// uri. */
@RunWith(RobolectricTestRunner.class)
public class ApkOneInstallerTest {

    @Test
    public void contentApkGoesToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] apk = "PK\u0003\u0004 test apk".getBytes("UTF-8");
        Uri shared = Uri.parse("content://com.other.files/share/game.apk");
        shadowOf(app.getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(apk));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "application/vnd.android.package-archive");
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(ApkOneInstallerActivity.class.getName(), handler.activityInfo.name);

        ApkOneInstallerActivity installer = ToolTap.start(view.setClassName(app, handler.activityInfo.name));
        Intent install = shadowOf(installer).getNextStartedActivity();
        assertTrue(installer.isFinishing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }
}

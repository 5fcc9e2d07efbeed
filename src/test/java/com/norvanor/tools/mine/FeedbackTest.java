/*
 * Sends feedback twice from the feedback page, first with text and contact only, then with a
 * screenshot returned as a faked gallery pick. It checks the server's stored entries in order and
 * the uploaded bytes. submit fills both inputs and taps send, and each round waits for the page to
 * finish itself before reading the server's feedback list.
 */
package com.norvanor.tools.mine;

import static com.norvanor.tools.mine.MinePages.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.pan.R;
import com.rs.bs.img.mine.feedback.FeedbackActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import server.AppServer;
import server.AppServerRule;

/**
 * Feedback sent from the feedback page (mine tab), once with text only and once with a screenshot picked from
 * the gallery; the screenshot goes up through the upload route and the server keeps both entries and the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Supplies the fake server whose feedback list and file store are read below.
     */
    @Rule
    public final AppServerRule appServer = new AppServerRule();

    /**
     * The contact is the same in both rounds, so either stored entry can be checked against it.
     */
    private static void submit(FeedbackActivity page, String text) {
        ((EditText) page.findViewById(R.id.inputContentView)).setText(text);
        ((EditText) page.findViewById(R.id.inputContactView)).setText("qq 10086");
        page.findViewById(R.id.submitButton).performClick();
    }

    @Test
    public void feedbackWithTextAndWithAScreenshotIsKept() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Marks external storage as mounted before any page opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = MinePages.mineTab();
        FeedbackActivity page = MinePages.tapRow(main, R.id.mine_feedback, FeedbackActivity.class);
        submit(page, "搜索结果加载太慢");
        // The page finishing itself is taken as the sign that the send completed.
        idleUntil(page::isFinishing);
        // Entry 0 is the text-only feedback, since it was sent first.
        Map<String, String> text = appServer.server.feedback.get(0);
        assertEquals("搜索结果加载太慢", text.get("detailInfo"));
        assertEquals("qq 10086", text.get("contactInfo"));

        FeedbackActivity again = MinePages.tapRow(main, R.id.mine_feedback, FeedbackActivity.class);
        // The image tile inside imageListLayout is what starts the gallery pick.
        again.findViewById(R.id.imageListLayout).findViewById(R.id.imageView).performClick();
        // the gallery pick (the pages' own starts come first in the queue)
        ShadowActivity.IntentForResult[] started = {null};
        // Each poll takes one started-for-result intent off the queue, drops any whose request
        // code differs, and keeps an earlier match when a later poll returns null.
        idleUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(again).getNextStartedActivityForResult();
            started[0] = next != null && next.requestCode == 2092 ? next : started[0];
            return started[0] != null;
        });
        ShadowActivity.IntentForResult pick = started[0];
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Writes a 120 by 200 PNG into the cache directory and hands its file URI back as the
        // pick's result.
        File screenshot = new File(again.getCacheDir(), "screenshot.png");
        byte[] picture = AppServer.png(120, 200, 0x336699);
        Files.write(screenshot.toPath(), picture);
        shadowOf(again).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot)));
        idleUntil(() -> again.imageItems.size() == 1 && again.imageItems.get(0).path.startsWith("https://"));
        // The counter shows the single chosen picture.
        assertEquals("1", ((TextView) again.findViewById(R.id.imageNumView)).getText().toString());
        submit(again, "截图里的页面打不开");
        idleUntil(again::isFinishing);

        // Entry 1 is the second feedback, the one with the screenshot.
        Map<String, String> withScreenshot = appServer.server.feedback.get(1);
        assertEquals("截图里的页面打不开", withScreenshot.get("detailInfo"));
        // imageUrlList arrives as a JSON array in a string, and its first element is the uploaded
        // screenshot's URL.
        String url = JsonParser.parseString(withScreenshot.get("imageUrlList")).getAsJsonArray().get(0).getAsString();
        assertEquals(again.imageItems.get(0).path, url);
        byte[] kept = appServer.server.files.get(url.substring("https://".length()));
        assertTrue(kept != null && kept.length > 0);
    }
}

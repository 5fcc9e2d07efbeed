/*
 * Drives the drawing-board tool end to end under Robolectric: the page is opened through ToolTap,
 * one stroke is drawn by dragging across the drawing view, and the save button is tapped. The save
 * finishes asynchronously, so the test polls the application's broadcast list until a media-scan
 * intent appears. It then checks that the picture folder under the download directory holds
 * exactly one file named draw_ plus digits and .png. It also checks that the file starts with the
 * PNG signature and that the scan intent carries that same file's path.
 */
package com.norvanor.tools.tool.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils;
import server.AppServerRule;

/** A stroke on the drawing board, saved as a PNG in Download/picture and handed to the media scanner. */
@RunWith(RobolectricTestRunner.class)
public class DrawingBoardTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void strokeIsSavedAsPng() throws Exception {
        // Both storage permissions are granted before the page opens, ahead of the save that
        // writes into the download directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        FunctionContentActivity page = ToolTap.open("画板");
        DrawingBoardFragment board = (DrawingBoardFragment) page.currentFragment;
        assertTrue(ToolTap.onScreen(board.drawingView));
        assertTrue(ToolTap.onScreen(board.saveButton));

        ToolTap.drag(board.drawingView, 20, 20, 200, 150);
        board.saveButton.performClick();
        // saved in the background; then the media scanner is told
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Polls at most 500 times, 10 ms apart (about 5 s), running queued main-thread work each
        // pass, until a media-scan broadcast is seen; if none arrives, the assertions below fail
        // instead of hanging.
        for (int i = 0; i < 500 && sent.stream().noneMatch(intent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())); i++) {
            Thread.sleep(10);
            ToolTap.idle();
        }
        File[] saved = new File(AppUtils.getDownloadDir(), "picture").listFiles();
        // Exactly one file, so the single stroke and single tap produced a single saved picture.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("draw_\\d+\\.png"));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            in.read(head);
        }
        // 0x89 followed by the ASCII letters P, N and G opens every PNG file, so this checks the
        // content format and not just the name.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        assertTrue(sent.stream().anyMatch(intent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())
                && saved[0].getPath().equals(intent.getData().getPath())));
    }
}

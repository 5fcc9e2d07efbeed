/*
 * Checks the lossless-enlargement tool against the local test server. ToolOpener.pickPicture feeds
 * a named one-colour picture into the page; once the info text names it, a tap on the file text
 * sends it off. The first test waits for the saved result and checks the toast and the picture
 * folder. It also checks that the image is 400×320 with the original colour in the middle. The
 * second test puts a handler ahead of the server's others that answers the image-process path with
 * 503, and expects the failure toast.
 */
package com.norvanor.tools.tool.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import android.widget.TextView;

import com.norvanor.tools.home.ToolOpener;
import com.norvanor.tools.tool.FunctionContentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServerRule;

/** Lossless enlargement of a picked picture saves the processed (twice as large) picture to the album. */
@RunWith(RobolectricTestRunner.class)
public class ImageProcessTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void enlargementSavesTheProcessedPicture() throws Exception {
        FunctionContentActivity page = ToolOpener.open("图片无损放大");
        ImageBaiduProcessFragment process = (ImageBaiduProcessFragment) page.currentFragment;
        // The picture is one solid colour, so any pixel of the enlarged result can be compared
        // with it.
        ToolOpener.pickPicture(page, "red.png", 0xC03030);
        ToolOpener.waitFor(() -> process.infoText.getText().toString().contains("red.png"));

        process.fileText.performClick();
        // Waits for a result file whose name starts with 102_, which the picked red.png never
        // matches.
        ToolOpener.waitFor(() -> process.imageFile != null && process.imageFile.getName().startsWith("102_"));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(app.util.ViewIds.message);
        assertEquals("已保存到相册", toast.getText().toString());
        File saved = process.imageFile;
        assertTrue(saved.getPath(), saved.getParentFile().getName().equals("picture"));
        BufferedImage picture = ImageIO.read(saved);
        // 400×320 puts the centre pixel at (200, 160); masking with 0xFFFFFF drops alpha before
        // the colour is compared.
        assertEquals(400, picture.getWidth());
        assertEquals(320, picture.getHeight());
        assertEquals(0xC03030, picture.getRGB(200, 160) & 0xFFFFFF);
        ToolOpener.waitFor(() -> process.infoText.getText().toString().contains(saved.getName()));
    }

    @Test
    public void aRefusedProcessingSaysItFailed() throws Exception {
        // Index 0 puts this handler before the server's own, so it answers first; returning false
        // passes any other path on to the rest.
        appServer.server.services.add(0, call -> {
            if (!call.path.startsWith("/rest/2.0/image-process/")) {
                return false;
            }
            call.send(503, "busy");
            return true;
        });
        FunctionContentActivity page = ToolOpener.open("图片无损放大");
        ImageBaiduProcessFragment process = (ImageBaiduProcessFragment) page.currentFragment;
        ToolOpener.pickPicture(page, "red.png", 0xC03030);
        ToolOpener.waitFor(() -> process.infoText.getText().toString().contains("red.png"));

        process.fileText.performClick();
        ToolOpener.waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(app.util.ViewIds.message);
        assertEquals("处理失败，请重试", toast.getText().toString());
    }
}

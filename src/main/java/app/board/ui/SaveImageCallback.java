package app.board.ui;

import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.board.DrawingBoardFragment;

import java.io.File;
import common.core.data.remote.callback.ResultCallback;

/**
 * Reports the outcome of saving the drawing to filePath.
 */
public class SaveImageCallback implements ResultCallback {

    public final DrawingBoardFragment fragment;
    public final String filePath;

    public SaveImageCallback(DrawingBoardFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onError(String why) {
        AppUtils.showShortToast(why);
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.showToast(R.string.bi);
        // filePath must be the path the save wrote to. getContext() is null once the fragment is
        // detached, so a late success skips the scan broadcast.
        File imageFile = new File(filePath);
        Uri contentUri = Uri.fromFile(imageFile);
        // Let the media scanner pick up the saved file
        Context context = fragment.getContext();
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
        }
    }
}

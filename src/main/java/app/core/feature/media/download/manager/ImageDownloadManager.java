/*
 * Downloads the large images of a batch of VideoDetail items into the app's "picture"
 * subdirectory, then updates their records. Once PictureUtils reports the saved paths, every item
 * is marked premium. An ImageInfoSaver is then queued on ThreadManager.executor to add database
 * rows and fill the downloaded map. Stored file sizes are corrected against the files on disk, and
 * after that the callback receives the same list. A failed download reaches the callback only as
 * an error.
 */
package app.core.feature.media.download.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.util.AppUtils;
import util.handler.MessageListener;
import util.handler.WeakHandler;
import util.concurrent.ThreadManager;
import app.core.common.net.api.model.VideoDetail;
import com.app.main.common.picture.PictureUtils;
import app.core.feature.media.download.DownloadHelper;
import app.core.common.util.text.strings.StringUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.core.common.lib.tools.general.CommonUtils;
import app.core.common.net.api.ApiCallback;

public class ImageDownloadManager implements MessageListener {
    public static ImageDownloadManager instance;
    public WeakHandler handler = new WeakHandler(this, Looper.getMainLooper());
    /**
     * Keyed by large image URL. ImageInfoSaver puts true here from the executor for each item it
     * processes, whether or not it saved a new row.
     */
    public Map<String, Boolean> downloaded = new HashMap<>();


    public static ImageDownloadManager getInstance() {
        if (instance == null) {
            instance = new ImageDownloadManager();
        }
        return instance;
    }

    public static String getPictureDir() {
        return AppUtils.getSubDir("picture");
    }

    @SuppressLint("CheckResult")
    public void refreshImageSizes(Context context, final List<VideoDetail> details, final ApiCallback<List<VideoDetail>> callback) {
        if (details == null) {
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (VideoDetail videoDetail : details) {
            arrayList.add(videoDetail.getLargeUrl());
        }

        String picturePath = ImageDownloadManager.getPictureDir();

        PictureUtils.downloadPictures(context, arrayList, picturePath).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(final List<String> result) throws Exception {
                for (VideoDetail data : details) {
                    data.setPremium(true);
                }
                if (!CommonUtils.isEmpty(details)) {
                    ImageInfoSaver saver = new ImageInfoSaver(ImageDownloadManager.this, details);
                    ThreadManager.executor.execute(saver);
                }
                // Sync the stored file size with the downloaded file
                if (!CommonUtils.isEmpty(details) && !CommonUtils.isEmpty(result)
                        && details.size() == result.size()) {
                    // Sizes are synced only when the result has exactly one path per item. For
                    // example, three items with two returned paths skip this block, but the
                    // callback below still reports success.
                    for (VideoDetail data : details) {
                        String largeUrl = data.getLargeUrl();
                        String expectedPath;
                        if (TextUtils.isEmpty(largeUrl)) {
                            expectedPath = null;
                        } else {
                            String fileName = PictureUtils.buildFileName(largeUrl);
                            // The expected path is rebuilt the same way the picture was named:
                            // pictureDir + separator + buildFileName(largeUrl). An item with an
                            // empty URL gets null and so matches no non-null returned path.
                            expectedPath = StringUtils.concat(new StringBuilder()
                                    .append(ImageDownloadManager.getPictureDir()), File.separator, fileName);
                        }
                        for (String filePath : result) {
                            if (TextUtils.equals(expectedPath, filePath)) {
                                // The record is changed, and DownloadHelper.updateImage called,
                                // only when the length on disk differs. setFileSize takes the
                                // length narrowed to an int.
                                long length = new File(filePath).length();
                                if (data.getFileSize() != length) {
                                    data.setFileSize((int) length);
                                    DownloadHelper.updateImage(data);
                                }
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onSuccess(details);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    // The error code is always -1, and the message comes from the throwable, which
                    // can be null.
                    callback.onError(-1, throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {

    }
}

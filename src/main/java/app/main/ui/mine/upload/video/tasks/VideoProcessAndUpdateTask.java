package app.main.ui.mine.upload.video.tasks;

import app.base.common.data.json.JsonHelper;
import app.download.task.DownloadCallback;
import app.download.task.DownloadTask;
import app.util.AppUtils;
import app.main.base.util.image.BitmapSaver;
import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;
import app.main.data.remote.image.ImageCompressor;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ToggleItemState;
import com.app.main.common.picture.LiveWallpaperHelper;
import app.media.video.upload.DialogHelper;

import LIL.LLLIlll.JILJ;
import LIL.LLLIlll.JlJLl;
import LIL.LLLIlll.LJJlIll_2;

import android.annotation.SuppressLint;

import com.rs.bs.img.mine.upload.video.UploadVideoFragment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Re-uploads the fragment's cover and video when needed, writes the size and title into
 * fragment.videoItem and sends it to the update endpoint.
 */
public class VideoProcessAndUpdateTask implements JILJ<ToggleItemState> {
    public final UploadVideoFragment fragment;
    public final int width;
    public final int height;
    public final String videoTitle;

    public VideoProcessAndUpdateTask(UploadVideoFragment fragment, int width, int height, String videoTitle) {
        this.fragment = fragment;
        this.width = width;
        this.height = height;
        this.videoTitle = videoTitle;
    }

    @SuppressLint({"[ByDesign4.2]BadDomainNameVerifier", "CheckResult"})
    @Override
    public void LLLIlll(JlJLl<ToggleItemState> emitter) throws Exception {
        // Media already hosted on duitang is not uploaded again
        if (!fragment.videoPath.contains("duitang")) {
            // The cache names are fixed, so each run replaces the last run's files. Deleting first
            // keeps stale copies from passing the exists check.
            File coverFile = new File(fragment.getContext().getCacheDir() + File.separator + ".upload_pic");
            if (coverFile.exists()) {
                coverFile.delete();
            }
            BitmapSaver.saveBitmap(fragment.coverBitmap, coverFile.getAbsolutePath());

            File originalVideo = new File(fragment.getContext().getCacheDir() + File.separator + "upload_video.mp4");
            if (originalVideo.exists()) {
                originalVideo.delete();
            }
            File videoTemp = new File(fragment.getContext().getCacheDir() + File.separator + "h265_video_temp.mp4");
            if (videoTemp.exists()) {
                videoTemp.delete();
            }
            // The anonymous class below can only capture an effectively final local.
            File videoFile = originalVideo;
            LJJlIll_2.LLLIlll(new JILJ<String>() {
                @Override
                public void LLLIlll(JlJLl<String> downloadEmitter) throws Exception {
                    // Unlike PublishVideoTask, videoPath is downloaded here even when it does not
                    // start with "http".
                    LiveWallpaperHelper.download(fragment.videoPath, videoFile.getAbsolutePath(), new DownloadCallback() {
                        @Override
                        public void onProgress(DownloadTask task, float progress, long bytes) {
                        }

                        @Override
                        public void onSuccess(DownloadTask task) {
                            downloadEmitter.LLLIlll(task.path);
                        }

                        @Override
                        public void onFailure(DownloadTask task, String message) {
                            downloadEmitter.LLLIlll(new Throwable(message));
                        }
                    });
                }
            }).LLLIlll();


            // If either file is missing, videoItem keeps its earlier values and the cache files
            // are not removed.
            if (coverFile.exists() && originalVideo.exists()) {
                String coverPath = (String) LJJlIll_2.LLLIlll(ImageCompressor.compress(coverFile, ImageCompressor.ScaleType.MIDDLE)).LLLIlll();

                String videoPath = (String) LJJlIll_2.LLLIlll(DialogHelper.readFile(originalVideo)).LLLIlll();

                fragment.videoItem.setFileName(coverPath);
                fragment.videoItem.setThumbnail(videoPath);
                coverFile.delete();
                originalVideo.delete();
            }
        }

        // These fields are set on every path, including when the upload above was skipped.
        fragment.videoItem.setDuration(width);
        fragment.videoItem.setHeight(height);
        fragment.videoItem.setDescription(videoTitle);
        // This is the fragment's own object, so the changes above are also visible through the
        // fragment.
        ToggleItemState item = fragment.videoItem;

        ApiCallback<String> addUserVideoCallback = new ApiCallback<String>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                AppUtils.showShortToast("发布失败，请稍后再试");
            }

            @Override
            public void onSuccess(String results) {
                AppUtils.showShortToast("发布成功");
            }
        };

        Map<String, String> paramsV = new HashMap<>();
        paramsV.put("video", JsonHelper.toJson(item));
        String url = ApiConfig.buildUrl("/video/operate/v1/update");
        ApiConfig.getInstance();
        ApiClient.getObject(
                url,
                paramsV,
                String.class,
                addUserVideoCallback);

        // The callback only shows toasts, so the emitter gets videoItem however the request ends.
        emitter.LLLIlll(fragment.videoItem);
    }
}

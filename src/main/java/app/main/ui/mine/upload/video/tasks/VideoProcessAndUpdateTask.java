/*
 * Updates the video record held by the fragment: unless its path contains a fixed marker string,
 * the video is downloaded into the cache, the cover bitmap is written beside it, both are uploaded
 * with blocking calls and the returned strings are stored on fragment.videoItem. The constructor's
 * width, height and title are then applied every time, and the whole item is sent as JSON to the
 * update endpoint. The Single emits that same item, which this method mutates in place.
 */
package app.main.ui.mine.upload.video.tasks;

import app.download.task.DownloadCallback;
import app.download.task.DownloadTask;
import app.util.AppUtils;
import com.app.main.common.picture.PictureUtils;
import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;
import app.main.data.remote.image.ImageCompressor;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import app.main.feature.data.utils.WallpaperUtils;
import app.media.video.upload.VideoUploadHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.annotation.SuppressLint;

import com.rs.bs.img.mine.upload.video.UploadVideoFragment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import app.common.util.data.json.JsonUtils;

public class VideoProcessAndUpdateTask implements SingleOnSubscribe<VideoInfo> {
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
    public void subscribe(SingleEmitter<VideoInfo> emitter) throws Exception {
        // Media already hosted on duitang is not uploaded again
        if (!fragment.videoPath.contains("duitang")) {
            File coverFile = new File(fragment.getContext().getCacheDir() + File.separator + ".upload_pic");
            if (coverFile.exists()) {
                coverFile.delete();
            }
            PictureUtils.writeBitmapToFile(fragment.coverBitmap, coverFile.getAbsolutePath());

            // Unlike PublishVideoTask, every path that passes the check above is handed to
            // WallpaperUtils.downloadFile, including one that does not start with http.
            File originalVideo = new File(fragment.getContext().getCacheDir() + File.separator + "upload_video.mp4");
            if (originalVideo.exists()) {
                originalVideo.delete();
            }
            File videoTemp = new File(fragment.getContext().getCacheDir() + File.separator + "h265_video_temp.mp4");
            if (videoTemp.exists()) {
                videoTemp.delete();
            }
            // Final copy so that the anonymous download callback can capture it.
            File videoFile = originalVideo;
            Single.create(new SingleOnSubscribe<String>() {
                @Override
                public void subscribe(SingleEmitter<String> downloadEmitter) throws Exception {
                    WallpaperUtils.downloadFile(fragment.videoPath, videoFile.getAbsolutePath(), new DownloadCallback() {
                        @Override
                        public void onProgress(DownloadTask task, float progress, long bytes) {
                        }

                        @Override
                        public void onSuccess(DownloadTask task) {
                            downloadEmitter.onSuccess(task.path);
                        }

                        @Override
                        public void onFailure(DownloadTask task, String message) {
                            downloadEmitter.onError(new Throwable(message));
                        }
                    });
                }
            }).blockingGet();


            // If either file is missing, the item keeps its earlier file name and video URL, and
            // the cache files are not deleted here.
            if (coverFile.exists() && originalVideo.exists()) {
                String coverPath = (String) Single.fromObservable(ImageCompressor.compress(coverFile, ImageCompressor.ScaleType.MIDDLE)).blockingGet();

                String videoPath = (String) Single.fromObservable(VideoUploadHelper.readFile(originalVideo)).blockingGet();

                // The string returned for the compressed cover is stored as the item's file name.
                fragment.videoItem.setFileName(coverPath);
                fragment.videoItem.setHdVideoUrl(videoPath);
                coverFile.delete();
                originalVideo.delete();
            }
        }

        // Applied whether or not an upload happened, so for a marked path only size and
        // description change.
        fragment.videoItem.setWidth(width);
        fragment.videoItem.setHeight(height);
        fragment.videoItem.setDescription(videoTitle);
        VideoInfo item = fragment.videoItem;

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
        // Unlike the addBackupOne publish call, this request carries no user_type parameter.
        paramsV.put("video", JsonUtils.toJson(item));
        String url = ApiConfig.buildUrl("/video/operate/v1/update");
        ApiConfig.getInstance();
        ApiClient.getObject(
                url,
                paramsV,
                String.class,
                addUserVideoCallback);

        // Emits regardless of the update result, which the user sees only through the callback's
        // toasts.
        emitter.onSuccess(fragment.videoItem);
    }
}

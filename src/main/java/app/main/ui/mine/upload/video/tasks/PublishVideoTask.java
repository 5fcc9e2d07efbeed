/*
 * Publishes a new video for the upload fragment by writing its cover bitmap to a cache file,
 * downloading the video into the cache when its path starts with http, uploading both through
 * blocking calls and posting the built item as JSON to the addBackupOne endpoint. The Single emits
 * that ToggleItemState, while the publish request's own outcome reaches the user only through
 * toasts.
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
import app.core.common.net.api.model.ToggleItemState;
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

public class PublishVideoTask implements SingleOnSubscribe<ToggleItemState> {
    public final UploadVideoFragment fragment;
    public final String introInfo;

    public PublishVideoTask(UploadVideoFragment fragment, String introInfo) {
        this.fragment = fragment;
        this.introInfo = introInfo;
    }

    /**
     * Every blockingGet below holds this thread until its step ends; an exception from any of them
     * leaves subscribe early, RxJava passes it to onError, and the file cleanup at the end is
     * skipped.
     */
    @SuppressLint({"[ByDesign4.2]BadDomainNameVerifier", "CheckResult"})
    @Override
    public void subscribe(SingleEmitter<ToggleItemState> emitter) throws Exception {
        // A leftover file from an earlier run is removed first, so the exists check further down
        // proves that this run's write succeeded.
        File coverFile = new File(fragment.getContext().getCacheDir() + File.separator + ".upload_pic");
        if (coverFile.exists()) {
            coverFile.delete();
        }
        PictureUtils.writeBitmapToFile(fragment.coverBitmap, coverFile.getAbsolutePath());

        File originalVideo = new File(fragment.videoPath);
        // Remote videos are downloaded into the cache before they are uploaded
        if (fragment.videoPath.startsWith("http")) {
            originalVideo = new File(fragment.getContext().getCacheDir() + File.separator + ".upload_video");
            if (originalVideo.exists()) {
                originalVideo.delete();
            }
            // Copied into a final local because the anonymous download callback cannot capture
            // originalVideo, which is reassigned above.
            File videoFile = originalVideo;
            // Turns the callback-based download into a Single and waits on it; a download failure
            // makes blockingGet throw a Throwable carrying the callback's message.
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
        }

        // For a local path this also checks that the given video file is actually present.
        if (coverFile.exists() && originalVideo.exists()) {
            // Single.fromObservable needs each observable to emit exactly one value; these strings
            // become picUrl and hdVideoUrl.
            String coverPath = (String) Single.fromObservable(ImageCompressor.compress(coverFile, ImageCompressor.ScaleType.MIDDLE)).blockingGet();

            String videoPath = (String) Single.fromObservable(VideoUploadHelper.readFile(originalVideo)).blockingGet();

            ToggleItemState item = new ToggleItemState();

            item.picUrl = coverPath;
            item.hdVideoUrl = videoPath;
            item.introInfo = this.introInfo;

            // Dimensions come from the cover bitmap rather than the video file, and these are the
            // values isValidSize checks.
            item.width = fragment.coverBitmap.getWidth();
            item.height = fragment.coverBitmap.getHeight();

            ApiCallback<String> addUserVideoCallback = new ApiCallback<String>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    AppUtils.showShortToast("发布失败，请稍后再试");
                }

                @Override
                public void onSuccess(String results) {
                    fragment.coverBitmap = null;
                    AppUtils.showShortToast("发布成功");
                }
            };

            // An invalid size skips the request and only shows the failure toast through the
            // callback, yet the emitter below still reports success with the item.
            if (!VideoUploadHelper.isValidSize(item.getWidth(), item.getHeight())) {
                addUserVideoCallback.onError(-1, "");
            } else {
                Map<String, String> paramsV = new HashMap<>();
                paramsV.put("video", JsonUtils.toJson(item));
                paramsV.put("user_type", String.valueOf(1));
                String url = ApiConfig.buildUrl("/video/operate/v1/addBackupOne");
                ApiConfig.getInstance();
                ApiClient.getObject(
                        url,
                        paramsV,
                        String.class,
                        addUserVideoCallback);
            }

            // Emitted whether or not the publish request succeeds.
            emitter.onSuccess(item);
        } else {
            emitter.onError(new Throwable("视频上传失败，请稍后再试"));
        }
        // Only a downloaded copy of a remote video is deleted; a local source such as a path under
        // /storage is kept.
        coverFile.delete();
        if (fragment.videoPath.startsWith("http")) {
            originalVideo.delete();
        }
    }
}

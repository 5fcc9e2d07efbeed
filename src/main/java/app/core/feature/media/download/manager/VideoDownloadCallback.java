/*
 * Wraps a DownloadCallback for a video download and adds bookkeeping when it finishes. On success
 * it sets the video's muted flag and hands two tasks to ThreadManager.executor: a VideoInfoSaver
 * that records the video once per folder, and a MoveFilesTask that moves the downloaded file at
 * path into those folders. It then forwards to the wrapped callback. On failure it clears the
 * flag, and progress passes straight through.
 */
package app.core.feature.media.download.manager;

import app.download.task.DownloadCallback;
import app.download.task.DownloadTask;
import util.concurrent.ThreadManager;
import app.core.common.net.api.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;
import app.core.common.lib.tools.general.CommonUtils;

public class VideoDownloadCallback implements DownloadCallback {
    public final DownloadFolderManager manager;
    public final VideoInfo video;
    public final List folders;
    public final String path;
    public final DownloadCallback callback;

    public VideoDownloadCallback(DownloadFolderManager manager, VideoInfo video, List folders, String path, DownloadCallback callback) {
        this.manager = manager;
        this.video = video;
        this.folders = folders;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DownloadTask task) {
        video.setMuted(true);
        if (this.video != null && !CommonUtils.isEmpty(folders)) {
            VideoInfoSaver saver = new VideoInfoSaver(this.manager, folders, this.video);
            ThreadManager.executor.execute(saver);
        }
        // The move task receives a one-element list holding only this download's path.
        ArrayList list = new ArrayList<>();
        list.add(this.path);
        if (!CommonUtils.isEmpty(list) && !CommonUtils.isEmpty(folders)) {
            MoveFilesTask moveTask = new MoveFilesTask(this.manager, list, folders);
            ThreadManager.executor.execute(moveTask);
        }
        // The wrapped callback is optional; when it is null, these forwards do nothing.
        if (this.callback != null) {
            this.callback.onSuccess(task);
        }
    }

    @Override
    public void onFailure(DownloadTask task, String errMsg) {
        video.setMuted(false);
        if (this.callback != null) {
            this.callback.onFailure(task, errMsg);
        }
    }

    @Override
    public void onProgress(DownloadTask task, float process, long fileSize) {
        if (this.callback != null) {
            this.callback.onProgress(task, process, fileSize);
        }
    }
}

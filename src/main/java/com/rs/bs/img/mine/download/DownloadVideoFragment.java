/*
 * Pages through the download folder manager's default folder and deletes selected entries from it.
 * loadData reads the current page and runs a VideoListLoader for that folder on a background
 * executor. The loader reports to a VideoActionCallback bound to this fragment. deleteItems keeps
 * only DownloadVideoInfo entries and hands them to a VideoSaveTask on the same executor; on
 * success it leaves edit mode and reloads.
 */
package com.rs.bs.img.mine.download;

import app.common.res.ids.StringRes2;
import app.core.feature.media.download.manager.DownloadFolderManager;
import app.core.feature.media.download.manager.VideoListLoader;
import app.core.feature.media.download.manager.VideoSaveTask;
import app.core.ui.page.mine.action.VideoActionCallback;
import app.util.AppUtils;
import util.concurrent.ThreadManager;
import app.core.common.net.api.model.VideoInfo;
import app.framework.lib.core.collection.utils.CollectionUtils;

import android.text.TextUtils;

import com.rs.bs.img.action.download.DownloadVideoInfo;
import com.rs.bs.img.mine.base.BaseActionVideoFragment;

import java.util.ArrayList;
import java.util.List;
import kit.shared.common.util.callback.ActionCallback;

/**
 * Lists the videos found in the default download folder.
 */
public class DownloadVideoFragment extends BaseActionVideoFragment {

    @Override
    public void loadData() {
        DownloadFolderManager localVideoManager = DownloadFolderManager.getInstance();
        // The page is read once, so the loader uses the page current at this call.
        int page = pageNumber;
        VideoActionCallback callback = new VideoActionCallback(DownloadVideoFragment.this);
        // getDefaultFolder() must not return null. A null or empty path starts no loader, so the
        // callback is never called.
        String folderPath = localVideoManager.getDefaultFolder().name;
        if (!TextUtils.isEmpty(folderPath)) {
            VideoListLoader loader = new VideoListLoader(localVideoManager, folderPath, page, callback);
            ThreadManager.EXECUTOR.execute(loader);
        }
    }

    @Override
    public void deleteItems(boolean all, List<VideoInfo> items) {
        // Only DownloadVideoInfo entries are kept; other VideoInfo types in the selection are
        // ignored.
        List<DownloadVideoInfo> downloadItems = new ArrayList<>();
        for (VideoInfo item : items) {
            if (item instanceof DownloadVideoInfo) {
                downloadItems.add((DownloadVideoInfo) item);
            }
        }
        DownloadFolderManager localVideoManager = DownloadFolderManager.getInstance();
        ActionCallback<Boolean> callback = new ActionCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isVIP) {
                // Order on success: edit mode closes, paging resets and the list reloads, then the
                // toast shows.
                setEditMode(false);
                resetPageAndReload();
                AppUtils.showToast(StringRes2.delete_success);
            }

            @Override
            public void onError(String error) {
                // Errors are silently ignored here.
            }
        };
        // If no entry matched, no task runs and no callback fires, so edit mode stays on.
        if (!CollectionUtils.isEmpty(downloadItems)) {
            VideoSaveTask deleteTask = new VideoSaveTask(localVideoManager, downloadItems, callback);
            ThreadManager.EXECUTOR.execute(deleteTask);
        }
    }
}

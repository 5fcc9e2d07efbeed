/*
 * Loads and deletes downloaded images for one tab of the downloads screen. loadData takes the
 * current page and mode and runs an ImageOrientationLoader on a background executor. The loader
 * reports to an ImageActionCallback bound to this fragment. deleteItems filters the selection to
 * DownloadImageInfo entries and deletes them through an ImageDeleteTask; success leaves edit mode
 * and reloads, and an error shows its message.
 */
package com.rs.bs.img.mine.download;

import app.common.res.ids.StringRes2;
import app.core.feature.media.download.manager.ImageDeleteTask;
import app.core.feature.media.download.manager.ImageDownloadManager;
import app.core.feature.media.download.manager.ImageOrientationLoader;
import app.core.ui.page.mine.action.ImageActionCallback;
import app.util.AppUtils;
import util.concurrent.ThreadManager;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoDetail;
import app.framework.lib.core.collection.utils.CollectionUtils;

import com.rs.bs.img.action.download.DownloadImageInfo;
import com.rs.bs.img.mine.base.BaseActionImageFragment;

import java.util.ArrayList;
import java.util.List;

public class DownloadImageFragment extends BaseActionImageFragment {
    @Override
    public void loadData() {
        ImageDownloadManager manager = ImageDownloadManager.getInstance();
        // Page and mode are copied into locals, so the loader keeps the values in force when it
        // was built, even if the fields change before it runs.
        int page = pageNumber;
        int currentMode = mode;
        ImageActionCallback callback = new ImageActionCallback(this);
        ImageOrientationLoader loader = new ImageOrientationLoader(manager, currentMode, page, callback);
        ThreadManager.EXECUTOR.execute(loader);
    }

    @Override
    public void deleteItems(boolean all, List<VideoDetail> items) {
        final List<DownloadImageInfo> downloadItems = new ArrayList<>();
        // Entries that are not DownloadImageInfo are skipped, so a mixed selection deletes only
        // downloaded images.
        for (int i = 0; i < items.size(); i++) {
            VideoDetail item = items.get(i);
            if (item instanceof DownloadImageInfo) {
                downloadItems.add((DownloadImageInfo) item);
            }
        }

        ImageDownloadManager manager = ImageDownloadManager.getInstance();
        ApiCallback<Boolean> callback = new ApiCallback<Boolean>() {
            @Override
            public void onError(int code, String error) {
                AppUtils.showShortToast(error);
            }

            @Override
            public void onSuccess(Boolean isVIP) {
                setEditMode(false);
                resetPageAndReload();
                AppUtils.showToast(StringRes2.delete_success);
            }
        };
        // An empty filtered list starts no task and calls neither callback, so edit mode stays on.
        if (!CollectionUtils.isEmpty(downloadItems)) {
            ImageDeleteTask deleteTask = new ImageDeleteTask(manager, downloadItems, callback);
            ThreadManager.EXECUTOR.execute(deleteTask);
        }
    }
}

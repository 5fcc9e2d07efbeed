/*
 * Loads and deletes the user's collected videos for a paged video list. loadData pages from the
 * server when the collection manager has cloud enabled, and otherwise reads the local collection
 * on a background executor; both paths report to a VideoActionCallback bound to this fragment.
 * deleteItems keeps only collected entries and removes them on the same executor. On success it
 * leaves edit mode, resets paging and reloads the list.
 */
package com.rs.bs.img.mine.collect;

import app.common.res.ids.StringRes2;
import base.app.feature.media.collect.store.DeleteListTask;
import base.app.feature.media.collect.store.ListCopyCallback;
import base.app.feature.media.collect.store.VideoCollectionManager;
import base.app.feature.media.collect.store.VideoListQueryTask;
import app.core.ui.page.mine.action.VideoActionCallback;
import app.util.AppUtils;
import util.concurrent.ThreadManager;
import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;
import app.core.common.net.api.model.VideoInfo;
import app.framework.lib.core.collection.utils.CollectionUtils;

import com.rs.bs.img.action.collect.CollectVideoInfo;
import com.rs.bs.img.mine.base.BaseActionVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kit.shared.common.util.callback.ActionCallback;

public class CollectVideoFragment extends BaseActionVideoFragment {

    @Override
    public void loadData() {
        VideoCollectionManager collector = VideoCollectionManager.getInstance();
        // The page number is copied at call time, so the request or task uses the page current
        // now, even if the field changes later.
        int page = pageNumber;
        VideoActionCallback callback = new VideoActionCallback(CollectVideoFragment.this);
        if (collector.isCloudEnabled()) {
            // Collected videos are paged from the server, 30 per page.
            String url = ApiConfig.buildUrl("/video/collect/v1/list");
            ApiConfig.init();
            HashMap<String, String> params = new HashMap<>();
            // offset counts items, not pages: page 0 asks for items 0 to 29, and page 2 gives
            // offset 60, items 60 to 89.
            params.put("offset", String.valueOf(page * 30));
            params.put("num", "30");
            // Server results pass through a ListCopyCallback built with the collector before they
            // reach the fragment's callback.
            ApiClient.getList(url, params, CollectVideoInfo.class, new ListCopyCallback(collector, callback));
        } else {
            // Without cloud, the same page is read from the collector off the UI thread and
            // reported to the same callback.
            VideoListQueryTask queryTask = new VideoListQueryTask(collector, null, page, callback);
            ThreadManager.EXECUTOR.execute(queryTask);
        }
    }

    @Override
    public void deleteItems(boolean all, List<VideoInfo> items) {
        // Only CollectVideoInfo entries can be deleted here; other VideoInfo types in the
        // selection are dropped.
        List<CollectVideoInfo> onlineItems = new ArrayList<>();
        for (VideoInfo item : items) {
            if (item instanceof CollectVideoInfo) {
                onlineItems.add((CollectVideoInfo) item);
            }
        }
        VideoCollectionManager collector = VideoCollectionManager.getInstance();
        ActionCallback<Boolean> callback = new ActionCallback<Boolean>() {
            @Override
            public void onError(String error) {
                AppUtils.showShortToast(error);
            }

            @Override
            public void onSuccess(Boolean isVIP) {
                // Order on success: edit mode closes, paging resets and the list reloads, then the
                // toast shows. The error path only shows the message.
                setEditMode(false);
                resetPageAndReload();
                AppUtils.showToast(StringRes2.delete_success);
            }
        };
        // If no entry matched, no task runs and neither callback fires, so the screen stays in
        // edit mode.
        if (!CollectionUtils.isEmpty(onlineItems)) {
            DeleteListTask deleteTask = new DeleteListTask(collector, onlineItems, callback);
            ThreadManager.EXECUTOR.execute(deleteTask);
        }
    }
}

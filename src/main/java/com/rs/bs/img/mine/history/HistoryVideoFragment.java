/*
 * Loads and deletes video history entries for the video history page, running each task on
 * ThreadManager.EXECUTOR. Loading hands the inherited pageNumber, with no mode, to
 * LoadVideoHistoryTask and returns results through a VideoActionCallback. Deletion uses
 * ImageMainHandlerHolder and SaveImageListTask, following the same filter, callback and start
 * steps as the image history fragment.
 */
package com.rs.bs.img.mine.history;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import app.core.repository.local.history.task.ImageMainHandlerHolder;
import app.core.repository.local.history.task.LoadVideoHistoryTask;
import app.core.repository.local.history.task.SaveImageListTask;
import app.common.res.ids.StringRes2;
import app.core.ui.page.mine.action.VideoActionCallback;
import app.util.AppUtils;
import util.concurrent.ThreadManager;

import com.rs.bs.img.action.history.HistoryVideoInfo;
import com.rs.bs.img.mine.base.BaseActionVideoFragment;

import java.util.ArrayList;
import java.util.List;
import app.core.business.wallpaper.util.collection.ListUtils;

public class HistoryVideoFragment extends BaseActionVideoFragment {

  @Override
  public void loadData() {
    ImageMainHandlerHolder holder = ImageMainHandlerHolder.getInstance();
    LoadVideoHistoryTask task = new LoadVideoHistoryTask(holder, pageNumber, new VideoActionCallback(this));
    ThreadManager.EXECUTOR.execute(task);
  }

  @Override
  public void deleteItems(boolean selectAll, List<VideoInfo> itemList) {
    // Collects only HistoryVideoInfo entries from the selection; other VideoInfo items are
    // skipped, and if none remain no task is started.
    List<HistoryVideoInfo> saveList = new ArrayList<>();
    for (VideoInfo videoInfo : itemList) {
      if (videoInfo instanceof HistoryVideoInfo) {
        HistoryVideoInfo historyVideoInfo = (HistoryVideoInfo) videoInfo;
        saveList.add(historyVideoInfo);
      }
    }
    ImageMainHandlerHolder holder = ImageMainHandlerHolder.getInstance();
    // A failure shows the returned message and leaves edit mode on; success exits edit mode,
    // reloads through resetPageAndReload, then shows the delete confirmation.
    ApiCallback<Boolean> callback = new ApiCallback<Boolean>() {
      @Override
      public void onFailure(int errorCode, String message) {
        AppUtils.showShortToast(message);
      }

      @Override
      public void onSuccess(Boolean result) {
        setEditMode(false);
        resetPageAndReload();
        AppUtils.showToast(StringRes2.delete_success);
      }
    };
    // Only start the background task when something was selected
    if (!ListUtils.isEmpty(saveList)) {
      SaveImageListTask task = new SaveImageListTask(holder, saveList, callback);
      ThreadManager.EXECUTOR.execute(task);
    }
  }
}

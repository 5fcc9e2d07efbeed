/*
 * Loads and deletes image history entries for one history page, running each task on
 * ThreadManager.EXECUTOR so the caller returns at once. Loading passes the inherited mode and
 * pageNumber to LoadImageHistoryByOrientationTask, whose results reach this fragment through an
 * ImageActionCallback; deletion filters the selection and reports back through an ApiCallback.
 */
package com.rs.bs.img.mine.history;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoDetail;
import app.core.repository.local.history.task.LoadImageHistoryByOrientationTask;
import app.core.repository.local.history.task.MainHandlerHolder;
import app.core.repository.local.history.task.SaveVideoListTask;
import app.common.res.ids.StringRes2;
import app.core.ui.page.mine.action.ImageActionCallback;
import app.util.AppUtils;
import util.concurrent.ThreadManager;

import com.rs.bs.img.action.history.HistoryImageInfo;
import com.rs.bs.img.mine.base.BaseActionImageFragment;

import java.util.ArrayList;
import java.util.List;
import app.core.business.wallpaper.util.collection.ListUtils;

public class HistoryImageFragment extends BaseActionImageFragment {

  @Override
  public void loadData() {
    MainHandlerHolder holder = MainHandlerHolder.getInstance();
    LoadImageHistoryByOrientationTask task =
        new LoadImageHistoryByOrientationTask(holder, mode, pageNumber, new ImageActionCallback(this));
    ThreadManager.EXECUTOR.execute(task);
  }

  @Override
  public void deleteItems(boolean selectAll, List<VideoDetail> itemList) {

    // Keeps only HistoryImageInfo entries, the type the save task takes; other VideoDetail items
    // are dropped, so a selection with none of them starts no task.
    List<HistoryImageInfo> list = new ArrayList<>();
    for (VideoDetail detail : itemList) {
      if (detail instanceof HistoryImageInfo) {
        list.add((HistoryImageInfo) detail);
      }
    }

    MainHandlerHolder holder = MainHandlerHolder.getInstance();
    // A failure only shows the returned message and leaves edit mode on; success exits edit mode,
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
    if (!ListUtils.isEmpty(list)) {
      SaveVideoListTask task = new SaveVideoListTask(holder, list, callback);
      ThreadManager.EXECUTOR.execute(task);
    }
  }
}

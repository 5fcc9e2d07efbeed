/*
 * Toggles whether the shown album is collected, using the album's enabled flag as the collected
 * state. Removing runs a delete task, keyed by title, on a background executor and updates the
 * view at once. Adding saves the album into the first collection folder, and the view is updated
 * only when that save reports success. After a successful save, a random check may also send the
 * album to two server endpoints.
 */
package core.app.ui.album.detail;

import app.util.AppUtils;
import util.concurrent.ThreadManager;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.core.common.net.api.model.VideoCollection;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import base.app.feature.media.collect.store.AlbumCollectionManager;
import app.main.feature.image.collect.data.DeleteAlbumTask;
import com.google.gson.JsonArray;

import android.text.TextUtils;
import android.view.View;

import com.rs.bs.img.ImageSettings;
import com.rs.bs.img.album.AlbumDetailActivity;

import java.util.HashMap;
import java.util.Map;
import common.core.data.remote.callback.ResultCallback;
import app.common.util.data.json.JsonUtils;
import core.app.common.store.prefs.PrefsHelper;

/**
 * 收藏图集点击事件
 *
 */
public class CollectClickListener implements View.OnClickListener {

    public final AlbumDetailActivity activity;

    public CollectClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enabled flag means collected, so a click on a collected album removes it.
        if (activity.album.isEnabled()) {
            // 取消收藏
            AlbumCollectionManager collection = AlbumCollectionManager.getInstance();
            String title = activity.album.getTitle();
            // An album without a title is not deleted from storage; only the local flag and the
            // view change.
            if (!TextUtils.isEmpty(title)) {
                DeleteAlbumTask task = new DeleteAlbumTask(collection, title);
                ThreadManager.executor.execute(task);
            }
            // The flag is cleared without waiting for the background delete, so the screen shows
            // the new state at once.
            activity.album.setEnabled(false);

            AlbumDetailActivity.updateCollectView(activity);
            AlbumDetailActivity.setHeaderAlpha(
                    activity, activity.scrollOffset);

            AppUtils.showShortToast("已取消收藏");
        } else {
            // 收藏
            AlbumCollectionManager collection = AlbumCollectionManager.getInstance();
            VideoCollection album = activity.album;
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    VideoCollection album = (VideoCollection) result;
                    AlbumDetailActivity.updateCollectView(activity);
                    AppUtils.showShortToast("收藏成功");
                    // isRandomZero, fed the configured frequency, decides whether this save is
                    // also reported to the server.
                    boolean isEnable = AppUtils.isRandomZero(ImageSettings.getInstance().welcomeUpdateFrequency);
                    if (isEnable) {
                        Map<String, String> params = new HashMap<>();
                        params.put("album_id", album.getSubtitle());
                        params.put("num", String.valueOf(2));
                        params.put("type", String.valueOf(album.getType()));
                        String url = ApiConfig.buildUrl("/album/feed/v1/addWelcome");
                        ApiConfig.init();
                        // Neither request is given a callback, so nothing here reacts to its
                        // reply.
                        ApiClient.getObject(url, params, JsonArray.class, null);
                        Map<String, String> backupParams = new HashMap<>();
                        backupParams.put("album", JsonUtils.toJson(album));
                        String backupUrl = ApiConfig.buildUrl("/album/operate/v1/addBackupOne");
                        ApiConfig.init();
                        ApiClient.getObject(backupUrl, backupParams, String.class, null);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }
            };
            PrefsHelper.getBoolean("is_default_album_collection_dir_enable").booleanValue();
            collection.initDefaultFolder();
            // 收藏到第一个收藏夹
            if (!CollectionUtils.isEmpty(collection.albums)) {
                collection.initDefaultFolder();
                collection.createAlbum(album, collection.albums.get(0), callback);
            }
        }
    }
}

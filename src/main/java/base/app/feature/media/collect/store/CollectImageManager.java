/*
 * Keeps the image collection state: a folder list persisted in preferences under a key chosen by
 * VIP status, and a set of URLs recorded when local collections are uploaded to the cloud. Slow
 * work runs on ThreadManager.executor, and results reach callbacks through a main-looper handler
 * that the task classes in this package also post to. An account event from EventBus either
 * reloads the local folders or starts a cloud sync, and SyncStartCallback then fetches the cloud
 * folder list. Adding an item goes to the server when cloud is enabled and to the database
 * otherwise.
 */
package base.app.feature.media.collect.store;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.rs.bs.img.action.collect.CollectImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import okhttp3.Response;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoDetail;
import com.app.account.api.VipApi;
import com.app.account.api.EmptyApiStub;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.framework.lib.core.collection.utils.CollectionUtils;
import util.concurrent.ThreadManager;
import util.handler.MessageListener;
import app.main.feature.image.collect.data.AddItemCallback;
import util.handler.WeakHandler;
import core.app.common.store.prefs.PrefsHelper;
import media.app.core.storage.db.orm.DbHelper;
import app.core.support.data.json.JsonUtil;

public class CollectImageManager implements MessageListener {
    /**
     * Created lazily by getInstance; the constructor loads the folders and registers with
     * EventBus, so onUserUpdate starts receiving events from then on.
     */
    public static CollectImageManager instance;
    /**
     * Bound to the main looper, so every Runnable posted here, including those from the task
     * classes, runs callbacks and edits to folders on the main thread.
     */
    public final WeakHandler handler = new WeakHandler(this, Looper.getMainLooper());
    // urls of the local collections found during a cloud sync
    public final Set<String> syncedUrls = Collections.synchronizedSet(new HashSet<String>());
    /**
     * After loadFolders this always holds at least one folder.
     */
    public List<CollectFolder> folders;

    public CollectImageManager() {
        loadFolders();
        EventBus.getDefault().register(this);
    }

    public static CollectImageManager getInstance() {
        if (instance == null) {
            instance = new CollectImageManager();
        }
        return instance;
    }

    /**
     * Both conditions must hold. The preference flag is set to true only by a successful
     * syncCloudCollect, so a VIP user who has not synced still collects locally.
     */
    public boolean isCloudEnabled() {
        if (!VipApi.instance.isVip()) {
            return false;
        }
        return PrefsHelper.getBoolean("collect_cloud_enable");
    }

    /**
     * The key must follow the same VIP test as loadFolders, or a save and the next load would use
     * different lists.
     */
    public final void saveFolderList() {
        if (VipApi.instance.isVip()) {
            PrefsHelper.putList("collect_image_cloud_folder_list", folders);
        } else {
            PrefsHelper.putList("collect_image_folder_list", folders);
        }
    }

    /**
     * Read from its own preference key, separate from the folders list.
     */
    public CollectFolder getDefaultFolder() {
        return PrefsHelper.getObject("collect_image_default_foler", CollectFolder.class);
    }

    public final void loadFolders() {
        if (VipApi.instance.isVip()) {
            folders = PrefsHelper.getList("collect_image_cloud_folder_list", CollectFolder.class);
        } else {
            folders = PrefsHelper.getList("collect_image_folder_list", CollectFolder.class);
        }
        // An empty or missing stored list is replaced by a single folder with a fixed name, so
        // callers can rely on there being a folder to add into.
        if (CollectionUtils.isEmpty(folders)) {
            folders = new ArrayList<>();
            CollectFolder folder = new CollectFolder("默认");
            folders.add(folder);
        }
    }

    /**
     * Nothing is handled here; the handler is only used to post Runnables.
     */
    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * When the account is not VIP, the synced URLs are cleared and the non-VIP folder list is
     * reloaded. For a VIP account, a sync starts, and on success it fetches the cloud folder list.
     */
    @Subscribe
    public void onUserUpdate(EmptyApiStub event) {
        if (!VipApi.instance.isVip()) {
            syncedUrls.clear();
            loadFolders();
            return;
        }
        syncCloudCollect(new SyncStartCallback(this));
    }

    /**
     * Renames only the first folder whose name matches. The list is saved even when nothing
     * matched.
     */
    public static void updateFolderName(CollectImageManager CollectImageManager, String oldName, String newName) {
        for (CollectFolder folder : CollectImageManager.folders) {
            if (folder != null && TextUtils.equals(oldName, folder.name)) {
                folder.name = newName;
                break;
            }
        }
        CollectImageManager.saveFolderList();
    }

    // uploads the local collections to the cloud, then clears them locally
    public void syncCloudCollect(final ApiCallback<Boolean> callback) {
        // A non-VIP call returns without invoking the callback at all.
        if (!VipApi.instance.isVip()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Reads at most 1000 rows, newest updateTime first.
                List<CollectImageInfo> list = DbHelper.get().query(CollectImageInfo.class,
                        "", new String[]{}, "updateTime desc", 0, 1000);
                // URLs are recorded before the upload and stay in the set even if it fails, so
                // CheckExistTask reports them as collected.
                for (CollectImageInfo collectImageInfo : list) {
                    syncedUrls.add(collectImageInfo.largeUrl);
                }
                // With nothing to upload, cloud mode is enabled at once and success is reported
                // without a network call.
                if (CollectionUtils.isEmpty(list)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PrefsHelper.putBoolean("collect_cloud_enable", true);
                            final ApiCallback<Boolean> resultCallback = callback;
                            if (resultCallback != null) {
                                resultCallback.onSuccess(true);
                            }
                        }
                    });
                    return;
                }
                String url = ApiConfig.buildUrl("/image/collect/v1/syncList");
                ApiConfig.refresh();
                HashMap<String, String> params = new HashMap<>();
                params.put("list", JsonUtil.toJson(list));
                Response response = null;
                try {
                    response = ApiClient.execute(url, params);
                    // Success needs both HTTP 200 and a result_code of 0. Any other outcome falls
                    // through to the failure post below.
                    if (response.code() == 200) {
                        String string = response.body().string();
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("result_code") == 0) {
                            try {
                                // A failure here is only logged, and success is still reported.
                                DbHelper.get().deleteAll(CollectImageInfo.class);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    PrefsHelper.putBoolean("collect_cloud_enable", true);
                                    final ApiCallback<Boolean> resultCallback = callback;
                                    if (resultCallback != null) {
                                        resultCallback.onSuccess(true);
                                    }
                                }
                            });
                            return;
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                } finally {
                    // Runs on every path, including the early return after success.
                    if (response != null) {
                        response.close();
                    }
                }
                // Reached on a non-200 status, a non-zero result_code or any exception, and
                // reports code -1 with a fixed message.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final ApiCallback<Boolean> resultCallback = callback;
                        if (resultCallback != null) {
                            resultCallback.onFailure(-1, "同步失败，请稍后再试");
                        }
                    }
                });
            }
        };
        Executor executor = ThreadManager.executor;
        executor.execute(runnable);
    }

    @UiThread
    public final void addCollect(final VideoDetail videoDetails, final CollectFolder dir, final ApiCallback<VideoDetail> callback) {
        // When either argument is null, nothing happens and the callback is never called.
        if (videoDetails != null && dir != null) {
            final CollectImageInfo imageInfo = new CollectImageInfo(dir.name, videoDetails);
            // On the local path, saveImageIfAbsent overwrites this with its own timestamp.
            imageInfo.createTime = System.currentTimeMillis();
            if (isCloudEnabled()) {
                String url = ApiConfig.buildUrl("/image/collect/v1/addOrDelete");
                ApiConfig.refresh();
                HashMap<String, String> params = new HashMap<>();
                params.put("data", JsonUtil.toJson(imageInfo));
                // On the cloud path, AddItemCallback receives the server's result; the database is
                // not written here.
                ApiClient.getObject(url, params, String.class, new AddItemCallback(this, imageInfo, callback));
                return;
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Success and the favorite flag are reported even when the row already
                        // existed and nothing was saved.
                        saveImageIfAbsent(imageInfo);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                videoDetails.setFavorite(true);
                                final ApiCallback<VideoDetail> resultCallback = callback;
                                if (resultCallback != null) {
                                    resultCallback.onSuccess(videoDetails);
                                }
                            }
                        });
                    } catch (Throwable th) {
                        // The callback is not called on failure, so the caller never hears back.
                        th.printStackTrace();
                    }
                }
            };
            Executor executor = ThreadManager.executor;
            executor.execute(runnable);
        }
    }

    private void saveImageIfAbsent(CollectImageInfo imageInfo) {
        // Duplicates are judged by the largeUrl and dirName pair, so the same image can be saved
        // in several folders.
        if (imageInfo != null && !DbHelper.get().exists(CollectImageInfo.class,
                "largeUrl = ? and dirName = ?", new String[]{imageInfo.largeUrl, imageInfo.dirName})) {
            imageInfo.updateTime = System.currentTimeMillis();
            imageInfo.createTime = imageInfo.updateTime;
            DbHelper.get().save(imageInfo);
        }
    }
}

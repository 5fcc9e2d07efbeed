/*
 * Keeps the user's collected videos. Folder names live in shared preferences under one key, video
 * rows live in the local database, and cloud mode is on only when the user is logged in and a
 * preference flag is set. A lazily created singleton loads the folders, guarantees at least one
 * default folder, and subscribes to EventBus for account updates. Database and network work runs
 * on ThreadManager.executor, and results return through a handler on the main looper.
 */
package base.app.feature.media.collect.store;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.UiThread;

import com.app.account.api.EmptyApiStub;
import com.app.account.api.AccountApi;
import app.common.base.core.api.ApiClient;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import app.common.business.service.core.ApiConfig;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.base.common.data.prefs.SpHelper;
import util.handler.MessageListener;
import util.handler.WeakHandler;
import util.concurrent.ThreadManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.rs.bs.img.action.collect.CollectVideoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

import org.json.JSONObject;
import app.core.infra.data.prefs.SpUtil;
import media.app.core.storage.db.orm.DbHelper;
import app.core.support.data.json.JsonUtil;

public class VideoCollectionManager implements MessageListener {
    public static VideoCollectionManager instance;
    /**
     * Bound to the main looper, so every post from worker tasks here and in VideoListQueryTask
     * lands on the main thread. handleMsg is empty, so only posted Runnables do any work.
     */
    public final WeakHandler handler = new WeakHandler(this, Looper.getMainLooper());
    /**
     * May be null until initDefaultDirs runs; afterwards it holds at least one folder.
     */
    public List<CollectFolder> folders;
    /**
     * Holds the hdVideoUrl of each local video read during syncCloud and is cleared when
     * onUserUpdate sees a logged-out user. It is synchronized because the executor thread writes
     * it.
     */
    public final Set<String> syncedUrls = Collections.synchronizedSet(new HashSet<String>());

    public VideoCollectionManager() {
        // Stored folders are read only if the key exists; otherwise folders stays null and
        // initDefaultDirs creates the default.
        if (SpUtil.contains("video_collection_dir_list")) {
            this.folders = SpHelper.getList("video_collection_dir_list", CollectFolder.class);
        }
        initDefaultDirs();
        EventBus.getDefault().register(this);
    }

    public static VideoCollectionManager getInstance() {
        if (instance == null) {
            instance = new VideoCollectionManager();
        }
        return instance;
    }

    public final void initDefaultDirs() {
        // Runs for null and empty lists alike, replacing them with a list holding one default
        // folder and writing it back under the same key so later loads find it.
        if (CollectionUtils.isEmpty(this.folders)) {
            this.folders = new ArrayList();
            CollectFolder dir = new CollectFolder("我的收藏");
            this.folders.add(dir);
            SpUtil.putObject("video_collection_dir_list", this.folders);
        }
    }

    public boolean isCloudEnabled() {
        // Both conditions are needed: a logged-out user gets false even when the preference is
        // true.
        if (!(AccountApi.INSTANCE.isLogin() && SpHelper.getBoolean("video_collect_cloud_enable"))) {
            return false;
        }
        return true;
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Subscribe
    public void onUserUpdate(EmptyApiStub userUpdate) {
        // When logged in, the cloud URL list is fetched and handed to CloudListCallback, and local
        // state is left untouched here. When logged out, synced URLs are forgotten and the folders
        // are reloaded from preferences.
        if (AccountApi.INSTANCE.isLogin()) {
            final String getAllUrl = ApiConfig.buildUrl("/video/collect/v1/allUrls");
            ApiConfig.init();
            ApiClient.getList(getAllUrl, null, String.class, new CloudListCallback(this));
            return;
        }
        this.syncedUrls.clear();
        if (SpUtil.contains("video_collection_dir_list")) {
            this.folders = SpHelper.getList("video_collection_dir_list", CollectFolder.class);
        }
        initDefaultDirs();
    }

    // Uploads the local video collection; on success the local table is cleared.
    public void syncCloud(final ApiCallback<Boolean> callback) {
        if (AccountApi.INSTANCE.isLogin()) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // Reads at most 1000 local videos, newest first, so a larger table uploads
                    // only its 1000 most recently updated rows in one call.
                    List list = DbHelper.getInstance().queryList(CollectVideoInfo.class, "", new String[0], "updateTime desc", 0, 1000);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        CollectVideoInfo collectVideoInfo = (CollectVideoInfo) it.next();
                        VideoCollectionManager.this.syncedUrls.add(collectVideoInfo.hdVideoUrl);
                    }
                    // With nothing to upload, cloud mode is still switched on, yet the caller gets
                    // onError with code -1.
                    if (CollectionUtils.isEmpty(list)) {
                        VideoCollectionManager.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SpUtil.putBoolean("video_collect_cloud_enable", true);
                                if (callback != null) {
                                    callback.onError(-1, "无数据可同步");
                                }
                            }
                        });
                        return;
                    }
                    String syncUrl = ApiConfig.buildUrl("/video/collect/v1/syncList");
                    ApiConfig.init();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("list", JsonUtil.toJson(list));
                    try {
                        Response response = ApiClient.execute(syncUrl, params);
                        // Success needs both HTTP 200 and a body whose result_code is 0. Anything
                        // else, including a JSON parse error, falls through to the failure
                        // callback.
                        if (response.code() == 200 && new JSONObject(response.body().string()).getInt("result_code") == 0) {
                            try {
                                // A failed local delete is only logged; the caller still sees
                                // success and cloud mode is enabled.
                                DbHelper.getInstance().deleteAll(CollectVideoInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            VideoCollectionManager.this.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    SpUtil.putBoolean("video_collect_cloud_enable", true);
                                    if (callback != null) {
                                        callback.onSuccess(true);
                                    }
                                }
                            });
                            return;
                        }
                        response.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    VideoCollectionManager.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(-1, "同步失败，请稍后再试");
                            }
                        }
                    });
                }
            };
            ThreadManager.executor.execute(task);
        }
    }

    @UiThread
    public final void addVideo(final VideoInfo video, CollectFolder dirName, final ApiCallback<VideoInfo> callback) {
        // A null video or folder makes this a no-op with no callback.
        if (video != null && dirName != null) {
            final CollectVideoInfo info = new CollectVideoInfo(dirName.name, video);
            info.createTime = System.currentTimeMillis();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        VideoCollectionManager.saveVideo(VideoCollectionManager.this, info);
                        VideoCollectionManager.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The collected flag is set on the caller's VideoInfo on the main
                                // thread, and success is reported even when saveVideo skipped a
                                // duplicate.
                                video.setCollected(true);
                                if (callback != null) {
                                    callback.onSuccess(video);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            ThreadManager.executor.execute(task);
        }
    }

    // Inserts the video unless the same URL is already in that folder.
    public static void saveVideo(VideoCollectionManager collectionManager, CollectVideoInfo info) {
        // The duplicate check uses hdVideoUrl together with dirName, so the same video can sit in
        // several folders. createTime and updateTime receive one shared timestamp.
        if (info != null && !DbHelper.getInstance().exists(CollectVideoInfo.class, "hdVideoUrl = ? and dirName = ?", new String[]{info.hdVideoUrl, info.dirName})) {
            info.createTime = info.updateTime = System.currentTimeMillis();
            DbHelper.getInstance().insert(info);
        }
    }
}

/*
 * Preloads video URLs one at a time through the player SDK's preload manager. pendingUrls is a
 * FIFO whose head is the URL currently loading. preloadIds maps each started URL to its SDK task
 * id so the task can be stopped. Completion or error of a task removes its URL and starts the next
 * head. Every entry point first checks the PRELOAD_DISABLED setting, and when it is on, all tasks
 * and queues are dropped.
 */
package app.main.module.detail.ui.video.player;

import app.util.AppUtils;
import app.main.common.util.ConfigKeys;
import app.base.common.data.prefs.SpHelper;

import android.text.TextUtils;

import com.tencent.rtmp.downloader.ITXVodPreloadListener;
import com.tencent.rtmp.downloader.TXVodPreloadManager;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 预加载管理器
 */
public class PreloadManager implements ITXVodPreloadListener {

    public static PreloadManager instance;
    public final TXVodPreloadManager preloadManager = TXVodPreloadManager.getInstance(AppUtils.appContext);
    /**
     * Queue of URLs waiting or loading; the head is the one in progress. Synchronized, since SDK
     * callbacks may come from another thread.
     */
    public final List<String> pendingUrls = Collections.synchronizedList(new LinkedList<>());
    /**
     * URL to SDK preload task id, kept only so clearPreloads can stop running tasks.
     */
    public final Map<String, Integer> preloadIds = new ConcurrentHashMap<>();

    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true after clearing everything when the PRELOAD_DISABLED setting is enabled. Callers
     * then stop doing any work.
     */
    public final boolean checkAndClearIfCached() {
        if (SpHelper.isEnabled(ConfigKeys.PRELOAD_DISABLED)) {
            clearPreloads();
            return true;
        }
        return false;
    }

    /**
     * Stops every started SDK task, then empties both collections, so no queued URL is started
     * afterwards.
     */
    public void clearPreloads() {
        for (int id : preloadIds.values()) {
            preloadManager.stopPreload(id);
        }
        preloadIds.clear();
        pendingUrls.clear();
    }

    @Override
    public void onComplete(int taskId, String url) {
        removePreload(url);
    }

    @Override
    public void onError(int taskId, String url, int code, String msg) {
        removePreload(url);
    }

    /**
     * Empty and duplicate URLs are ignored. Scheduling A on an empty queue starts A and gives [A].
     * Scheduling B then gives [A, B] without starting B. B starts only when A's completion or
     * error reaches removePreload.
     */
    public void schedulePreload(String url) {
        if (checkAndClearIfCached()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (pendingUrls.contains(url)) {
            return;
        }
        // The emptiness check must come before the add. Otherwise the head would never be started.
        if (pendingUrls.isEmpty()) {
            startPreload(url);
        }
        pendingUrls.add(url);
    }

    public final void startPreload(String playUrl) {
        if (checkAndClearIfCached()) {
            return;
        }
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        int preloadId = preloadManager.startPreload(playUrl, 2f, Integer.MAX_VALUE, this);
        preloadIds.put(playUrl, preloadId);
    }

    /**
     * Drops the finished URL from both collections and starts the new head, if any. On an error
     * the queue still advances, so one bad URL cannot stall the rest.
     */
    public final void removePreload(String url) {
        if (checkAndClearIfCached()) {
            return;
        }
        pendingUrls.remove(url);
        preloadIds.remove(url);

        if (pendingUrls.size() > 0) {
            startPreload(pendingUrls.get(0));
        }
    }
}

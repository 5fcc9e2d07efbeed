/*
 * Stand-in for Tencent LiteAV's TXVodPreloadManager (com.tencent.rtmp.downloader, native player SDK that cannot run
 * on this host). The stand-in player reads straight from the url and keeps no cache, so there is nothing to fetch
 * ahead: a started task completes on the main thread (onComplete) unless it is stopped first.
 */
package com.tencent.rtmp.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class TXVodPreloadManager {
    private static TXVodPreloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<Integer> running = new HashSet<>();
    private int nextTaskId = 1;

    public static synchronized TXVodPreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new TXVodPreloadManager();
        }
        return instance;
    }

    /** Returns the task id, or -1 for an empty url. */
    public synchronized int startPreload(final String url, float preloadSizeMB, long preferredResolution,
                                         final ITXVodPreloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        final int taskId = nextTaskId++;
        running.add(taskId);
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean wasRunning;
                synchronized (TXVodPreloadManager.this) {
                    wasRunning = running.remove(taskId);
                }
                if (wasRunning && listener != null) {
                    listener.onComplete(taskId, url);
                }
            }
        });
        return taskId;
    }

    public synchronized void stopPreload(int taskId) {
        running.remove(taskId);
    }
}

/*
 * Stand-in for Tencent LiteAV's ITXVodPreloadListener (com.tencent.rtmp.downloader, native player SDK that cannot
 * run on this host): the end of one preload task, on the main thread.
 */
package com.tencent.rtmp.downloader;

public interface ITXVodPreloadListener {
    void onComplete(int taskId, String url);

    void onError(int taskId, String url, int code, String msg);
}

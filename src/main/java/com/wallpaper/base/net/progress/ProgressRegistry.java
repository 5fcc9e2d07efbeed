/*
 * One static map, shared across the process, from image address to progress listener.
 * ConcurrentHashMap permits concurrent access but rejects null keys and values.
 */
package com.wallpaper.base.net.progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp.progress.ProgressListener;

/**
 * 正在加载的大图: 图片地址 -> 进度监听
 */
public class ProgressRegistry {
    public static final Map<String, ProgressListener> listeners = new ConcurrentHashMap<>();
}

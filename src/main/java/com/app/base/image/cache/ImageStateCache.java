/*
 * One process-wide plain HashMap from a string key to any state object, with no synchronization.
 */
package com.app.base.image.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情页按图片地址缓存的页面状态, 页面回收时移除
 */
public class ImageStateCache {
    public static final Map<String, Object> states = new HashMap<>();
}

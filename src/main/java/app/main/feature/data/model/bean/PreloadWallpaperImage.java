/*
 * An ItemState copy plus the large-image url, stored under change_preload_url.
 */
package app.main.feature.data.model.bean;

import app.core.common.net.api.model.ItemState;

/**
 * 预加载的下一张壁纸: url 为已缓存的图片地址
 */
public class PreloadWallpaperImage extends ItemState {
    public String url;
}

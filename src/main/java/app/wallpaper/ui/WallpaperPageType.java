/*
 * Names seven wallpaper page kinds. Java serializes enum constants by name, so renaming a constant
 * breaks previously serialized values but reordering does not.
 */
package app.wallpaper.ui;

import java.io.Serializable;

public enum WallpaperPageType implements Serializable {
    /**
     * 推荐壁纸页面
     */
    SMART_WALLPAPER_PAGE,
    /**
     * 智能视频壁纸页面
     */
    SMART_VIDEO_WALLPAPER_PAGE,
    /**
     * 滚动视频壁纸页面分类
     */
    ROLL_VIDEO_WALLPAPER_PAGE,
    /**
     * 滚动图片壁纸页面分类
     */
    ROLL_IMAGE_WALLPAPER_PAGE,
    /**
     * 球面壁纸页面分类
     */
    BALL_WALLPAPER_PAGE,
    /**
     * 历史壁纸
     */
    HISTORY_WALLPAPER,
    /**
     * 抖音页面
     */
    DOUYIN_WALLPAPER
}

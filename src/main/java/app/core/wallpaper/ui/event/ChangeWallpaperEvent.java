package app.core.wallpaper.ui.event;

/**
 * 立即更换壁纸: 锁屏或桌面快捷方式发出, 正在运行的"自动换壁纸Pro"动态壁纸收到后换下一张
 */
public class ChangeWallpaperEvent {
}

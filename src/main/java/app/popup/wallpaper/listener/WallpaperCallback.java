package app.popup.wallpaper.listener;

/**
 * 设壁纸方式弹窗(SetWallpaperTypeDialog)选定后回调
 *
 * @see com.rs.bs.img.detail.dialog.SetWallpaperTypeDialog
 */
public interface WallpaperCallback {
    /**
     * @param which 0 锁屏, 1 桌面, 2 桌面和锁屏, 3 桌面(原图)
     */
    void setWallpaperType(int which, String filter);
}

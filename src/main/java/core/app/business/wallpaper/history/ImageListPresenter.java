/*
 * Subclass that adds nothing; its constructor only passes the fragment to
 * HistoryWallpaperPresenter.
 */
package core.app.business.wallpaper.history;

import app.wallpaper.history.list.HistoryWallpaperPresenter;

import com.rs.business.wallpaper.history.HistoryWallpaperFragment;

/**
 * 历史壁纸列表的 presenter(同 HistoryWallpaperPresenter)
 */
public class ImageListPresenter extends HistoryWallpaperPresenter {

    public ImageListPresenter(HistoryWallpaperFragment fragment) {
        super(fragment);
    }
}

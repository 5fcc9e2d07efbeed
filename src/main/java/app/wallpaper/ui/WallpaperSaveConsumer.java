package app.wallpaper.ui;

import app.util.AppUtils;

import com.rs.business.wallpaper.DyWallpaperFragment;

public class WallpaperSaveConsumer implements io.reactivex.functions.Consumer {
  public final DyWallpaperFragment fragment;

  public WallpaperSaveConsumer(DyWallpaperFragment fragment) {
    this.fragment = fragment;
  }

  // Receives the saved images once they have been written to the album.
  @Override
  public void accept(Object savedImages) throws Exception {
    // The argument is never read, so even a null or empty result notifies the fragment and shows
    // the toast.
    fragment.onImagesSaved();
    AppUtils.showShortToast("\u5df2\u4fdd\u5b58\u5230\u76f8\u518c");
  }
}

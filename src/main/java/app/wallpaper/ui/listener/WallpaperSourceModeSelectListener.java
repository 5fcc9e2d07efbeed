/*
 * Maps the popup position to an image source mode and runs a different flow for each mode. Mode 9
 * and any unlisted mode are stored immediately, mode 10 opens a tag popup and mode 13 opens the
 * image picker. Mode 12 queries collected albums on a background executor, then offers them in a
 * second popup. Each path that stores a mode then calls updateSourceText so the fragment's label
 * matches.
 */
package app.wallpaper.ui.listener;

import app.db.model.PickerConfig;
import app.util.AppUtils;
import com.lxj.xpopup.interfaces.OnSelectListener;
import app.popup.base.info.PopupCallback;

import com.lxj.xpopup.core.BasePopupView;
import com.rs.business.wallpaper.ui.SmartWpFragment;
import com.rs.business.wallpaper.ui.CategoryTagPopupView;
import app.core.foundation.storage.prefs.SpUtils;
import app.core.business.wallpaper.util.collection.ListUtils;
import base.app.feature.media.collect.store.AlbumCollectionManager;
import base.app.feature.media.collect.store.AlbumQueryTask;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.rs.bs.img.action.collect.CollectImageAlbum;
import common.core.data.remote.callback.ResultCallback;
import util.concurrent.ThreadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the chosen image source mode. Modes 10, 12 and 13 are stored once their tags, album or
 * pictures are chosen.
 */
public class WallpaperSourceModeSelectListener implements OnSelectListener {
    public final SmartWpFragment fragment;

    public WallpaperSourceModeSelectListener(SmartWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, String text) {
        final int imageSourceMode = SmartWpFragment.sourceModeValues[position];
        switch (imageSourceMode) {
            case 10:
                // The tag popup is built from the fragment's tags, so an empty list ends here with
                // a toast and no change.
                if (ListUtils.isEmpty(fragment.tags)) {
                    AppUtils.showShortToast("数据异常，请退出重进");
                    return;
                }
                PopupCallback popupCallback = new PopupCallback();
                BasePopupView popupView = new CategoryTagPopupView(fragment, fragment.getContext());
                // A fresh PopupCallback is attached before show().
                popupView.popupInfo = popupCallback;
                popupView.show();
                break;
            case 9:
                SpUtils.putInt("wallpaper_image_source_mode", imageSourceMode);
                // Choosing mode 9 also clears the stored tag list and drops the preload URL key.
                SpUtils.putObject("wallpaper_net_image_tag_list", null);
                SpUtils.remove("change_preload_url");
                fragment.updateSourceText();
                break;
            case 13:
                PickerConfig config = PickerConfig.getInstance();
                // reset() drops settings left on the shared config by earlier picks; cropping is
                // not set here, so it keeps whatever reset() leaves.
                config.reset();
                config.multiSelect = true;
                // Up to 100 pictures may be chosen.
                config.maxSelectCount = 100;
                PickerConfig.start(fragment.getContext(), fragment);
                break;
            case 12:
                // Mode 12 lists the collected albums of the app's own source (type 0) to choose one.
                ThreadManager.executor.execute(new AlbumQueryTask(AlbumCollectionManager.getInstance(), null, 0, new ResultCallback<List<CollectImageAlbum>>() {
                    @Override
                    public void onSuccess(List<CollectImageAlbum> data) {
                        // Only albums whose isHidden() returns true are kept; all others never
                        // reach the popup.
                        final List<CollectImageAlbum> albums = new ArrayList<>();
                        for (CollectImageAlbum album : data) {
                            if (album.isHidden()) {
                                albums.add(album);
                            }
                        }
                        // If no albums are left, a toast is shown and neither the album nor the
                        // mode is stored.
                        if (albums.isEmpty()) {
                            AppUtils.showShortToast("暂无收藏的图集");
                            return;
                        }
                        // titles is filled in the same order as albums, so the popup position
                        // indexes albums directly.
                        String[] titles = new String[albums.size()];
                        for (int i = 0; i < titles.length; i++) {
                            titles[i] = albums.get(i).getTitle();
                        }
                        // The popup lists the titles with no entry pre-checked (-1); choosing one
                        // runs the listener below with that index.
                        BottomListPopupView popupView = new BottomListPopupView(fragment.getContext(), 0, 0)
                                .setStringData(null, titles, null)
                                .setCheckedPosition(-1)
                                .setOnSelectListener(new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The album is saved before the mode, and the label is
                                        // updated after both.
                                        SpUtils.putObject("wallpaper_album", albums.get(position));
                                        SpUtils.putInt("wallpaper_image_source_mode", imageSourceMode);
                                        fragment.updateSourceText();
                                    }
                                });
                        // A new PopupInfo is assigned before show(), as popupInfo is in the other
                        // cases.
                        popupView.popupInfo = new PopupInfo();
                        popupView.show();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // On query failure only the error message is shown, and no setting
                        // changes.
                        AppUtils.showShortToast(errorMsg);
                    }
                }));
                break;
            default:
                // Unlisted modes are stored and shown at once.
                SpUtils.putInt("wallpaper_image_source_mode", imageSourceMode);
                fragment.updateSourceText();
                break;
        }

    }
}

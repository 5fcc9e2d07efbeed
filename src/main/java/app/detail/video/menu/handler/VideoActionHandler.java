/*
 * Dispatches menu actions by index: 1 opens the holder's action dialog, 5 toggles wallpaper sound
 * and updates the clicked entry's icon and label, 7 initializes the wallpaper API with the item's
 * context, and any other index does nothing. Only index 5 returns true.
 */
package app.detail.video.menu.handler;

import app.detail.video.menu.IconTextAction;
import app.core.feature.module.wallpaperapi.WallpaperApi;
import app.main.feature.data.utils.WallpaperUtils;
import app.common.res.ids.DrawableResources;
import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvanor.qs.detail.video.VideoDetailHolder;

public final class VideoActionHandler implements IconTextAction {
    public final VideoDetailHolder holder;

    public VideoActionHandler(VideoDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onAction(int index, ImageView iconView, TextView textView) {
        Intrinsics.checkNotNullParameter(iconView, "iconView");
        Intrinsics.checkNotNullParameter(textView, "textView");
        switch (index) {
            case 1:
                VideoDetailHolder.showActionDialog(this.holder);
                return false;
            case 5:
                // This is the inverse of the current setting, so passing it to setVoiceEnabled
                // flips sound: enabled becomes disabled and disabled becomes enabled.
                boolean muted = !WallpaperUtils.isSoundEnabled();
                WallpaperApi.instance.setVoiceEnabled(muted);
                // Re-reads the setting after the write, so the label shows the state actually
                // stored.
                if (!WallpaperUtils.isSoundEnabled()) {
                    iconView.setImageResource(DrawableResources.ic_sound_off);
                    textView.setText("设置壁纸无声");
                } else {
                    iconView.setImageResource(DrawableResources.ic_sound_on);
                    textView.setText("设置壁纸有声");
                }
                return true;
            case 7:
                WallpaperApi.instance.initialize(this.holder.itemView.getContext());
                return false;
            default:
                return false;
        }
    }
}

/*
 * Changes the wallpaper when the screen turns off, but only if the
 * wallpaper_lockscreen_change_enable preference is on. An active video wallpaper, roll-images live
 * wallpaper or balls live wallpaper cancels the change. Otherwise, when WallpaperUtils reports its
 * wallpaper service active, a ChangeWallpaperEvent is posted on the default EventBus. If it does
 * not, a new image is loaded through WallpaperUtils.loadWallpaperImage.
 */
package com.rs.business.impl;

import app.main.feature.data.utils.WallpaperUtils;
import app.core.common.net.api.ApiCallback;
import app.core.wallpaper.ui.event.ChangeWallpaperEvent;

import org.greenrobot.eventbus.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.rs.business.wallpaper.live.diy.BallsWallpaperService;
import com.rs.business.wallpaper.live.diy.RollImagesWallpaperService;
import shared.module.foundation.storage.prefs.PrefsUtil;

/**
 * 锁屏时更换壁纸
 */
public class LockscreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Every other action is ignored, so the receiver only acts on screen-off.
		if (!Intent.ACTION_SCREEN_OFF.equals(action)) {
			return;
		}
		boolean isEnable = PrefsUtil.getBooleanOrDefault("wallpaper_lockscreen_change_enable", false);
		if (!isEnable) {
			return;
		}
		if (WallpaperUtils.isVideoWallpaperActive(context)) {
			return;
		}

		if (WallpaperUtils.isWallpaperServiceActive(context, RollImagesWallpaperService.class) ||
				WallpaperUtils.isWallpaperServiceActive(context, BallsWallpaperService.class)) {
			return; // 播放动态壁纸时不生效
		}
		if (WallpaperUtils.isWallpaperServiceActive(context)) {
			EventBus.getDefault().post(new ChangeWallpaperEvent());
		} else {
			WallpaperUtils.loadWallpaperImage(context, false, new ApiCallback<Bitmap>() {
				@Override
				public void onSuccess(Bitmap data) {
					Bitmap bitmap = (Bitmap) data;
				}

				@Override
				public void onFailure(int errorCode, String message) {

				}
			});
		}
	}
}

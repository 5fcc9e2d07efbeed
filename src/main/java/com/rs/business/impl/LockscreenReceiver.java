package com.rs.business.impl;

import shared.module.business.image.query.ImageInfoQueryTask;
import shared.module.business.image.callback.ImageCallback;
import shared.module.foundation.storage.prefs.PrefsUtil;
import shared.module.business.wallpaper.action.LockscreenChangeEvent;

import messaging.event.bus.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.rs.business.wallpaper.live.diy.BallsWallpaperService;
import com.rs.business.wallpaper.live.diy.RollImagesWallpaperService;

/**
 * 锁屏时更换壁纸
 */
public class LockscreenReceiver extends BroadcastReceiver {

	/**
	 * Only a screen-off broadcast acts here. Every other action returns at once.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (!Intent.ACTION_SCREEN_OFF.equals(action)) {
			return;
		}
		// The lock-screen change is off unless the preference has been set to true.
		boolean isEnable = PrefsUtil.getBooleanOrDefault("wallpaper_lockscreen_change_enable", false);
		if (!isEnable) {
			return;
		}
		if (ImageInfoQueryTask.isLiveWallpaperActive(context)) {
			return;
		}

		if (ImageInfoQueryTask.isServiceRunning(context, RollImagesWallpaperService.class) ||
				ImageInfoQueryTask.isServiceRunning(context, BallsWallpaperService.class)) {
			return; // 播放动态壁纸时不生效
		}
		// With auto change on, the change is handed to LockscreenChangeEvent subscribers instead
		// of loading an image here.
		if (ImageInfoQueryTask.isAutoChangeEnabled(context)) {
			EventBus.getDefault().post(new LockscreenChangeEvent());
		} else {
			ImageInfoQueryTask.loadWallpaperImage(context, false, new ImageCallback() {
				@Override
				public void onSuccess(Object data) {
					Bitmap bitmap = (Bitmap) data;
				}

				@Override
				public void onFailure(int errorCode, String message) {

				}
			});
		}
	}
}

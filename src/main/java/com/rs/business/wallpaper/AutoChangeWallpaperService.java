/*
 * Runs as a foreground service that keeps a notification with a change button. It calls
 * refreshWallpaper from that button and from a repeating timer, and registers LockscreenReceiver
 * for screen-off. The static start and stop methods decide from the notification, auto update and
 * lock-screen preferences whether the service should run. onCreate creates the channel, posts the
 * foreground notification, registers both receivers and schedules the timer, and onDestroy undoes
 * the registrations and the timer. refreshWallpaper loads an image through WallpaperUtils,
 * rebuilds the notification from the blurred current wallpaper on success and retries on failure.
 */
package com.rs.business.wallpaper;

import shared.module.business.wallpaper.R;
import app.wallpaper.ui.WallpaperPageType;
import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;
import app.main.feature.data.utils.WallpaperUtils;
import app.core.common.net.api.ApiCallback;
import app.util.AppUtils;
import app.permission.PermissionHelper;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.rs.business.impl.LockscreenReceiver;

import java.util.Timer;
import java.util.TimerTask;
import shared.module.foundation.storage.prefs.PrefsUtil;

/**
 * Package:com.rs.business.wallpaper
 * <p>
 * 定时更换壁纸服务
 */
public class AutoChangeWallpaperService extends Service {

	/**
	 * Shared by the refreshWallpaper callbacks and reset to 0 on success. From 0, two failures
	 * raise it to 1 and then 2, each followed by a new attempt. A third failure shows the message
	 * and resets it, so one run makes at most three attempts.
	 */
	public int retryCount = 0;
	/**
	 * Handles the two actions; the notification sends "click_change" from its button, and a tap
	 * opens the page itself. The strings must match createPendingIntent callers and the filter in
	 * onCreate.
	 */
	public final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Checked first because a switch on a null String throws NullPointerException; actions
			// other than the two cases do nothing.
			if (intent.getAction() == null) {
				return;
			}
			switch (intent.getAction()) {
				case "click_change":
					refreshWallpaper();
					break;
				case "notification_click":
					WallpaperContentActivity.launch(context, WallpaperPageType.SMART_WALLPAPER_PAGE, context.getString(R.string.wp_auto_change_wallpaper), WallpaperContentActivity.class);
					break;
			}
		}
	};

	/**
	 * needUpdate=true starts the service even with all modes off (notification, auto update,
	 * lock-screen change), but then through startService. Start failures are caught and only logged.
	 */
	public static void start(Context context, boolean needUpdate) {
		try {
			boolean isSmartEnable = WallpaperUtils.isShowNotification() || WallpaperUtils.isAutoUpdateEnabled()
					|| PrefsUtil.getBooleanOrDefault("wallpaper_lockscreen_change_enable", false);
			// Example: needUpdate false with all three modes off returns without starting
			// anything.
			if (!needUpdate && !isSmartEnable) {
				return;
			}
			Intent intent = new Intent(context, AutoChangeWallpaperService.class);
			intent.putExtra("need_update", needUpdate);
			// A foreground start is used only when a mode is on; a start for needUpdate alone uses
			// startService, which Android 8+ rejects with IllegalStateException from the
			// background, caught below.
			if (isSmartEnable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(intent);
			} else {
				context.startService(intent);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public final void createNotificationChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String name = "壁纸管家";
			String description = "通知栏显现壁纸管家组件";
			int importance = NotificationManager.IMPORTANCE_MAX;
			// The id 壁纸管家 is the one the builder in buildNotification uses; IMPORTANCE_MAX with
			// public lockscreen visibility lets the notification show in full on the lock screen.
			NotificationChannel channel = new NotificationChannel(name, name, importance);
			channel.setDescription(description);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			try {
				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.createNotificationChannel(channel);
				// Also deletes channels with the ids wallpaper_auto_change_service and
				// WallpaperTimeChangeService; any failure here is logged and skipped.
				notificationManager.deleteNotificationChannel("wallpaper_auto_change_service");
				notificationManager.deleteNotificationChannel("WallpaperTimeChangeService");
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With storage read permission the notification shows the blurred current wallpaper. Without
	 * it, without a wallpaper drawable, or when blurring gives null, it shows the logo.
	 */
	public final Notification buildNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "壁纸管家");
		builder.setAutoCancel(false)
				.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setSmallIcon(R.drawable.wp_ic_logo_qs);
		RemoteViews collapsedView = new RemoteViews(AppUtils.getPackageName(), R.layout.wp_notification_change_wallpaper);

		boolean isReadEnable = PermissionHelper.getInstance().hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		Bitmap bitmap = null;

		if (isReadEnable) {
			WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
			BitmapDrawable wallpaper = (BitmapDrawable) wallpaperManager.getDrawable();
			// getDrawable is null when there is no wallpaper and no system default to read
			if (wallpaper != null) {
				Bitmap srcBitmap = wallpaper.getBitmap();
				bitmap = WallpaperHelper.blurBitmap(null, srcBitmap);
			}
		}
		if (bitmap != null) {
			collapsedView.setImageViewBitmap(R.id.imageView, bitmap);
		} else {
			collapsedView.setImageViewResource(R.id.imageView, R.drawable.wp_ic_logo_qs);
		}

		collapsedView.setOnClickPendingIntent(R.id.changeButton, createPendingIntent("click_change"));
		// A tap opens the page itself: from Android 12 a broadcast sent by a notification tap may
		// not start an activity.
		Intent pageIntent = new Intent(this, WallpaperContentActivity.class)
				.putExtra("function_type", WallpaperPageType.SMART_WALLPAPER_PAGE)
				.putExtra("activity_title", getString(R.string.wp_auto_change_wallpaper))
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_IMMUTABLE only exists from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
		int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
		Notification notification = builder.setContent(collapsedView)
				.setContentIntent(PendingIntent.getActivity(this, 1, pageIntent, flags))
				.build();
		// FLAG_NO_CLEAR keeps the notification when the user clears all notifications.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		return notification;
	}

	public final PendingIntent createPendingIntent(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		// Setting the package keeps the broadcast inside this app, which lets the not-exported
		// changeReceiver receive it.
		intent.setPackage(AppUtils.getPackageName());
		int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
		// Every action uses request code 1. They stay distinct PendingIntents because their actions
		// differ.
		return PendingIntent.getBroadcast(AppUtils.appContext, 1, intent, flags);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public Timer timer = null;
	// 屏幕关闭时换壁纸(SCREEN_OFF 只能动态注册)
	public final LockscreenReceiver lockscreenReceiver = new LockscreenReceiver();

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			createNotificationChannel();
			// Notification id 28 is shared with onStartCommand and refreshWallpaper, so each call
			// replaces the same notification; calling startForeground here meets the
			// startForegroundService requirement.
			startForeground(28, buildNotification());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("click_change");
		intentFilter.addAction("notification_click");
		// Not exported, so only broadcasts from this app, such as those from createPendingIntent,
		// reach changeReceiver.
		ContextCompat.registerReceiver(this, changeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		registerReceiver(lockscreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

		if (timer != null)
			return;
		timer = new Timer();

		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Checked on each tick, so turning auto update off stops changes while the timer
				// keeps running.
				if (!WallpaperUtils.isAutoUpdateEnabled())
					return;
				long now = System.currentTimeMillis();
				long last = PrefsUtil.getLong("update_wallpaper_last_time");
				long interval = WallpaperUtils.getAutoUpdateTime();
				// Example: with a one-hour interval and ticks every 60 s, storing now minus 1 s
				// means a tick about an hour later sees roughly 3,601,000 ms, so small timer drift
				// does not push the change to the following tick.
				if (now - last >= interval) {
					refreshWallpaper();
					long latest = now - 1000; // sub 1S
					PrefsUtil.putLong("update_wallpaper_last_time", latest);
				}
			}
		};
		// First tick runs immediately, then every 60,000 ms on the Timer's own thread, so
		// refreshWallpaper is also called off the main thread.
		timer.schedule(task, 0, 60000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(changeReceiver);
		unregisterReceiver(lockscreenReceiver);
		timer.cancel();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent can be null when the system restarts the service, since super.onStartCommand
		// returns START_STICKY; need_update comes from start(context, true).
		if (intent != null && intent.getBooleanExtra("need_update", false)) {
			refreshWallpaper();
		}
		try {
			// Rebuilt on every start command, so the notification picks up the current wallpaper
			// each time.
			createNotificationChannel();
			Notification notification = buildNotification();
			startForeground(28, notification);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * With auto change on, the service stops unconditionally. Otherwise it stops only when the
	 * smart, live and lock-screen modes are all off.
	 */
	public static void stop(Context context) {
		// Both stopService calls may run; stopping a service that is not running has no effect.
		if (WallpaperUtils.isWallpaperServiceActive(context)) {
			Intent intent = new Intent(context, AutoChangeWallpaperService.class);
			context.stopService(intent);
		}
		if (WallpaperUtils.isAutoUpdateEnabled() || WallpaperUtils.isShowNotification()
				|| PrefsUtil.getBooleanOrDefault("wallpaper_lockscreen_change_enable", false)) {
			return;
		}
		Intent intent = new Intent(context, AutoChangeWallpaperService.class);
		context.stopService(intent);
	}

	public void refreshWallpaper() {
		WallpaperUtils.loadWallpaperImage(this, false, new ApiCallback() {
			@Override
			public void onSuccess(Object data) {
				Bitmap bitmap = (Bitmap) data;
				retryCount = 0;
				try {
					// Only the notification and auto update modes refresh the notification;
					// lock-screen change on its own does not.
					if (WallpaperUtils.isShowNotification() || WallpaperUtils.isAutoUpdateEnabled()) {
						Notification notification = buildNotification();
						NotificationManagerCompat.from(AutoChangeWallpaperService.this).notify(28, notification);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				if (retryCount >= 2) {
					AppUtils.showShortToast(message);
					retryCount = 0;
				} else {
					retryCount++;
					refreshWallpaper();
				}
			}
		});
	}
}

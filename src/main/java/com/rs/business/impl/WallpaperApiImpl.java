/*
 * Implements WallpaperApi mostly by delegating to WallpaperContentActivity, HydrogenActivity,
 * AutoChangeWallpaperService, WallpaperUtils, WallpaperHelper and PrefsUtil. addDesktopShortcut
 * first asks appExistOnLauncher, which reads the default launcher's favorites through its content
 * provider. Only if no matching shortcut is found does it show a confirm dialog whose listeners
 * either request a pinned shortcut or open the shortcut settings. The three live-wallpaper
 * starters share one rule: a null fragment is ignored, and the service starts directly when
 * MiuiUtil.isMiuiVersionSupported is false or the service is already active. Otherwise a
 * permission dialog gets an action carrying the same arguments.
 */
package com.rs.business.impl;

import shared.module.business.wallpaper.R;
import app.wallpaper.ui.WallpaperPageType;
import shared.module.business.wallpaper.action.StartAutoChangeProAction;
import shared.module.business.wallpaper.action.StartBallsWallpaperAction;
import shared.module.business.wallpaper.action.StartRollImagesWallpaperAction;
import app.core.feature.module.wallpaperapi.WallpaperApi;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;
import app.main.feature.data.utils.WallpaperUtils;
import app.util.AppUtils;
import app.util.MiuiUtil;
import app.widget.popup.dialog.DialogHelper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;

import com.rs.business.wallpaper.AutoChangeWallpaperService;
import com.rs.business.wallpaper.SmartWpShortcutActivity;
import com.rs.business.wallpaper.WallpaperContentActivity;
import com.rs.business.wallpaper.hydrogen.HydrogenActivity;
import com.rs.business.wallpaper.live.AutoChangeProWallpaperService;
import com.rs.business.wallpaper.live.diy.BallsWallpaperService;
import com.rs.business.wallpaper.live.diy.RollImagesWallpaperService;
import com.rs.foundation.servicemanager.ServiceKeep;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import shared.module.foundation.storage.prefs.PrefsUtil;

/**
 * 壁纸模块接口实现
 */
@ServiceKeep
public class WallpaperApiImpl implements WallpaperApi {
	@Override
	public void initialize(Context context) {
		WallpaperContentActivity.launch(context, WallpaperPageType.SMART_VIDEO_WALLPAPER_PAGE, context.getString(R.string.wp_auto_change_wallpaper), WallpaperContentActivity.class);
	}

	@Override
	public void addDesktopShortcut(Context ctx) {
		// True only when the launcher's favorites already hold a row titled 换壁纸, in which case
		// just a toast is shown and no dialog.
		boolean has = appExistOnLauncher(ctx);
		if (has) {
			AppUtils.showShortToast("已存在");
		} else {
			DialogHelper.showConfirmDialog(ctx, "一键换壁纸", "该功能需要您授予桌面快捷方式权限", "我已授权", "前往设置", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int iconId = R.drawable.wp_ic_change;
					Context context = ctx;
					// A fixed id, so repeated requests name the same shortcut; its label 换壁纸 is
					// the title appExistOnLauncher searches for.
					String shortcutId = "智能壁纸";//桌面图标快捷方式id
					// The delayed toast after this block runs whether or not the launcher supports
					// pinning.
					if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
						Intent shortcutInfoIntent = new Intent(context, SmartWpShortcutActivity.class);//点击图标后打开指定的activity
						shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
						shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						ShortcutInfoCompat pinShortcutInfo = new ShortcutInfoCompat.Builder(context, shortcutId)
								.setShortLabel("换壁纸")
								.setLongLabel("换壁纸")
								.setIcon(IconCompat.createWithResource(context, iconId))
								.setIntent(shortcutInfoIntent)
								.build();
						Intent shortcutCallbackIntent = ShortcutManagerCompat.createShortcutResultIntent(context, pinShortcutInfo);
						// The callback broadcast is sent only if the launcher pins the shortcut;
						// request code 0 with FLAG_UPDATE_CURRENT makes a later request reuse the
						// same PendingIntent and replace its extras.
						PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, shortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
						ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, successCallback.getIntentSender());
					}
					// Shown 500 ms after the click, without waiting for the pin result or the
					// user's answer in the launcher prompt.
					AppUtils.getMainHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							AppUtils.showShortToast("已添加到桌面快捷方式");
						}
					}, 500);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WallpaperHelper.openShortcutSettings(ctx);
				}
			});
		}
	}

	/**
	 * Finds the launcher's settings provider and looks up the shortcut by title. Returns false
	 * when no home activity resolves, no provider of the home package has a matching read
	 * permission, or the query throws (for example without that permission) or yields no row.
	 */
	private boolean appExistOnLauncher(Context context) {
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(homeIntent, 0);

		String auth = null;
		if (resolveInfo != null) {
			List<ProviderInfo> infos = context.getPackageManager().queryContentProviders(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.applicationInfo.uid, PackageManager.GET_PROVIDERS);

			for (int i = 0; i < infos.size(); i++) {
				ProviderInfo providerInfo = infos.get(i);
				// Pattern.matches must cover the whole string, case-sensitively:
				// com.android.launcher3.permission.READ_SETTINGS matches, with the two .* taking
				// com.android. and 3.permission.; the first matching provider's authority is used.
				if (providerInfo.readPermission != null && Pattern.matches(".*launcher.*READ_SETTINGS", providerInfo.readPermission)) {
					auth = providerInfo.authority;
					break;
				}
			}
		}
		boolean result = false;
		if (auth != null) {
			String url = "content://" + auth + "/favorites?notify=true";
			Cursor cursor = null;
			try {
				String name = "换壁纸";
				// Selects favorites rows whose title equals 换壁纸; a single row is enough for true.
				cursor = context.getContentResolver().query(Uri.parse(url), null,
						" title= ? ", new String[]{name}, null);
				if (cursor != null && cursor.moveToNext()) {
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return result;
	}

	@Override
	public void start(Context context) {
		// With needUpdate false, the service starts only if notification, auto update or
		// lock-screen change is enabled.
		AutoChangeWallpaperService.start(context, false);
	}

	@Override
	public void clearCache(Context context) {
		WallpaperContentActivity.launch(context, WallpaperPageType.SMART_WALLPAPER_PAGE, context.getString(R.string.wp_auto_change_wallpaper), WallpaperContentActivity.class);
	}

	@Override
	public void openHydrogen(Context context, String key) {
		HydrogenActivity.launch(context, key);
	}

	@Override
	public void setVoiceEnabled(boolean isEnable) {
		PrefsUtil.putBoolean("live_wallpaper_voice_enable", isEnable);
	}

	@Override
	public boolean hasDesktopShortcut() {
		return WallpaperHelper.isShortcutCreated();
	}

	@Override
	public boolean requestPermission(Activity activity, ImageInfo mediaItem, int requestCode) {
		// Wraps the single item in a one-element list so both request methods go through
		// startVideoWallpaper and return its result.
		List<ImageInfo> list = new ArrayList<>();
		list.add(mediaItem);
		return WallpaperUtils.startVideoWallpaper(activity, list, requestCode);
	}

	@Override
	public boolean requestPermissions(Activity activity, List<ImageInfo> list, int requestCode) {
		return WallpaperUtils.startVideoWallpaper(activity, list, requestCode);
	}

	@Override
	public void startBallsWallpaper(Fragment fragment,String folder, List<String> imagePaths, int requestCode) {
		if (fragment == null) {
			return;
		}
		// Starts directly when MiuiUtil.isMiuiVersionSupported is false or the balls service is
		// already active; otherwise the permission dialog gets a StartBallsWallpaperAction holding
		// the same folder, paths, fragment and request code.
		if (!MiuiUtil.isMiuiVersionSupported() || WallpaperUtils.isWallpaperServiceActive(fragment.getContext(), BallsWallpaperService.class)) {
			// The images are saved before the wallpaper service is started.
			WallpaperUtils.saveBallImages(folder, imagePaths);
			WallpaperUtils.startWallpaperService(fragment, BallsWallpaperService.class, requestCode);
		} else {
			Activity activity = fragment.getActivity();
			WallpaperUtils.showPermissionDialog(activity, new StartBallsWallpaperAction(folder, imagePaths, fragment, requestCode));
		}
	}

	@Override
	public void startRollImagesWallpaper(Fragment fragment, List<String> imagePaths, int requestCode) {
		if (fragment == null) {
			return;
		}

		// Same rule as startBallsWallpaper, for RollImagesWallpaperService; here the images are
		// saved without a folder.
		if (!MiuiUtil.isMiuiVersionSupported() || WallpaperUtils.isWallpaperServiceActive(fragment.getContext(), RollImagesWallpaperService.class)) {
			WallpaperUtils.saveRollImages(imagePaths);
			WallpaperUtils.startWallpaperService(fragment, RollImagesWallpaperService.class, requestCode);
		} else {
			Activity activity = fragment.getActivity();
			WallpaperUtils.showPermissionDialog(activity, new StartRollImagesWallpaperAction(imagePaths, fragment, requestCode));
		}
	}

	@Override
	public void startAutoChangePro(Fragment fragment, int requestCode) {
		if (fragment == null) {
			return;
		}

		// Same rule again, but no images are saved for AutoChangeProWallpaperService.
		if (!MiuiUtil.isMiuiVersionSupported() || WallpaperUtils.isWallpaperServiceActive(fragment.getContext(), AutoChangeProWallpaperService.class)) {
			WallpaperUtils.startWallpaperService(fragment, AutoChangeProWallpaperService.class, requestCode);
		} else {
			Activity activity = fragment.getActivity();
			WallpaperUtils.showPermissionDialog(activity, new StartAutoChangeProAction(fragment, requestCode));
		}
	}
}

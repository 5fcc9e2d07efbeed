/*
 * Picks and applies wallpapers, and manages the settings behind static, video and live wallpapers.
 * loadWallpaperImage reads the image source mode from preferences and routes to favorites, an
 * album feed, user-picked files or the network image search. Each successful path ends in
 * loadLocalImage, which decodes a screen-sized bitmap into a WallpaperSetTask that reports to the
 * caller's ApiCallback; images chosen from a list are also recorded through saveHistoryImage.
 * Network loading keeps one image ahead in the change_preload_url preference, so the next change
 * can apply it without a request. The video-wallpaper methods persist the playlist before
 * launching the system live-wallpaper picker, and the remaining helpers read or write preference
 * keys shared with the wallpaper services.
 */
package app.main.feature.data.utils;

import app.widget.popup.dialog.DialogHelper;
import app.image.loader.ImageLoader;
import app.download.task.DownloadCallback;
import app.download.task.TaskQueue;
import app.download.task.DownloadTask;
import app.download.task.DownloadManager;
import app.permission.PermissionRequester;
import app.permission.PermissionHelper;
import app.base.common.data.prefs.SpHelper;
import app.base.util.io.file.ops.FileUtils;
import app.util.ActivityTracker;
import app.util.AppUtils;
import app.util.MiuiUtil;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.LocalAlbum;
import app.main.feature.data.model.bean.PreloadWallpaperImage;
import app.core.common.net.api.model.VideoDetail;
import app.wallpaper.ui.WallpaperSetTask;
import app.main.feature.ui.dialog.MuteModeClickListener;
import app.main.feature.ui.dialog.OpenPermissionClickListener;
import app.main.feature.ui.dialog.PermissionGrantedClickListener;
import app.main.feature.ui.dialog.SoundModeClickListener;
import app.main.feature.ui.dialog.VideoWallpaperPermissionListener;
import app.wallpaper.ui.listener.WallpaperTagBean;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.main.base.util.media.helper.Utils;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.rs.business.wallpaper.api.bean.HistoryWallpaperImage;
import com.rs.business.wallpaper.live.AutoChangeProWallpaperService;
import com.rs.business.wallpaper.video.service.VideoWallpaperService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import app.core.foundation.storage.prefs.SpUtils;
import media.app.core.storage.db.orm.DbHelper;
import app.core.common.lib.tools.general.CommonUtils;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.shared.feed.util.FeedHelper;
import app.base.common.data.json.JsonHelper;
import base.app.feature.media.collect.store.CollectImageManager;
import util.concurrent.ThreadManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class WallpaperUtils {

	/**
	 * Dispatches on getImageSourceMode(): 11, 12 and 13 are handled explicitly, and any other
	 * value, including the default 10, uses the network search. The result or error reaches
	 * imageListener asynchronously, except in the case described below for mode 13.
	 */
	public static void loadWallpaperImage(final Context context, final boolean showTipText, final ApiCallback<Bitmap> imageListener){
		int wallPaperImageSource = getImageSourceMode();
		// The orientation test compares the smaller screen side to 1.3 times the height. For 1080
		// by 2400 it gives 1080 >= 3120, which is false, so the query is not treated as landscape.
		if (wallPaperImageSource == 11) {
			// 收藏的图片: 取与屏幕同方向的收藏, 随机一张
			boolean landscape = AppUtils.getMinScreenSize(context) >= AppUtils.getScreenHeight(context) * 1.3f;
			// The query runs on ThreadManager.executor. ImageListCallback then picks one result at
			// random, so the chosen favorite differs between calls.
			ThreadManager.executor.execute(new app.main.feature.image.collect.data.ImageInfoQueryTask(CollectImageManager.getInstance(), null, landscape, 0, new ImageListCallback(context, showTipText, imageListener)));
		} else if (wallPaperImageSource == 12) {
			// 相册图片
			final LocalAlbum albumInfo = SpHelper.getObject("wallpaper_album", LocalAlbum.class);
			// An album must have been saved under wallpaper_album first. Without one, the caller
			// gets error -1 and no request is made.
			if (albumInfo == null) {
				imageListener.onFailure(-1, "请选择图集");
				return;
			}
			Map<String, String> queryParams = new HashMap<>();
			queryParams.put("album_id", albumInfo.getSubtitle());
			queryParams.put("offset", "0");
			// Only the first page of up to 36 album items is fetched. The random pick in
			// ImageListCallback is therefore limited to those items.
			queryParams.put("num", "36");
			ApiClient.getObject(ApiConfig.buildUrl("/album/feed/v1/detail"), queryParams, JsonObject.class, new ApiCallback<JsonObject>() {
				@Override
				public void onSuccess(JsonObject data) {
					new ImageListCallback(context, showTipText, imageListener).onSuccess(FeedHelper.toImageData(FeedHelper.parseItems(data)));
				}

				@Override
				public void onFailure(int errorCode, String errorMsg) {
					imageListener.onFailure(errorCode, errorMsg);
				}
			});
		} else if (wallPaperImageSource == 13) {
			// 选择图片
			List<String> localImagePaths = SpUtils.getList("wp_local_image_files", String.class);
			// With no stored paths, only a toast is shown and imageListener receives no callback.
			if (CommonUtils.isEmpty(localImagePaths)) {
				AppUtils.showToast("数据异常");
			} else {
				int index = AppUtils.randomInt(localImagePaths.size());
				loadLocalImage(context, localImagePaths.get(index), showTipText, imageListener);
			}
		} else {
			long time = System.currentTimeMillis();

			boolean isChangePreloadUrl = SpUtils.getBoolean("change_preload_url");

			// When a preloaded image from the previous network fetch is stored, it is applied at
			// once. Only one new image is then requested, to refill the preload slot.
			if (isChangePreloadUrl){
				PreloadWallpaperImage imageUrl = SpUtils.getObject("change_preload_url", PreloadWallpaperImage.class);
				if (imageUrl != null){
					loadLocalImage(context, imageUrl.url,showTipText, imageListener);
					saveHistoryImage(imageUrl);
					// The preload entry is removed before the refill request. A later call
					// therefore cannot reuse the same image, and the refill writes a fresh entry.
					SpUtils.remove("change_preload_url");
					final int height = AppUtils.getScreenHeight(context);
					final int width  = AppUtils.getMinScreenSize(context);
					Map<String, String> queryParams = new HashMap<>();
					queryParams.put("num", String.valueOf(1));
					// The dimension value is 0 when the min side is at least 1.3 times the height,
					// and 1 otherwise. The same test appears in every network branch.
					queryParams.put("dimension", (width >= height * 1.3f) ? "0" : "1");
					// 加载搜索关键词
					List<WallpaperTagBean> customTags = getNetImageTags();
					String netImageTag = "";
					if (!CommonUtils.isEmpty(customTags)) {
						int index = AppUtils.randomInt(customTags.size());
						netImageTag = customTags.get(index).tag;
					}
					if (!TextUtils.isEmpty(netImageTag)) {
						queryParams.put("tag", netImageTag);
					}
					// setFirst is false because the wallpaper was already applied from the
					// preload. The response only feeds change_preload_url, and a request failure
					// is not reported.
					queryNetImages(context, queryParams, false, showTipText, imageListener);
				} else {
					final int height = AppUtils.getScreenHeight(context);
					final int width  = AppUtils.getMinScreenSize(context);
					Map<String, String> queryParams = new HashMap<>();
					// Two images are requested when nothing is preloaded: the first is applied and
					// the second is kept for the next change.
					queryParams.put("num", String.valueOf(2));
					queryParams.put("dimension", (width >= height * 1.3f) ? "0" : "1");
					// 加载搜索关键词
					List<WallpaperTagBean> customTags = getNetImageTags();
					String netImageTag = "";
					if (!CommonUtils.isEmpty(customTags)) {
						int index = AppUtils.randomInt(customTags.size());
						netImageTag = customTags.get(index).tag;
					}
					if (!TextUtils.isEmpty(netImageTag)) {
						queryParams.put("tag", netImageTag);
					}
					queryNetImages(context, queryParams, true, showTipText, imageListener);
				}
			} else {
				final int height = AppUtils.getScreenHeight(context);
				final int width  = AppUtils.getMinScreenSize(context);
				Map<String, String> queryParams = new HashMap<>();
				queryParams.put("num", String.valueOf(2));
				queryParams.put("dimension", (width >= height * 1.3f) ? "0" : "1");
				// 加载搜索关键词
				List<WallpaperTagBean> customTags = getNetImageTags();
				String netImageTag = "";
				if (!CommonUtils.isEmpty(customTags)) {
					int index = AppUtils.randomInt(customTags.size());
					netImageTag = customTags.get(index).tag;
				}
				if (!TextUtils.isEmpty(netImageTag)) {
					queryParams.put("tag", netImageTag);
				}
				queryNetImages(context, queryParams, true, showTipText, imageListener);
			}
		}
	}

	/**
	 * 按 num/dimension/tag 请求网络壁纸(图片搜索接口 /image/search/v3/list)。setFirst 时第一张设为壁纸，
	 * 其后的一张预加载为下一张(change_preload_url)
	 */
	public static void queryNetImages(final Context context, Map<String, String> queryParams, final boolean setFirst, final boolean showTipText, final ApiCallback<Bitmap> imageListener) {
		// Failures are forwarded only when setFirst is true. In preload-only mode, the caller has
		// already been served.
		ApiClient.getObject(ApiConfig.buildUrl("/image/search/v3/list"), queryParams, JsonArray.class, new ApiCallback<JsonArray>() {
			@Override
			public void onSuccess(JsonArray data) {
				List<VideoDetail> images = FeedHelper.toImageData(FeedHelper.parseArray(data));
				if (setFirst) {
					// The sublist holds at most one element, so ImageListCallback's random pick
					// always takes index 0. On an empty response it reports "暂无壁纸".
					new ImageListCallback(context, showTipText, imageListener).onSuccess(images.subList(0, Math.min(1, images.size())));
				}
				// The image to preload is index 1 after one was applied, or index 0 otherwise.
				// With a single result and setFirst true, nothing is preloaded.
				int next = setFirst ? 1 : 0;
				if (images.size() > next) {
					// The VideoDetail is converted to PreloadWallpaperImage by a JSON round trip,
					// so the fields are copied by name. The url field is then set to the large URL
					// that loadLocalImage will later fetch.
					PreloadWallpaperImage preload = JsonHelper.fromJson(JsonHelper.toJson(images.get(next)), PreloadWallpaperImage.class);
					preload.url = images.get(next).getLargeUrl();
					// The image is warmed in the image loader cache before it is stored. This lets
					// the next change apply it without a download.
					ImageLoader.with(context).load(preload.url).request().preload();
					SpUtils.put("change_preload_url", preload);
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				if (setFirst) {
					imageListener.onFailure(errorCode, errorMsg);
				}
			}
		});
	}

	/**
	 * 从图片列表里随机取一张设为壁纸，并记入历史壁纸
	 */
	public static class ImageListCallback implements ApiCallback<List<? extends VideoDetail>> {
		public final Context context;
		public final boolean showTipText;
		public final ApiCallback<Bitmap> imageListener;

		public ImageListCallback(Context context, boolean showTipText, ApiCallback<Bitmap> imageListener) {
			this.context = context;
			this.showTipText = showTipText;
			this.imageListener = imageListener;
		}

		@Override
		public void onSuccess(List<? extends VideoDetail> images) {
			// Both null and empty lists report error -1, so the caller always gets a callback.
			if (CommonUtils.isEmpty(images)) {
				imageListener.onFailure(-1, "暂无壁纸");
				return;
			}
			// The pick is uniform over all entries, for example an index from 0 to 35 for a full
			// album page.
			VideoDetail image = images.get(AppUtils.randomInt(images.size()));
			loadLocalImage(context, image.getLargeUrl(), showTipText, imageListener);
			saveHistoryImage(image);
		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {
			imageListener.onFailure(errorCode, errorMsg);
		}
	}

	public static void loadLocalImage(final Context context, String imagePath, boolean showTipText, final ApiCallback<Bitmap> imageListener) {
		long time = System.currentTimeMillis();
		int height = AppUtils.getScreenHeight(null);
		int width = AppUtils.getMinScreenSize(null);
		// Decoding is sized from the screen dimensions. WallpaperSetTask receives the start time,
		// path and listener, and reports the outcome to the caller.
		ImageLoader.with(context).asBitmap().load(imagePath).override(height,width).into(new WallpaperSetTask(time, showTipText, imageListener, context, imagePath));
	}

	/**
	 * Returns false for an empty list. Otherwise it returns whether the video wallpaper service
	 * was already active, in which case only the stored items were updated and no picker is
	 * launched here.
	 */
	public static boolean startVideoWallpaperWithSound(final Activity context, final List<ImageInfo> videoImageItems, final boolean changeSmallImage, int position) {
		if (CommonUtils.isEmpty(videoImageItems)) {
			return false;
		} else {
			// 视频壁纸服务已在运行时只更新数据
			final boolean alreadyWallpaperService = isVideoWallpaperActive(context) && !MiuiUtil.isMiui() && !Build.BRAND.toLowerCase(Locale.ROOT).contains("vivo");
			// Service reuse is skipped on MIUI and on vivo-branded devices, even when the service
			// is active. Those devices always go through the dialog or picker path.
			if (alreadyWallpaperService) {
				saveVideoItems(changeSmallImage, videoImageItems);
			}
			// Until sound has been enabled, the user is asked to choose a mode. Each dialog
			// listener receives all the arguments so it can continue the same flow.
			if (!SpUtils.getBoolean("live_wallpaper_voice_enable")) {
				DialogHelper.showConfirmDialog(context, "视频壁纸有声播放", "打开后壁纸将有声播放，您也可以在\"我的\"-\"应用设置\"中修改", "无声模式", "有声模式",
						new MuteModeClickListener(alreadyWallpaperService, context, videoImageItems, changeSmallImage, position),
						new SoundModeClickListener(alreadyWallpaperService, context, videoImageItems, changeSmallImage, position));
			} else if (!alreadyWallpaperService) {
				// With sound already enabled and no running service, the picker is started
				// directly. When the service is running, the earlier save was enough.
				startVideoWallpaper(context, videoImageItems, changeSmallImage, position);
			}
			return alreadyWallpaperService;
		}
	}

	/**
	 * Always returns false. Callers can learn whether the service was reused only through
	 * startVideoWallpaperWithSound.
	 */
	public static boolean startVideoWallpaper(final Activity context, final List<ImageInfo> videoImageItems, boolean changeSmallImage, int position) {
		// On supported MIUI versions, a permission dialog comes first when the service is not yet
		// active. The listener is given everything it needs to save the items and launch later.
		if (MiuiUtil.isMiuiVersionSupported() && !isVideoWallpaperActive(context)) {
			showPermissionDialog(context, new VideoWallpaperPermissionListener(changeSmallImage, videoImageItems, context, position));
		} else {
			// Items are saved before the picker opens, so the service can read the playlist from
			// preferences when it starts.
			saveVideoItems(changeSmallImage, videoImageItems);
			startWallpaperService(context, VideoWallpaperService.class, position);
		}
		return false;
	}

	public static void startWallpaperService(@NonNull Activity context, Class<?> wallpaperService, int requestCode) {
		try {
			Intent intent = new Intent();
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context.getPackageName(), wallpaperService.getCanonicalName()));
			// requestCode comes from the caller, and startVideoWallpaper passes the list position.
			// The result therefore reaches onActivityResult with that value.
			context.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			try {
				// This fallback opens the generic live-wallpaper chooser. It is started without a
				// result and with NEW_TASK, and if it also fails, a toast is shown.
				context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} catch (ActivityNotFoundException e2) {
				AppUtils.showToast("启动动态壁纸失败");
			}
		}
	}

	/**
	 * Fragment variant that routes the result to the fragment's onActivityResult. It has no
	 * chooser fallback.
	 */
	public static void startWallpaperService(@NonNull Fragment fragment, Class<?> wallpaperService, int requestCode) {
		Intent intent = new Intent();
		intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(fragment.getActivity().getPackageName(), wallpaperService.getCanonicalName()));
		fragment.startActivityForResult(intent, requestCode);
	}

	public static boolean isVideoWallpaperActive(Context context) {
		return isWallpaperServiceActive(context, VideoWallpaperService.class);
	}

	public static boolean isWallpaperServiceActive(Context context) {
		return isWallpaperServiceActive(context, AutoChangeProWallpaperService.class);
	}

	/**
	 * This check is true only when the current wallpaper is a live wallpaper from this package
	 * whose service class name equals the given class.
	 */
	public static boolean isWallpaperServiceActive(Context context, Class<? extends WallpaperService> wallpaperService) {
		// A null context yields false instead of an exception.
		if (context == null) {
			return false;
		}
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
		WallpaperInfo wallpaperInfo = null;
		try {
			// Any exception from getWallpaperInfo is printed and treated as no live wallpaper. A
			// static wallpaper also gives null info and false.
			wallpaperInfo = wallpaperManager.getWallpaperInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(context.getPackageName()) && wallpaperService.getName().equals(wallpaperInfo.getServiceName()));
	}

	//获取图片来源模式
	public static int getImageSourceMode() {
		// The default of 10 sends loadWallpaperImage to the network search branch.
		return SpUtils.getInt("wallpaper_image_source_mode", 10);
	}

	//是否显示通知
	public static boolean isShowNotification() {
		return SpUtils.isEnabled("wallpaper_show_notification");
	}

	//是否自动更新
	public static boolean isAutoUpdateEnabled() {
		return SpUtils.isEnabled("wallpaper_auto_update_enable");
	}

	//壁纸缓存文件路径
	public static String wallpaperCacheFilePath(String url) {
		// The name comes from the md5 of the URL, so a given URL always maps to the same hidden
		// file in the app files directory.
		return AppUtils.appContext.getFilesDir() + File.separator + ".wallpaper_" + AppUtils.md5(url);
	}

	/**
	 * 下载文件
	 *
	 * @param url 待下载资源的网络地址
	 * @param path 文件保存路径。可空，为空时下载到默认路径
	 * @param downloadListener 下载监听，回调结果
	 */
	public static void downloadFile(final String url, String path, final DownloadCallback downloadListener) {
		// The top activity decides the flow: with one, permissions can be requested interactively;
		// without one, they are only checked.
		final Activity activity = ActivityTracker.getTopActivity();
		if(TextUtils.isEmpty(path)){
			// An empty path defaults to the md5-based .mp4 location under the video directory.
			path = getVideoFilePath(url);
		}
		final File file = new File(path);
		// An existing file at the target path is deleted, so each download starts from an empty
		// file.
		if(file.exists()){
			file.delete();
		}
		DownloadTask.TaskBuilder builder = new DownloadTask.TaskBuilder();
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("url is empty");
		}
		builder.url = url;
		if (TextUtils.isEmpty(path)) {
			throw new IllegalArgumentException("path is empty");
		}
		builder.path = path;
		final DownloadTask task = builder.build();

		// Without a visible activity, the download proceeds only if both storage permissions are
		// already granted. If not, only a toast is shown and downloadListener is not called.
		if (activity == null) {
			if (PermissionHelper.getInstance().hasPermissions(AppUtils.context,
					new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
				DownloadManager downloader = new DownloadManager();
				TaskQueue queue = downloader.taskQueue;
				queue.waiting.add(task);
				queue.schedule();
				// The task is queued directly on a new DownloadManager's TaskQueue, and the
				// listener is registered in its callbacks map under the same task.
				downloader.callbacks.put(task, downloadListener);
			}else {
				AppUtils.showToast("无存储权限");
			}
		} else {
			PermissionHelper.getInstance()
					.requestActivityPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionRequester() {
						@Override
						public void onGranted() {
							// Once permission is granted, the task goes through enqueue together
							// with its listener.
							new DownloadManager().enqueue(task, downloadListener);
						}

						@Override
						public void onDenied(String errorMsg) {
							// On denial, the listener gets onFailure with an empty message, and
							// the user sees the reason in a toast.
							downloadListener.onFailure(task, "");
							AppUtils.showToast("下载失败，请先授权存储权限");
						}
					});
		}
	}

	/**
	 * 保存历史壁纸图片
	 */
	public static void saveHistoryImage(VideoDetail megaImage){
		// Entries are deduplicated by largeUrl: an image already in history is not inserted again.
		HistoryWallpaperImage historyImage = DbHelper.getInstance().queryFirst(
				HistoryWallpaperImage.class, "largeUrl = ?",new String[]{megaImage.getLargeUrl()});
		if (historyImage == null) {
			// The values 0 and 101 are the same ones queryHistoryImages filters on, so every entry
			// inserted here appears in that query.
			historyImage = new HistoryWallpaperImage(megaImage, 0, 101);
			DbHelper.getInstance().insert(historyImage);
		}
	}


	/**
	 * 查询历史壁纸图片
	 */
	public static List<HistoryWallpaperImage> queryHistoryImages(int currentPage, int pageNum){
		// Newest entries come first because the order is _id descending. currentPage and pageNum
		// are passed to DbHelper for paging.
		return DbHelper.getInstance().query(HistoryWallpaperImage.class,"imageType = ? and scene = ?",
				new String[]{String.valueOf(0),String.valueOf(101)},"_id desc", currentPage, pageNum);
	}


	public static boolean startVideoWallpaper(Activity context, List<ImageInfo> videoImageItems, int position) {
		return startVideoWallpaperWithSound(context,videoImageItems,false, position);
	}

	/**
	 * Does nothing when either argument is null. Otherwise the two buttons hand the listener to
	 * the granted and open-settings handlers.
	 */
	public static void showPermissionDialog(Activity context, final ApiCallback<Boolean> listener){
		if (context == null || listener == null){
			return;
		}
		DialogHelper.showConfirmDialog(context, "申请权限", "MIUI14需要授权动态壁纸权限", "已授权",
				"去打开", new PermissionGrantedClickListener(listener)
					, new OpenPermissionClickListener(listener,context));
	}

	/**
	 * Stores the mode flag first. In change mode, only the first item is kept, so the list must
	 * not be empty; otherwise the files are copied into rollVideos and the list is stored.
	 */
	public static void saveVideoItems(boolean changeSmallImage, List<ImageInfo> uris) {
		setVideoMode(changeSmallImage);
		if (changeSmallImage) {
			SpUtils.put("video_auto_change_info", uris.get(0));
		}else{
			if (!CommonUtils.isEmpty(uris)) {
				String finalPath = AppUtils.getBaseDir() + File.separator + "rollVideos";
				File finalPathFile = new File(finalPath);
				if (!finalPathFile.exists()) {
					finalPathFile.mkdir();
				} else {
					// An existing rollVideos directory is emptied first, so only the current
					// selection remains on disk.
					FileUtils.clearDirectory(finalPathFile);
				}
				List<String> list = new ArrayList<>();
				for (ImageInfo item : uris) {
					File file = new File(item.path);
					String toPath = finalPath + File.separator + file.getName();
					FileUtils.copyFile(item.path, toPath);
					list.add(toPath);
				}
				// The stored playlist is the items as passed, and getPlaylist reads it back.
				SpUtils.put("live_wallpaper_video_uri_v3",uris);
			}
		}
	}

	public static long getAutoUpdateTime(){
		// Defaults to 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, when no interval is saved.
		return SpHelper.prefs.getLong("wallpaper_auto_update_time",24 * 60 * 60 * 1000L);
	}

	/**
	 * 获取用户自定义的网络图片搜索tag
	 */
	public static List<WallpaperTagBean> getNetImageTags() {
		// Migrates a single tag stored under the older key into the tag list. The old key is
		// removed so the migration runs only once per stored value.
		String oldTagText = SpUtils.getString("wallpaper_net_image_tag", "");
		WallpaperTagBean oldTag = null;
		if (!TextUtils.isEmpty(oldTagText)) {
			SpUtils.remove("wallpaper_net_image_tag");
			oldTag = new WallpaperTagBean();
			oldTag.tag = oldTagText;
		}

		List<WallpaperTagBean> tags = SpUtils.getList("wallpaper_net_image_tag_list", WallpaperTagBean.class);
		// The migrated tag is appended and the list is written back only if the list does not
		// already contain it.
		if (oldTag != null && !tags.contains(oldTag)) {
			tags.add(oldTag);
			SpUtils.put("wallpaper_net_image_tag_list", tags);
		}
		return tags;
	}

	/**
	 * An empty or null list returns early and leaves the stored images and directory untouched.
	 */
	public static void saveRollImages(List<String> uris) {
		if (CommonUtils.isEmpty(uris)) {
			return;
		}
		// 复制到本地目录
		String finalPath = AppUtils.getBaseDir() + File.separator + "rollImages";
		File finalPathDir = new File(finalPath);
		if (!finalPathDir.exists()) {
			finalPathDir.mkdir();
		} else {
			// Clearing first replaces the previous set. Sources with the same file name land on
			// the same copy, for example two a.jpg files leave one file and two equal paths.
			FileUtils.clearDirectory(finalPathDir);
		}
		List<String> list = new ArrayList<>();
		for (String uri : uris) {
			File file = new File(uri);
			String toPath = finalPath + File.separator + file.getName();
			FileUtils.copyFile(uri, toPath);
			list.add(toPath);
		}
		// The copied paths are stored, not the source URIs, so the images stay readable from the
		// app directory.
		SpUtils.put("live_wallpaper_roll_images", list);
	}

	/**
	 * Both a background and a non-empty image list are required. If either is missing, nothing is
	 * copied or changed.
	 */
	public static void saveBallImages(String bgUri, List<String> uris) {
		if (TextUtils.isEmpty(bgUri)) {
			return;
		}
		if (CommonUtils.isEmpty(uris)) {
			return;
		}
		// 复制到本地目录
		String finalPath = AppUtils.getBaseDir()+ File.separator + "ballImages";
		File finalPathDir = new File(finalPath);
		if (!finalPathDir.exists()) {
			finalPathDir.mkdir();
		} else {
			FileUtils.clearDirectory(finalPathDir);
		}
		List<String> list = new ArrayList<>();
		for (String uri : uris) {
			File file = new File(uri);
			String toPath = finalPath + File.separator + file.getName();
			FileUtils.copyFile(uri, toPath);
			list.add(toPath);
		}
		SpUtils.put("live_wallpaper_ball_images", list);
		// The background is copied into the same ballImages directory after the list is saved, and
		// its path is kept under a separate key.
		File bgFile = new File(bgUri);
		String bgToPath = finalPath + File.separator + bgFile.getName();
		FileUtils.copyFile(bgUri, bgToPath);
		SpUtils.putString("live_wallpaper_ball_bg_image", bgToPath);
	}

	/**
	 * 获取视频文件保存路径
	 */
	public static String getVideoFilePath(String url) {
		StringBuilder sb = new StringBuilder();
		String videoPath = AppUtils.getSubDir("video");
		File videoDir = new File(videoPath);
		if (!videoDir.exists()) {
			videoDir.mkdirs();
		}
		// The path is the video directory plus md5(url) plus .mp4, so repeated downloads of one
		// URL target the same file.
		return sb.append(videoPath).append(File.separator).append(AppUtils.md5(url)).append(".mp4").toString();
	}

	/**
	 * Reads the dimensions by preparing a MediaPlayer synchronously. On any failure, including a
	 * bad path, it returns (0, 0).
	 */
	public static Pair<Integer,Integer> getVideoSize(String path) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			int width = mediaPlayer.getVideoWidth();
			int height = mediaPlayer.getVideoHeight();
			return new Pair<>(width,height);
		} catch (Throwable e) {
		} finally {
			try {
				// The player is released on both success and failure. Errors during release are
				// ignored so that the size can still be returned.
				mediaPlayer.release();
			} catch (Throwable e) {
			}
		}
		return new Pair<>(0,0);
	}

	//视频壁纸是否有声播放
	public static boolean isSoundEnabled() {
		return SpHelper.isEnabled("live_wallpaper_voice_enable");
	}

	//视频壁纸是否为自动更换模式(单个视频, 定时换一个)
	public static boolean isVideoMode() {
		return SpHelper.isEnabled("video_wallpaper_auto_change");
	}

	public static void setVideoMode(boolean enable) {
		SpHelper.putBoolean("video_wallpaper_auto_change", enable);
	}

	//自动更换模式下当前的视频
	public static ImageInfo getSelectedItem() {
		// Reads the item saveVideoItems writes in change mode.
		return SpHelper.getObject("video_auto_change_info", ImageInfo.class);
	}

	//视频壁纸播放列表
	public static List<ImageInfo> getPlaylist() {
		// Reads the list saveVideoItems writes when change mode is off.
		return SpHelper.getList("live_wallpaper_video_uri_v3", ImageInfo.class);
	}

	//视频壁纸来源模式
	public static int getVideoSourceMode() {
		return SpHelper.getInt("video_wallpaper_source_mode", 10);
	}

	//视频壁纸选中的标签
	public static List<WallpaperTagBean> getVideoTags() {
		return SpHelper.getList("video_wallpaper_net_tag_list", WallpaperTagBean.class);
	}

	//智能视频壁纸: 选的本地视频作为来源(模式13)
	public static void setVideoSource(Activity context, Uri uri) {
		// If the URI cannot be resolved to a path, the method returns and keeps the previous
		// source and mode.
		String path = Utils.getPathFromUri(context, uri);
		if (TextUtils.isEmpty(path)) {
			return;
		}
		Pair<Integer, Integer> size = getVideoSize(path);
		List<ImageInfo> files = new ArrayList<>();
		files.add(new ImageInfo(path, null, size.first, size.second));
		// A one-item list with the measured size is stored before the mode switches to 13. The
		// local source mode therefore always has its file entry in place.
		SpHelper.put("video_wallpaper_auto_local_files", files);
		SpHelper.putInt("video_wallpaper_source_mode", 13);
	}

	//视频壁纸下载设置中
	public static boolean downloading;

	/**
	 * Assigns the shared static downloading flag, which is read directly through the public field.
	 */
	public static void setDownloading(boolean value) {
		downloading = value;
	}
}

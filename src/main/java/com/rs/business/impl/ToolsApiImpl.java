package com.rs.business.impl;

import app.base.business.tools.api.FunctionType;
import app.base.business.tools.api.ToolsApi;
import app.core.common.net.api.ApiCallback;
import app.core.feature.module.wallpaperapi.WallpaperApi;
import app.main.feature.data.utils.WallpaperUtils;
import app.util.AppUtils;
import app.wallpaper.ui.WallpaperPageType;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.rs.business.wallpaper.WallpaperContentActivity;
import com.rs.foundation.servicemanager.ServiceKeep;

/**
 * 工具模块接口实现: 壁纸功能(FunctionType 1-11)打开对应的页面
 */
@ServiceKeep
public class ToolsApiImpl implements ToolsApi {
	@Override
	public void process(Context context, FunctionType functionType, String path, String webUrl) {
		// 本地图片在 path, 网络图片或裁剪结果在 webUrl
		String image = TextUtils.isEmpty(path) ? webUrl : path;
		switch (functionType) {
			case AUTO_CHANGE_WALLPAPER:
				WallpaperApi.instance.clearCache(context);
				break;
			case AUTO_CHANGE_VIDEO_WALLPAPER:
				WallpaperApi.instance.initialize(context);
				break;
			case LOCAL_ROLL_IMAGES_WALLPAPER:
				WallpaperContentActivity.launch(context, WallpaperPageType.ROLL_IMAGE_WALLPAPER_PAGE, "滚动图片壁纸", WallpaperContentActivity.class);
				break;
			case LOCAL_ROLL_VIDEOS_WALLPAPER:
				WallpaperContentActivity.launch(context, WallpaperPageType.ROLL_VIDEO_WALLPAPER_PAGE, "滚动视频壁纸", WallpaperContentActivity.class);
				break;
			case LOCAL_BALLS_WALLPAPER:
				WallpaperContentActivity.launch(context, WallpaperPageType.BALL_WALLPAPER_PAGE, "球面壁纸", WallpaperContentActivity.class);
				break;
			case DOUYIN_CONTENT_WALLPAPER:
				WallpaperContentActivity.launch(context, WallpaperPageType.DOUYIN_WALLPAPER, "抖音壁纸", WallpaperContentActivity.class);
				break;
			case HYDROGEN_WALLPAPER:
				WallpaperApi.instance.openHydrogen(context, image);
				break;
			case LOCAL_WALLPAPER:
			case IMAGE_CROP:
				// 图片直接设为壁纸
				WallpaperUtils.loadLocalImage(context, image, false, new ApiCallback<Bitmap>() {
					@Override
					public void onSuccess(Bitmap data) {
						AppUtils.showShortToast("设置壁纸完成");
					}

					@Override
					public void onError(int errorCode, String errorMsg) {
						AppUtils.showShortToast(errorMsg);
					}
				});
				break;
			default:
				break;
		}
	}
}

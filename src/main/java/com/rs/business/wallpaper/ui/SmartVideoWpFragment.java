/*
 * Settings screen for an auto-changing video wallpaper. The user picks a video source mode and a
 * change interval from bottom list popups, and the submit button applies a wallpaper for the
 * chosen mode. updateSourceHint rebuilds the source hint from the saved mode, the saved tag
 * selection and tagList. tagList starts null and is filled first from cached prefs, then by an
 * online config load, while static helpers and listener objects call back into the fragment to
 * refresh it. Submitting checks VIP access, then either applies saved local files directly or
 * fetches a video list, from which VideoListCallback picks one at random, downloads it and starts
 * the wallpaper.
 */
package com.rs.business.wallpaper.ui;

import app.base.common.data.prefs.SpHelper;
import app.util.AppUtils;
import com.app.account.api.VipApi;
import app.main.feature.data.utils.WallpaperUtils;
import app.wallpaper.ui.LayoutIds;
import app.wallpaper.ui.ViewIds;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.wallpaper.ui.listener.VideoPopupListener;
import app.wallpaper.ui.listener.VideoAutoChangeTimeSelectListener;
import app.wallpaper.ui.listener.VideoSourceSelectListener;
import app.wallpaper.ui.listener.VideoTagLoadCallback;
import app.wallpaper.ui.listener.WallpaperTagBean;
import app.data.config.loader.OnlineConfigLoader;
import app.core.common.util.text.strings.StringUtils;
import com.lxj.xpopup.core.PopupInfo;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import app.download.task.DownloadCallback;
import app.download.task.DownloadTask;
import app.shared.feed.util.FeedHelper;
import base.app.feature.media.collect.store.VideoCollectionManager;
import base.app.feature.media.collect.store.VideoListQueryTask;
import com.google.gson.JsonArray;
import util.concurrent.ThreadManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 智能壁纸 - fragment
 */
public class SmartVideoWpFragment extends BaseFragmentWithoutPresenter implements View.OnClickListener {

    public View submitButton;
    public View videoSourceItem;
    public View changeTimeItem;
    public TextView sourceHintView;
    public TextView changeTimeHintView;
    /**
     * Tag definitions shown for the category mode; null until setTagList receives a non-null list.
     * VideoTagPopupView reads these same objects and sets their selected flags.
     */
    public List<WallpaperTagBean> tagList;

    /**
     * Created lazily on the first click and then reused for later clicks.
     */
    public BasePopupView sourcePopup;
    public BasePopupView changeTimePopup;

    /**
     * Parallel to sourceModeNames: index i pairs a stored mode value with its label, so both
     * arrays must keep the same length and order.
     */
    public static final int[] sourceModeValues = {
            9,
            10,
            11,
            13,
    };
    public static final String[] sourceModeNames = {
            "网络随机",
            "网络分类",
            "收藏的视频",
            "本地视频"
    };
    /**
     * Parallel to changeTimeLabels; initView converts each entry to milliseconds to match the
     * saved interval, e.g. 24 gives 86400000, the default.
     */
    public static final int[] changeTimeHours = {
            1, 3, 5, 12, 24, 48, 72
    };
    public static final String[] changeTimeLabels = {
            "1小时", "3小时", "5小时", "12小时", "1天", "2天", "3天"
    };

    /**
     * Static forwarder to setTagList; the raw List is passed through unchecked, so callers must
     * supply WallpaperTagBean elements.
     */
    public static void onTagListLoaded(SmartVideoWpFragment fragment, List list) {
        fragment.setTagList(list);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.wp_fragment_smart_video_wallpaper;
    }

    /**
     * For mode 10 with tags loaded, the hint becomes the mode label, a full-width colon, and the
     * names of saved tags found in tagList joined by ", ". For example, saved tags named x and y
     * give label：x, y once the trailing separator is cut. Saved tags missing from tagList are
     * skipped, and an empty selection shows the label of mode 9 instead. Other modes, or mode 10
     * before tagList arrives, show the plain label.
     */
    @SuppressLint("SetTextI18n")
    public final void updateSourceHint() {
        // The hint is chosen by matching the saved mode against sourceModeValues. A value not in
        // that array leaves modeName null.
        int sourceMode = WallpaperUtils.getVideoSourceMode();
        String modeName = null;
        for (int i = 0; i < sourceModeValues.length; i++) {
            if (sourceModeValues[i] == sourceMode) {
                modeName = sourceModeNames[i];
                break;
            }
        }
        if (WallpaperUtils.getVideoSourceMode() == 10) {
            if (tagList == null) {
                sourceHintView.setText(modeName);
                return;
            }
            List<WallpaperTagBean> selectedTags = WallpaperUtils.getVideoTags();
            boolean isEmpty = CollectionUtils.isEmpty(selectedTags);
            if (isEmpty) {
                modeName = "网络随机";
            } else {
                modeName = StringUtils.concat(modeName, "：");
                for (WallpaperTagBean selectedTag : selectedTags) {
                    for (WallpaperTagBean wallpaperTag : tagList) {
                        if (Objects.equals(wallpaperTag, selectedTag)) {
                            modeName = StringUtils.concat(StringUtils.nullToEmpty(modeName), wallpaperTag.name, ", ");
                            break;
                        }
                    }
                }
                // Each matched name appends ", ", so the last separator is removed here; if no
                // saved tag matched, the text ends with the colon and is left as is.
                if (modeName.endsWith(", ")) {
                    modeName = modeName.substring(0, modeName.length() - 2);
                }
            }
        }
        sourceHintView.setText(modeName);
    }

    /**
     * Ignores null so a failed load never clears tags already shown. Blank display names are
     * filled from the tag value in place, on the caller's objects, before the hint is rebuilt.
     */
    public final void setTagList(List<WallpaperTagBean> tagList) {
        if (tagList == null) return;
        this.tagList = tagList;
        for (WallpaperTagBean item : tagList) {
            if (TextUtils.isEmpty(item.name)) {
                item.name = item.tag;
            }
        }
        updateSourceHint();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshed on every result, whatever the request code, since a picker may have changed
        // the saved source.
        updateSourceHint();
        if (resultCode == Activity.RESULT_OK) {
            // 79 is the request code whose returned Uri becomes the video source; 80 is the code
            // passed when starting the wallpaper in the submit flows.
            if (requestCode == 79) {
                if (data != null) {
                    Uri uri = data.getData();
                    WallpaperUtils.setVideoSource(getActivity(), uri);
                    updateSourceHint();
                }
            } else if (requestCode == 80) {
                AppUtils.showShortToast("设置壁纸完成");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        } else if (requestCode == 80) {
            // A cancelled or failed result for code 80 clears the downloading flag that the
            // local-files path sets.
            WallpaperUtils.setDownloading(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == videoSourceItem) {
            // 视频资源
            if (sourcePopup == null) {
                Context context = getContext();
                PopupInfo config = new PopupInfo();
                config.xPopupCallback = new VideoPopupListener(this);
                String[] names = sourceModeNames;
                VideoSourceSelectListener listener = new VideoSourceSelectListener(this);
                BottomListPopupView popupView = new BottomListPopupView(context, 0, 0);
                popupView.title = null;
                popupView.data = names;
                popupView.iconIds = null;
                popupView.checkedPosition = -1;
                popupView.selectListener = listener;
                popupView.popupInfo = config;
                sourcePopup = popupView;
            }
            sourcePopup.show();
        } else if (v == changeTimeItem) {
            // Built once with changeTimeLabels; VideoAutoChangeTimeSelectListener handles the
            // picked index.
            if (changeTimePopup == null) {
                Context context = getContext();
                PopupInfo config = new PopupInfo();
                String[] labels = changeTimeLabels;
                VideoAutoChangeTimeSelectListener listener = new VideoAutoChangeTimeSelectListener(this);
                BottomListPopupView popupView = new BottomListPopupView(context, 0, 0);
                popupView.title = null;
                popupView.data = labels;
                popupView.iconIds = null;
                popupView.checkedPosition = -1;
                popupView.selectListener = listener;
                popupView.popupInfo = config;
                popupView.show();
                changeTimePopup = popupView;
            }
            changeTimePopup.show();
        } else if (v == submitButton) {
            // Submitting requires VIP access; otherwise the VIP page opens and nothing is applied.
            if (!VipApi.INSTANCE.canShowVip()) {
                AppUtils.showShortToast("请开通会员后使用");
                VipApi.INSTANCE.openVipPage(getContext(), "auto_video_wallpaper");
                return;
            }
            int sourceMode = WallpaperUtils.getVideoSourceMode();
            // Mode 13 needs no network: the saved local file list is applied directly, so no
            // loading dialog is shown.
            if (sourceMode == 13) {
                List<ImageInfo> videoFiles = SpHelper.getList("video_wallpaper_auto_local_files", ImageInfo.class);
                if (CollectionUtils.isEmpty(videoFiles)) {
                    AppUtils.showShortToast("未选择素材");
                    return;
                }
                boolean success = WallpaperUtils.startVideoWallpaper(getActivity(), videoFiles, 80);
                WallpaperUtils.setDownloading(true);
                if (success) {
                    AppUtils.showShortToast("设置壁纸完成");
                    getActivity().moveTaskToBack(true);
                }
                return;
            }
            // Every remaining mode fetches asynchronously; VideoListCallback dismisses this dialog
            // on each of its success and failure exits.
            showLoading("视频下载中...");
            if (sourceMode == 11) {
                // Mode 11 queries the video collection on a background executor, with a null
                // argument and 0, and reports to VideoListCallback.
                ThreadManager.executor.execute(new VideoListQueryTask(VideoCollectionManager.getInstance(), null, 0, new VideoListCallback(this)));
            } else {
                // Any other mode asks the search endpoint for one video ("num" = 1), filtered by
                // one saved tag picked at random. With no saved tags, or a blank tag value, the
                // tag parameter is left out.
                HashMap<String, String> params = new HashMap<>();
                params.put("num", String.valueOf(1));
                List<WallpaperTagBean> selectedTags = WallpaperUtils.getVideoTags();
                String tag;
                if (CollectionUtils.isEmpty(selectedTags)) {
                    tag = "";
                } else {
                    WallpaperTagBean selectedTag = selectedTags.get(AppUtils.randomInt(selectedTags.size()));
                    tag = selectedTag.tag;
                }
                if (!TextUtils.isEmpty(tag)) {
                    params.put("tag", tag);
                }
                // 视频搜索接口按 tag 取一个视频
                final VideoListCallback videoListCallback = new VideoListCallback(this);
                ApiClient.getObject(ApiConfig.buildUrl("/video/search/v2/list"), params, JsonArray.class, new ApiCallback<JsonArray>() {
                    @Override
                    public void onSuccess(JsonArray data) {
                        // The raw JSON array is parsed into feed items and converted to VideoInfo,
                        // so both fetch paths share VideoListCallback.
                        videoListCallback.onSuccess(FeedHelper.toVideoData(FeedHelper.parseArray(data)));
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        videoListCallback.onFailure(errorCode, errorMsg);
                    }
                });
            }
        }
    }

    /**
     * 从视频列表里随机取一个, 下载后设为自动更换模式的视频壁纸
     */
    public static class VideoListCallback implements ApiCallback<List<? extends VideoInfo>> {
        /**
         * Used to dismiss the loading dialog and to supply the activity that starts the wallpaper.
         */
        public final SmartVideoWpFragment fragment;

        public VideoListCallback(SmartVideoWpFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(List<? extends VideoInfo> videos) {
            // An empty or null list is routed through onFailure so the loading dialog is still
            // dismissed.
            if (CollectionUtils.isEmpty(videos)) {
                onFailure(-1, "暂无视频");
                return;
            }
            // Picks one entry at random, e.g. an index in 0..4 for a list of five, and derives the
            // local file path from its preview URL.
            final VideoInfo video = videos.get(AppUtils.randomInt(videos.size()));
            final String path = WallpaperUtils.getVideoFilePath(video.getPreviewUrl());
            WallpaperUtils.downloadFile(video.getPreviewUrl(), path, new DownloadCallback() {
                @Override
                public void onSuccess(DownloadTask task) {
                    fragment.dismissLoading();
                    List<ImageInfo> items = new ArrayList<>();
                    items.add(new ImageInfo(path, video.getPreviewUrl(), video.getWidth(), video.getHeight()));
                    // Starts the wallpaper with sound enabled and request code 80; the toast
                    // appears only when the call reports success.
                    if (WallpaperUtils.startVideoWallpaperWithSound(fragment.getActivity(), items, true, 80)) {
                        AppUtils.showShortToast("设置壁纸完成");
                    }
                }

                @Override
                public void onFailure(DownloadTask task, String msg) {
                    // Download errors reuse the outer failure handler, which dismisses the loading
                    // dialog and shows the message.
                    VideoListCallback.this.onFailure(-1, "视频下载失败");
                }

                @Override
                public void onProgress(DownloadTask task, float progress, long total) {
                }
            });
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            fragment.dismissLoading();
            AppUtils.showShortToast(errorMsg);
        }
    }

    /**
     * Static hook that lets listeners refresh the source hint.
     */
    public static void refreshSourceView(SmartVideoWpFragment fragment) {
        fragment.updateSourceHint();
    }

    @Override
    public void initView(View rootView) {
        submitButton = rootView.findViewById(app.common.res.ids.ViewIds.submitButton);
        videoSourceItem = rootView.findViewById(com.norvanor.tools.R$id.item_video_source);
        changeTimeItem = rootView.findViewById(com.norvanor.tools.R$id.item_change_time);
        sourceHintView = rootView.findViewById(com.norvanor.tools.R$id.tv_video_source_hint);
        changeTimeHintView = rootView.findViewById(com.norvanor.tools.R$id.tv_change_time_hint);
        submitButton.setOnClickListener(this);
        videoSourceItem.setOnClickListener(this);
        changeTimeItem.setOnClickListener(this);
        // The saved interval is in milliseconds, defaulting to 86400000 (24 h). Each option is
        // compared as hours*3600L*1000L in long arithmetic, so 3 gives 10800000. A saved value
        // matching no option leaves the hint text unchanged.
        long changeTime = SpHelper.prefs.getLong("video_wallpaper_auto_change_time", 86400000L);
        for (int i = 0; i < changeTimeHours.length; i++) {
            if (changeTimeHours[i] * 3600L * 1000L == changeTime) {
                changeTimeHintView.setText(changeTimeLabels[i]);
                break;
            }
        }
        updateSourceHint();
        // Cached tags are applied first so the hint can show names right away; the online config
        // under the same key is then requested with VideoTagLoadCallback.
        List<WallpaperTagBean> tagList = SpHelper.getList("video_wallpaper_tag_config", WallpaperTagBean.class);
        if (!CollectionUtils.isEmpty(tagList)) setTagList(tagList);
        OnlineConfigLoader.loadObject("video_wallpaper_tag_config", WallpaperTagBean.class, new VideoTagLoadCallback(this));
    }
}

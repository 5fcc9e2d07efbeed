/*
 * Takes a shared link from the text field, hands it to VideoParser and acts on the result that
 * comes back through the ApiCallback methods. The downloadRequested flag is set by whichever
 * button started the parse. In onSuccess it decides whether a picture list is saved or previewed,
 * and whether a video is downloaded or set as wallpaper. Each parse opens the loading popup, which
 * onSuccess, onError or the download callbacks later retitle or dismiss. A full-screen ad may be
 * requested alongside each parse. On resume, a valid link on the clipboard is pasted
 * automatically.
 */
package com.norvanor.tools.tool.video_parse;

import com.app.feature.ad.AdConfigManager;
import app.tools.core.feature.video.SaveAlbumConsumer;
import app.tools.core.feature.video.FragmentDownloadCallback;
import app.core.common.net.api.ApiCallback;
import app.common.media.parse.helper.VideoParser;
import app.main.feature.data.utils.WallpaperUtils;
import com.app.main.common.picture.PictureUtils;
import app.base.util.io.file.ops.FileUtils;
import com.base.common.util.view.ext.ViewUtils;
import app.core.feature.module.wallpaperapi.WallpaperApi;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.util.AppUtils;
import com.lxj.xpopup.XPopup;
import app.popup.builder.loader.PopupImageLoader;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.pan.R;

import java.util.List;

public class VideoParseFragment extends BaseFragmentWithoutPresenter implements View.OnClickListener, ApiCallback {

    public TitleBar titleBar;
    public View keyboardButton;
    public EditText urlInput;
    public TextView pasteButton;
    public TextView clearButton;
    public TextView parseButton;
    public TextView downloadButton;
    /**
     * True when the download button started the current parse and false for the parse button.
     * onSuccess reads it to choose saving over previewing or applying as wallpaper.
     */
    public boolean downloadRequested;

    /**
     * getLoadingPopup and getActiveLoadingPopup both return the same loadingPopup2 field.
     */
    public static LoadingPopupView getLoadingPopup(VideoParseFragment fragment) {
        return fragment.loadingPopup2;
    }

    public static String getClipboardText(VideoParseFragment fragment) {
        return fragment.getClipboardText();
    }

    public static LoadingPopupView getActiveLoadingPopup(VideoParseFragment fragment) {
        return fragment.loadingPopup2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.di;
    }

    /**
     * Reads only the first clip item. It returns an empty string, never null, when the fragment
     * has no activity, the clipboard has no primary clip, or that item carries no text.
     */
    public final String getClipboardText() {
        FragmentActivity activity = getActivity();
        String clipboardText = "";
        if (activity == null) {
            return "";
        }
        ClipboardManager clipboardService = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = clipboardService.getPrimaryClip();
        if (primaryClip != null) {
            ClipData.Item item = primaryClip.getItemAt(0);
            if (item != null && item.getText() != null) {
                clipboardText = item.getText().toString();
            }
        }
        return clipboardText;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs 200 ms after resume on the main handler. The text is pasted only if VideoParser
        // accepts it as a URL and it differs from the field, so returning with the same link on
        // the clipboard neither rewrites the field nor repeats the toast.
        AppUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String clipText = getClipboardText();
                if (VideoParser.isValidUrl(clipText) && !clipText.equals(urlInput.getText().toString())) {
                    urlInput.setText(clipText);
                    AppUtils.showShortToast("已为您自动粘贴链接");
                }
            }
        }, 200);
    }

    @Override
    public void initView(View view) {
        // Binds the views by id and routes all five buttons to onClick. The back arrow finishes
        // the host activity.
        titleBar = view.findViewById(R.id.a1i);
        keyboardButton = view.findViewById(R.id.mo);
        urlInput = view.findViewById(R.id.j1);
        pasteButton = view.findViewById(R.id.fu);
        clearButton = view.findViewById(R.id.fp);
        parseButton = view.findViewById(R.id.xh);
        downloadButton = view.findViewById(R.id.ib);
        keyboardButton.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        parseButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // The title comes from the launching intent's activity_title extra, which getStringExtra
        // returns as null when absent.
        titleBar.setTitle(getActivity().getIntent().getStringExtra("activity_title"));
    }

    @Override
    public void onClick(View view) {
        // Parse and download run the same steps, sending the trimmed field text to VideoParser
        // with this fragment as callback; only downloadRequested differs. The ad request starts
        // right after, so it runs alongside the parse.
        if (view == parseButton) {
            downloadRequested = false;
            showLoading("解析中...");
            VideoParser.parse(urlInput.getText().toString().trim(), this);
            loadFullScreenVideoAd();
        } else if (view == keyboardButton) {
            ViewUtils.showKeyboard(urlInput);
        } else if (view == pasteButton) {
            String clipboardText = getClipboardText();
            if (VideoParser.isValidUrl(clipboardText)) {
                urlInput.setText(clipboardText);
            } else {
                AppUtils.showShortToast("未检测到有效链接");
            }
        } else if (view == clearButton) {
            urlInput.setText("");
        } else if (view == downloadButton) {
            downloadRequested = true;
            showLoading("解析中...");
            VideoParser.parse(urlInput.getText().toString().trim(), this);
            loadFullScreenVideoAd();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSuccess(Object data) {
        List imageList;
        String filePath;
        VideoParser.ParseResult result = (VideoParser.ParseResult) data;
        // type 2 carries a list of pictures
        if (result.type == 2) {
            // For downloads the popup is retitled and left open. SaveAlbumConsumer receives the
            // outcome of saving the pictures into the picture subdirectory, and nothing here
            // dismisses the popup.
            if (downloadRequested) {
                LoadingPopupView loadingPopup = getLoadingPopup(VideoParseFragment.this);
                loadingPopup.title = "下载中...";
                loadingPopup.setup();
                PictureUtils.downloadPictures(getActivity(), result.data, AppUtils.getSubDir("picture")).subscribe(new SaveAlbumConsumer(this));
                return;
            }
            dismissLoading();
            XPopup.Builder builder = new XPopup.Builder(getContext());
            imageList = result.data;
            PopupImageLoader imageLoader = new PopupImageLoader();
            int bgColor = Color.rgb(32, 36, 46);
            // The viewer is assembled field by field. It opens at the first image, has no source
            // view to animate from, shows a save button on an rgb(32, 36, 46) background and
            // reuses the builder's popupInfo.
            ImageViewerPopupView viewerPopup = new ImageViewerPopupView(builder.context);
            viewerPopup.srcView = null;
            viewerPopup.position = 0;
            viewerPopup.urls = imageList;
            viewerPopup.isInfinite = false;
            viewerPopup.isShowPlaceholder = true;
            viewerPopup.placeholderColor = -1;
            viewerPopup.placeholderStrokeColor = -1;
            viewerPopup.placeholderRadius = -1;
            viewerPopup.isShowSaveBtn = true;
            viewerPopup.bgColor = bgColor;
            viewerPopup.srcViewUpdateListener = null;
            viewerPopup.imageLoader = imageLoader;
            viewerPopup.longPressListener = null;
            viewerPopup.popupInfo = builder.popupInfo;
            viewerPopup.show();
        } else if (downloadRequested) {
            // Save path keyed on the source URL. When that file already exists, the toast is shown
            // without downloading again.
            filePath = WallpaperUtils.getVideoFilePath(result.sourceUrl);
            if (!FileUtils.isFileExists(filePath)) {
                // The loading popup stays open while FragmentDownloadCallback handles the finished download.
                showLoading(null);
                WallpaperUtils.downloadFile(result.sourceUrl, filePath, new FragmentDownloadCallback(this));
                return;
            }
            dismissLoading();
            AppUtils.showShortToast("已保存到相册");
        } else {
            // An existing file becomes the wallpaper at once. Otherwise it is downloaded first,
            // and FragmentDownloadCallback continues from there.
            filePath = WallpaperUtils.wallpaperCacheFilePath(result.sourceUrl);
            if (!FileUtils.isFileExists(filePath)) {
                showLoading(null);
                WallpaperUtils.downloadFile(result.sourceUrl, filePath, new FragmentDownloadCallback(this));
                return;
            }
            // The popup is dismissed after the wallpaper request whether or not that request
            // reported success.
            applyWallpaper(filePath, result.sourceUrl);
            dismissLoading();
        }
    }

    /**
     * Shows the error message as the popup title and dismisses it 600 ms later. An ad already
     * requested for this parse is not cancelled and may still appear.
     */
    @Override
    public void onError(int code, String msg) {
        LoadingPopupView loadingPopup = getLoadingPopup(VideoParseFragment.this);
        loadingPopup.title = msg;
        loadingPopup.setup();
        getActiveLoadingPopup(VideoParseFragment.this).delayDismissWith(600L, null);
    }

    /**
     * Takes the video size pair for the source URL and passes it, with both paths, to WallpaperApi
     * under request code 99. The completion toast shows only when requestPermission returns true.
     */
    public final void applyWallpaper(String filePath, String sourceUrl) {
        Pair pictureSize = WallpaperUtils.getVideoSize(sourceUrl);
        if (WallpaperApi.instance.requestPermission(getActivity(), new ImageInfo(filePath, sourceUrl, ((Integer) pictureSize.first).intValue(), ((Integer) pictureSize.second).intValue()), 99)) {
            AppUtils.showShortToast("设置壁纸完成");
        }
    }

    /**
     * Ads must be enabled in the config, and AppUtils.randomInt(100) must draw below the
     * configured dialog rate. With a rate of 30, a draw of 29 loads an ad and a draw of 30
     * returns.
     */
    public final void loadFullScreenVideoAd() {
        if (!AdConfigManager.getInstance().getConfig().enable) {
            return;
        }
        if (AppUtils.randomInt(100) >= AdConfigManager.getInstance().getConfig().douyinDetailDialogRate) {
            return;
        }
        TTAdNative tTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfigManager.getInstance().getConfig().douyinDetailDialogId)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // Load errors and cache notifications are ignored, so a failed ad leaves the parse flow
        // untouched.
        tTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                if (tTFullScreenVideoAd == null) {
                    return;
                }
                // The ad arrives asynchronously, so the fragment may already be removed. In that
                // case the ad is not shown.
                if (!isAdded()) return;
                tTFullScreenVideoAd.showFullScreenVideoAd(getActivity());
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
            }
        });
    }

}

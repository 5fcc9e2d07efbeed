/*
 * Lets a member paste a share link, resolve it through VideoParser, and then set the result as a
 * live wallpaper, open it in a viewer, or save it to storage. Each of the three action buttons
 * first records a mode in isDownloadMode and isDebugMode, shows a loading popup, and starts the
 * parse with this fragment as its RequestCallback. onSuccess reads those flags to choose a branch,
 * so they must be set before each parse begins. Image-set results open a viewer or start a batch
 * download. Single results reuse a cached file or download one. onError reports failures in the
 * same loading popup.
 */
package com.rs.business.wallpaper;

import app.wallpaper.ui.ViewIds;
import app.wallpaper.ui.LayoutIds;
import app.wallpaper.ui.WallpaperSaveConsumer;
import app.wallpaper.ui.WallpaperDownloadHandler;
import app.core.wallpaper.common.util.helper.CommonUtils;
import app.core.feature.module.wallpaperapi.WallpaperApi;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.VideoDetail;
import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.app.main.common.picture.VideoParser;
import app.main.feature.data.utils.WallpaperUtils;
import com.app.main.common.picture.PictureUtils;
import app.util.AppUtils;
import app.util.CachedState;
import com.app.account.api.VipApi;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;

import java.util.ArrayList;
import java.util.List;
import app.core.base.net.callback.RequestCallback;

public class DyWallpaperFragment extends BaseFragmentWithoutPresenter
    implements View.OnClickListener, RequestCallback {
  public View inputRoot;
  public EditText urlInput;
  public TextView submitButton;
  public TextView debugButton;
  public TextView downloadButton;
  public TextView clipButton;
  public TextView clearButton;
  /**
   * Set by onClick before every parse and read in onSuccess. When true, results go to storage
   * instead of the wallpaper or viewer path.
   */
  public boolean isDownloadMode;
  public boolean isDebugMode;

  @Override public int getLayoutId() {
    return LayoutIds.wp_fragment_dy_wallpaper;
  }

  @Override public void initView(View rootView) {
    inputRoot = rootView.findViewById(com.norvanor.tools.R$id.inputRoot);
    urlInput = rootView.findViewById(com.norvanor.tools.R$id.editText);
    clipButton = rootView.findViewById(com.norvanor.tools.R$id.clipButton);
    clearButton = rootView.findViewById(com.norvanor.tools.R$id.clearButton);
    submitButton = rootView.findViewById(app.common.res.ids.ViewIds.submitButton);
    downloadButton = rootView.findViewById(app.common.res.ids.ViewIds.downloadButton);
    debugButton = rootView.findViewById(com.norvanor.tools.R$id.debugButton);

    inputRoot.setOnClickListener(this);
    clipButton.setOnClickListener(this);
    clearButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    downloadButton.setOnClickListener(this);
    debugButton.setOnClickListener(this);

    // The debug button keeps its layout visibility unless the cached flag is set.
    if (CachedState.cachedFlag) debugButton.setVisibility(View.VISIBLE);
  }

  @Override public void onResume() {
    super.onResume();
    // Posted to the root view so the clipboard is read on a later pass of the main thread rather
    // than inside onResume. The input is filled only when the clip holds a link that differs from
    // the current text, so returning with the same link already pasted shows no toast again.
    rootView.post(new Runnable() {
      @Override public void run() {
        String content = readClipboard();
        if (VideoParser.hasUrl(content) && !content.equals(urlInput.getText().toString())) {
          urlInput.setText(content);
          AppUtils.showShortToast("已为您自动粘贴链接");
        }
      }
    });
  }

  /**
   * Returns the text of the first clip item. It returns an empty string when the fragment has no
   * activity, there is no primary clip, or the item has no text, so non-text clips read as empty.
   */
  public final String readClipboard() {
    FragmentActivity activity = getActivity();
    if (activity == null) return "";
    ClipboardManager manager =
        (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = manager.getPrimaryClip();
    String clipContent = "";
    if (clipData != null) {
      ClipData.Item item = clipData.getItemAt(0);
      if (item != null) {
        if (item.getText() != null) clipContent = item.getText().toString();
      }
    }
    return clipContent;
  }

  @Override public void onClick(View view) {
    if (view == submitButton) {
      // Submit and download are limited to members. A non-member gets a toast and the membership
      // page with a source tag, and no parse starts.
      if (!VipApi.INSTANCE.isVip()) {
        AppUtils.showShortToast("请开通会员后使用");
        VipApi.INSTANCE.openVipPage(this.getContext(), "douyin_wallpaper");
        return;
      }
      // Both flags are set on every parse path so a mode left by an earlier click cannot carry
      // into this parse's onSuccess.
      isDownloadMode = false;
      isDebugMode = false;
      showLoadingDialog("解析中...");
      VideoParser.parse(urlInput.getText().toString().trim(), this);
    } else if (view == inputRoot) {
      CommonUtils.showKeyboard(urlInput);
    } else if (view == clipButton) {
      String content = readClipboard();
      if (VideoParser.hasUrl(content)) {
        urlInput.setText(content);
      } else {
        AppUtils.showShortToast("未检测到有效链接");
      }
    } else if (view == clearButton) {
      urlInput.setText("");
    } else if (view == downloadButton) {
      if (!VipApi.INSTANCE.isVip()) {
        AppUtils.showShortToast("请开通会员后使用");
        VipApi.INSTANCE.openVipPage(this.getContext(), "douyin_video_download");
        return;
      }
      isDownloadMode = true;
      isDebugMode = false;
      showLoadingDialog("解析中...");
      VideoParser.parse(urlInput.getText().toString().trim(), this);
    } else if (view == debugButton) {
      // The debug path skips the membership check that submit and download apply.
      isDebugMode = true;
      isDownloadMode = false;
      showLoadingDialog("解析中...");
      VideoParser.parse(urlInput.getText().toString().trim(), this);
    }
  }

  @Override @SuppressLint("CheckResult") public void onSuccess(Object data) {
    VideoParser.ParseResult result = (VideoParser.ParseResult) data;
    // Type 2 carries a list of URLs in result.data. Outside download mode, each URL is wrapped in
    // an ItemState with only largeUrl set and opened in the image viewer. In download mode, the
    // popup is retitled, all pictures go to the picture subdirectory, and WallpaperSaveConsumer
    // receives the outcome.
    if (result.type == 2) {
      if (!isDownloadMode) {
        dismissLoading();
        List<CachedVideo> infos = new ArrayList<>();
        for (String url : result.data) {
          CachedVideo info = new ItemState();
          info.largeUrl = url;
          infos.add(info);
        }
        ImageDetailActivity.start(getActivity(), new ArrayList<VideoDetail>(infos), null, null);
      } else {
        LoadingPopupView popup = loadingPopup2;
        popup.title = "下载中...";
        popup.setup();
        PictureUtils.downloadPictures(getActivity(),
            result.data, AppUtils.getSubDir("picture"))
            .subscribe(new WallpaperSaveConsumer(this));
      }
      return;
    }
    if (isDebugMode) {
      dismissLoading();
      getActivity();
      throw null;
    }
    // A single result is stored under a path derived from its source URL: the video file path in
    // download mode, the wallpaper cache path otherwise. An existing file is reused, so a second
    // request for the same URL skips the network. Download mode then only reports it as saved, and
    // wallpaper mode applies it at once.
    String internalPath;
    if (isDownloadMode) {
      internalPath = WallpaperUtils.getVideoFilePath(result.sourceUrl);
      if (CommonUtils.fileExists(internalPath)) {
        dismissLoading();
        AppUtils.showShortToast("已保存到相册");
        return;
      }
    } else {
      internalPath = WallpaperUtils.wallpaperCacheFilePath(result.sourceUrl);
      if (CommonUtils.fileExists(internalPath)) {
        applyWallpaper(internalPath, result.sourceUrl);
        dismissLoading();
        return;
      }
    }
    // Only a missing file reaches this download, with a WallpaperDownloadHandler built around this
    // fragment as its handler.
    showLoadingDialog((String) null);
    WallpaperUtils.downloadFile(result.sourceUrl, internalPath, new WallpaperDownloadHandler(this));
  }

  @Override public void onError(int errorCode, String errorMsg) {
    // Reuses the loading popup to show the error message as its title, then closes it after 600 ms
    // so the message stays visible briefly.
    LoadingPopupView popup = loadingPopup2;
    popup.title = errorMsg;
    popup.setup();

    loadingPopup2.delayDismissWith(600L, null);
  }

  /**
   * Reads the width and height for the URL and passes them, the local path and request code 99 to
   * the wallpaper API. The success toast appears only when that call returns true.
   */
  public final void applyWallpaper(String localPath, String url) {
    Pair<Integer, Integer> size = WallpaperUtils.getVideoSize(url);
    if (WallpaperApi.instance.requestPermission(getActivity(), new ImageInfo(localPath,
        url, size.first, size.second), 99)) {
      AppUtils.showShortToast("设置壁纸完成");
    }
  }

  /**
   * 图集图片已保存到相册
   */
  public final void onImagesSaved() {
    dismissLoading();
  }
}

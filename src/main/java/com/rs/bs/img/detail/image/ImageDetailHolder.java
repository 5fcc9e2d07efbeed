/*
 * Shows one image page inside a detail RecyclerView and carries out the page's actions. The
 * constructor inflates the layout, finds the views, wires clicks and registers with EventBus.
 * After `item` is set, bindImage loads the large image through Glide, with the cover as a
 * thumbnail. It also registers the holder in ProgressRegistry, which feeds onProgress and
 * onComplete. bindInfo fills in size, author and intro text, then asks background tasks for the
 * download and collect state. Clicks run the download chain (permission, login, server check,
 * save), collect or uncollect, setting the wallpaper and the more menu; `pendingLogin` lets a
 * download resume after a login event.
 */
package com.rs.bs.img.detail.image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.signature.EmptySignature;

import com.lxj.xpopup.core.PopupInfo;

import app.detail.video.menu.TextOption;
import app.widget.popup.dialog.DialogHelper;
import app.core.common.util.text.strings.StringUtils;

import okhttp.progress.ProgressListener;
import com.wallpaper.base.net.progress.ProgressRegistry;
import com.wallpaper.base.net.progress.SourceCacheKey;
import app.permission.PermissionHelper;
import app.permission.PermissionRequester;
import app.util.AppUtils;
import app.util.CachedState;
import app.util.StatusBarUtil;
import util.concurrent.ThreadManager;
import com.lxj.xpopup.impl.ConfirmPopupView;
import app.common.business.base.examine.ExamineState;
import app.common.base.core.api.ApiClient;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.UserInfo;
import app.core.common.net.api.model.VideoDetail;
import app.common.business.service.core.ApiConfig;
import com.base.common.util.view.ext.ViewUtils;
import app.base.util.io.file.ops.FileUtils;
import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;
import app.main.business.image.report.ImageReporter;
import com.wallpaper.feature.image.R;
import base.app.feature.media.collect.store.DeleteImageTask;
import base.app.feature.media.collect.store.CollectFolderDialog;
import base.app.feature.media.collect.store.CollectImageManager;
import base.app.feature.media.collect.store.CollectRemoveCallback;
import base.app.feature.media.collect.store.CheckExistTask;
import base.app.feature.media.collect.store.ImageQueryTask;
import app.core.feature.media.download.manager.DownloadPaths;
import app.core.feature.media.download.manager.DelegatingCallback;
import app.core.feature.media.download.manager.ImageExistsTask;
import app.core.feature.media.download.manager.ImageDownloadManager;
import app.wallpaper.feature.image.detail.holder.FeedbackCallback;
import app.wallpaper.feature.image.detail.holder.CloudSyncCallback;
import app.wallpaper.feature.image.detail.holder.FavoriteCallback;
import app.wallpaper.feature.image.detail.holder.ImageMenuListener;
import app.wallpaper.feature.image.detail.holder.ImageTarget;
import app.wallpaper.feature.image.detail.holder.UnfavoriteCallback;
import app.wallpaper.feature.image.detail.holder.ViewMargins;
import app.wallpaper.feature.image.detail.holder.WallpaperApplyCallback;
import app.wallpaper.feature.image.detail.holder.WallpaperResultCallback;
import app.wallpaper.feature.image.detail.holder.WallpaperTarget;
import com.app.account.api.AccountApi;
import com.app.account.api.PlaceholderStub;
import com.app.account.api.TextHelper;
import com.app.account.api.VipApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.bs.img.ImageSettings;
import com.rs.bs.img.action.download.DownloadImageInfo;
import com.rs.bs.img.author.AuthorPageActivity;
import com.rs.bs.img.detail.dialog.SetWallpaperTypeDialog;
import com.rs.business.abs.page.SourceImageActivity;
import com.rs.foundation.ui.widget.CircleProgressBar;
import com.rs.foundation.ui.widget.TouchFrameLayout;
import com.norvanor.qs.detail.DetailMoreDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import app.common.util.data.json.JsonUtils;

/**
 * One holder per image page; it is its own click listener for every action view and its own
 * ProgressListener for the large image load.
 */
public class ImageDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener, ProgressListener {

    public Context context;
    public int position;
    public ImageView photoView;
    public View shadowView;
    public FrameLayout statusContainer;

    public CircleProgressBar progressBar;
    public View topLayout;
    public LinearLayout errorView;
    public ImageView backIcon;
    public View shareButton;
    public ImageView collectionIcon;
    public View collectButton;

    public View setWallpaperButton;
    public TouchFrameLayout makeWallpaperContainer;
    public ImageView downloadIcon;
    public View introInfoView;
    public View downloadButton;
    public View moreButton;
    public View originImageLayout;
    public View avatarRoot;
    public ImageView avatarView;
    public TextView authorNameView;

    public TextView resolutionView;
    public TextView fileSizeView;
    public TextView introView;
    public View bottomContentDialog;
    /**
     * Set when a download is asked for while logged out; onLogin clears it and retries the
     * download once.
     */
    public boolean pendingLogin;
    /**
     * bindImage sets this to true when the image's dimensions pass its thresholds; it then shows
     * originImageLayout and caps the decode size to the screen.
     */
    public boolean isLargeImage = false;
    /**
     * Wraps photoView together with its layout params; applyZoom edits these params in place.
     */
    public ViewMargins viewMargins;
    /**
     * Created on the first showLoading call and reused on later calls.
     */
    public LoadingPopupView loadingPopup;
    /**
     * Volatile because onProgress can arrive off the main thread; while true, progress updates and
     * bindImage's hiding of the error view are skipped.
     */
    public volatile boolean finished = false;
    public boolean wallpaperPending = false;
    public ConfirmPopupView confirmDialog;
    /**
     * The bound detail; most actions return early when it is null or its large URL is empty.
     */
    public VideoDetail item;
    public boolean isAnimating;
    public boolean enterAnimated;
    public boolean imageLoaded;

    /**
     * Static bridge so that anonymous callbacks can reach the instance method.
     */
    public static void saveToAlbum(ImageDetailHolder holder) {
        holder.saveToAlbum();
    }

    /**
     * Touches views, so it has to run on the main thread; onProgress and onComplete post it there.
     * It also hides errorView, so a retry that reports progress clears an earlier failure.
     */
    public static void showProgress(ImageDetailHolder holder, int progress) {
        holder.statusContainer.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.errorView.setVisibility(View.GONE);
        holder.progressBar.setProgress(progress);
    }

    // Interpolates the photo's size and left margin while its top moves between startTop and endTop
    public static void applyZoom(ImageDetailHolder holder, float top, float startTop, float endTop, float startLeft,
            float endLeft, float startWidth, float endWidth, float startHeight, float endHeight) {
        // Equal tops would make the ratio divide by zero, and without viewMargins there are no
        // params to edit.
        if (endTop == startTop || holder.viewMargins == null) {
            return;
        }
        // Fraction of the move done so far. With startTop 100, endTop 300 and top 200 the ratio is
        // 0.5, so a width going from 1080 to 540 becomes 1080 + (540 − 1080) × 0.5 = 810.
        float ratio = (top - startTop) / (endTop - startTop);
        holder.viewMargins.params.width = Math.round(startWidth + ((endWidth - startWidth) * ratio));
        holder.viewMargins.view.setLayoutParams(holder.viewMargins.params);
        holder.viewMargins.params.height = Math.round(startHeight + ((endHeight - startHeight) * ratio));
        holder.viewMargins.view.setLayoutParams(holder.viewMargins.params);
        // Width and height are rounded, but the left margin is truncated: 12.7 becomes 12.
        holder.viewMargins.params.leftMargin = (int) (startLeft + ((endLeft - startLeft) * ratio));
        holder.viewMargins.view.setLayoutParams(holder.viewMargins.params);
        // The top margin is not interpolated; it takes the current top directly.
        holder.viewMargins.params.topMargin = (int) top;
        holder.viewMargins.view.setLayoutParams(holder.viewMargins.params);
    }

    public static void checkLoginAndDownload(ImageDetailHolder holder) {
        holder.checkLoginAndDownload();
    }

    /**
     * Inflates without attaching, because RecyclerView attaches the item view itself. Registering
     * with EventBus here is what lets onLogin receive events.
     */
    public ImageDetailHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_holder_image, parent, false));
        EventBus.getDefault().register(this);
        this.context = parent.getContext();
        this.photoView = this.itemView.findViewById(R.id.photo_view);
        this.shadowView = this.itemView.findViewById(R.id.shadow);
        this.topLayout = this.itemView.findViewById(R.id.topLayout);
        this.backIcon = this.itemView.findViewById(R.id.back_icon);
        this.bottomContentDialog = this.itemView.findViewById(R.id.bottom_content_dialog);
        this.statusContainer = this.itemView.findViewById(R.id.status_container);
        this.progressBar = this.itemView.findViewById(R.id.progress);
        this.errorView = this.itemView.findViewById(R.id.errorView);
        this.downloadButton = this.itemView.findViewById(R.id.download_button);
        this.avatarRoot = this.itemView.findViewById(R.id.fl_avatar_root);
        this.avatarView = this.itemView.findViewById(R.id.iv_avatar);
        this.authorNameView = this.itemView.findViewById(R.id.tv_author_name);
        this.shareButton = this.itemView.findViewById(R.id.share_button);
        this.collectButton = this.itemView.findViewById(R.id.collect_button);
        this.setWallpaperButton = this.itemView.findViewById(R.id.set_wallpaper_button);
        this.makeWallpaperContainer = this.itemView.findViewById(R.id.make_wallpaper_container);
        this.downloadIcon = this.itemView.findViewById(R.id.download_icon);
        this.collectionIcon = this.itemView.findViewById(R.id.collection_icon);
        this.resolutionView = this.itemView.findViewById(R.id.resolution);
        this.fileSizeView = this.itemView.findViewById(R.id.file_size);
        this.introView = this.itemView.findViewById(R.id.introView);
        this.originImageLayout = this.itemView.findViewById(R.id.originImageLayout);
        this.moreButton = this.itemView.findViewById(R.id.moreButton);
        this.introInfoView = this.itemView.findViewById(R.id.introInfoView);
        // Posted so that the status bar padding is applied from the view's message queue once it
        // runs, not during construction.
        this.topLayout.post(new Runnable() {
            @Override
            public void run() {
                StatusBarUtil.applyStatusBarPadding(ImageDetailHolder.this.topLayout);
            }
        });
        this.viewMargins = new ViewMargins(this.photoView);
        this.photoView.setOnClickListener(this);
        this.backIcon.setOnClickListener(this);
        this.errorView.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.collectButton.setOnClickListener(this);
        this.setWallpaperButton.setOnClickListener(this);
        this.originImageLayout.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.avatarView.setOnClickListener(this);
        this.authorNameView.setOnClickListener(this);
        // The action row and the intro info view both get ViewUtils.initTouchTarget.
        View view = this.itemView.findViewById(R.id.ll_action_root);
        ViewUtils.initTouchTarget(this.introInfoView);
        ViewUtils.initTouchTarget(view);
    }

    /**
     * Picks one of three paths. Logged out: remember the request and open the account page. VIP
     * page not available, or item blocked: ask the server through ImageReporter.fetchDownload
     * first. Otherwise: save at once.
     */
    public final void checkLoginAndDownload() {
        if (this.item == null || TextUtils.isEmpty(this.item.getLargeUrl())) {
            return;
        }
        if (!AccountApi.INSTANCE.isLogin()) {
            this.pendingLogin = true;
            AccountApi.INSTANCE.openAccountPage(this.itemView.getContext());
        } else if (!VipApi.INSTANCE.canShowVip() || this.item.isBlocked()) {
            ImageReporter.fetchDownload(1, new ApiCallback<String>() {
                @Override
                public void onError(int code, String message) {
                    // Error code 1003 sends the user to the VIP page with the tag
                    // "image_detail_download"; any other error only shows the server message.
                    if (code == 1003) {
                        VipApi.INSTANCE.openVipPage(ImageDetailHolder.this.context, "image_detail_download");
                    } else {
                        AppUtils.showShortToast(message);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    ImageDetailHolder.saveToAlbum(ImageDetailHolder.this);
                }
            });
        } else {
            saveToAlbum();
        }
    }

    /**
     * The flag is cleared before retrying, so each login event resumes a pending download only
     * once. If the user is still logged out, checkLoginAndDownload sets the flag again.
     */
    @Subscribe
    public void onLogin(PlaceholderStub event) {
        if (this.pendingLogin) {
            this.pendingLogin = false;
            checkLoginAndDownload();
        }
    }

    /**
     * Returning true marks a long click as handled, so no click follows it.
     */
    @Override
    public boolean onLongClick(View view) {
        return true;
    }

    /**
     * Most views are matched by identity. originImageLayout and moreButton are matched by resource
     * id in the last branches.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (view == this.photoView) {
            // A tap on the photo shows the top bar and bottom panel when the panel is hidden, and
            // fades them out otherwise.
            animateActions(!ViewUtils.isVisible(this.bottomContentDialog));
        } else if (view == this.backIcon) {
            if (view.getContext() instanceof Activity) {
                ((Activity) view.getContext()).onBackPressed();
            }
        } else if (view == this.errorView) {
            // Tapping the error view simply runs the whole image load again.
            bindImage();
        } else if (view == this.avatarView || view == this.authorNameView) {
            // Only CachedVideo items carry an upAuthor, so taps on the avatar or name do nothing
            // for other items.
            if (this.item instanceof CachedVideo) {
                AuthorPageActivity.start(this.context, ((CachedVideo) this.item).upAuthor.userId);
            }
        } else if (view == this.downloadButton) {
            // Asks for storage read and write permissions first; only once they are granted does
            // the login and server check chain run.
            PermissionHelper.getInstance().requestContextPermissions(this.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionRequester() {

                @Override
                public void onGranted() {
                    ImageDetailHolder.checkLoginAndDownload(ImageDetailHolder.this);
                }

                @Override
                public void onDenied(String permission) {
                    AppUtils.showShortToast("");
                }
            });
        } else if (view == this.shareButton) {
            if (this.context != null) {
                VideoDetail sharedItem = this.item;
            }
        } else if (view == this.collectButton) {
            if (this.item == null || TextUtils.isEmpty(this.item.getLargeUrl())) {
                return;
            }
            // Here isDownloaded serves as the collected flag; bindInfo's collect query and the
            // callbacks set it. When cloud collecting is enabled, removal is a POST to addOrDelete
            // with the item as JSON and action "1". Otherwise a DeleteImageTask removes it by URL
            // on the shared executor. Both paths report to UnfavoriteCallback.
            if (this.item.isDownloaded()) {
                CollectImageManager manager = CollectImageManager.getInstance();
                VideoDetail target = this.item;
                UnfavoriteCallback removeCallback = new UnfavoriteCallback(this);
                if (manager.isCloudEnabled()) {
                    String url = ApiConfig.buildUrl("/image/collect/v1/addOrDelete");
                    ApiConfig.init();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("data", JsonUtils.toJson(target));
                    params.put("action", "1");
                    ApiClient.post(url, params, String.class, new CollectRemoveCallback(manager, target, removeCallback));
                } else {
                    String url = target.getLargeUrl();
                    if (!TextUtils.isEmpty(url)) {
                        DeleteImageTask deleteTask = new DeleteImageTask(manager, url, removeCallback);
                        ThreadManager.executor.execute(deleteTask);
                    }
                }
            } else {
                CollectImageManager manager = CollectImageManager.getInstance();
                Context context = this.context;
                VideoDetail target = this.item;
                FavoriteCallback favoriteCallback = new FavoriteCallback(this);
                // With a default folder the item is added straight away. Without one, a folder
                // picker opens, but only when the context is an Activity; any other context leaves
                // the item uncollected.
                if (manager.getDefaultFolder() != null) {
                    manager.addCollect(target, manager.getDefaultFolder(), favoriteCallback);
                } else if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    CollectFolderDialog folderDialog = new CollectFolderDialog(activity);
                    folderDialog.targetFolder = target;
                    folderDialog.folderCallback = favoriteCallback;
                    folderDialog.moveMode = true;
                    folderDialog.show();
                }
            }
        } else if (view == this.setWallpaperButton) {
            if (this.item == null || TextUtils.isEmpty(this.item.getLargeUrl())) {
                return;
            }
            // Three paths for the wallpaper. Landscape items load the full bitmap untransformed
            // into WallpaperTarget. Below API 24 (Android 7.0), the prepared container is captured
            // as a bitmap and set with type 2. Otherwise a dialog lets the user choose the type.
            // All paths finish in WallpaperResultCallback.
            WallpaperResultCallback resultCallback = new WallpaperResultCallback(this);
            if (this.item.isLandscape()) {
                showLoading("");
                Glide.with(this.context).asBitmap().load(this.item.getLargeUrl()).dontTransform().into(new WallpaperTarget(this, resultCallback));
            } else if (Build.VERSION.SDK_INT < 24) {
                showLoading("");
                this.wallpaperPending = true;
                Bitmap bitmap = ViewUtils.captureView(this.makeWallpaperContainer);
                WallpaperHelper.setWallpaper(2, this.context, bitmap, resultCallback);
            } else {
                // The popup can't be closed by touching outside, draws no shadow background and is
                // destroyed when dismissed.
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDismissOnTouchOutside = false;
                popupInfo.hasShadowBg = false;
                popupInfo.isDestroyOnDismiss = true;
                BasePopupView popupView = new SetWallpaperTypeDialog(this.itemView.getContext(), new WallpaperApplyCallback(this, resultCallback));
                popupView.popupInfo = popupInfo;
                popupView.show();
            }
        } else if (id != R.id.originImageLayout) {
            if (id == R.id.moreButton) {
                // Menu order: search (only while ExamineState.examinePassed is false), phone,
                // crop, an optional rotate or stretch entry, smart image, report. The first
                // TextOption argument is the id that ImageMenuListener receives.
                ArrayList<TextOption> arrayList = new ArrayList<>();
                TextOption searchOption = new TextOption(2, "", R.drawable.ic_detail_dialog_search);
                TextOption phoneOption = new TextOption(6, "", R.drawable.base_ic_phone_line);
                TextOption cropOption = new TextOption(3, "", R.drawable.ic_crop);
                TextOption smartOption = new TextOption(7, "", R.drawable.ic_smart_image);
                TextOption reportOption = new TextOption(1, "", R.drawable.ic_detail_dialog_report);
                if (!ExamineState.examinePassed) {
                    arrayList.add(searchOption);
                }
                arrayList.add(phoneOption);
                arrayList.add(cropOption);
                // The extra entry appears only below API 24 for landscape items. Its icon is
                // rotate when DialogHelper.isRotateEnabled is false and stretch when it is true,
                // under the same id 4.
                if (Build.VERSION.SDK_INT < 24 && this.item.isLandscape()) {
                    if (!DialogHelper.isRotateEnabled()) {
                        arrayList.add(new TextOption(4, "", R.drawable.ic_rotate));
                    } else {
                        arrayList.add(new TextOption(4, "", R.drawable.ic_stretch));
                    }
                }
                arrayList.add(smartOption);
                arrayList.add(reportOption);
                PopupInfo popupInfo2 = new PopupInfo();
                popupInfo2.isDismissOnTouchOutside = false;
                popupInfo2.hasShadowBg = false;
                popupInfo2.isDestroyOnDismiss = true;
                BasePopupView popupView2 = new DetailMoreDialog(this.itemView.getContext(), arrayList, new ImageMenuListener(this));
                popupView2.popupInfo = popupInfo2;
                popupView2.show();
            }
        } else {
            SourceImageActivity.start(this.context, QSSourceImageActivity.class, this.item.getLargeUrl());
        }
    }

    /**
     * Called by the progress pipeline for the registered URL. Posting to progressBar moves the UI
     * update onto the main thread.
     */
    @Override
    public void onProgress(final int progress) {
        if (this.finished) {
            return;
        }
        this.progressBar.post(new Runnable() {
            @Override
            public void run() {
                ImageDetailHolder.showProgress(ImageDetailHolder.this, progress);
            }
        });
    }

    /**
     * Not gated by `finished`. It forces the bar to 100 and unregisters this URL from
     * ProgressRegistry inside the posted runnable, so removal happens on the main thread after the
     * final update.
     */
    @Override
    public void onComplete(final String url) {
        this.progressBar.post(new Runnable() {
            @Override
            public void run() {
                ImageDetailHolder.showProgress(ImageDetailHolder.this, 100);
                ProgressRegistry.listeners.remove(url);
            }
        });
    }

    /**
     * The first call builds the popup through DialogHelper. Later calls retitle it, switch to the
     * ProgressBar style, set it up again and show it.
     */
    public void showLoading(String str) {
        if (this.loadingPopup == null) {
            this.loadingPopup = DialogHelper.createLoadingPopup(this.itemView.getContext(), str);
        } else {
            this.loadingPopup.title = str;
            this.loadingPopup.setup();
            LoadingPopupView loadingPopupView = this.loadingPopup;
            loadingPopupView.loadingStyle = LoadingPopupView.Style.ProgressBar;
            loadingPopupView.setup();
            this.loadingPopup.show();
        }
    }

    /**
     * Fills the info panel and starts the background state queries. Size comes from Glide's disk
     * cache file when it exists, and from the item otherwise.
     */
    public final void bindInfo() {
        VideoDetail current = this.item;
        if (current != null) {
            Context context = this.context;
            String largeUrl = current.getLargeUrl();
            File file;
            // The lookup needs a context and a large URL; a missing file or any exception during
            // key building leaves `file` null.
            if (context != null && !TextUtils.isEmpty(largeUrl)) {
                // Look up the original image in Glide's disk cache to read its size
                try {
                    // The key is built from the GlideUrl of the large URL plus the empty
                    // signature, then hashed by SafeKeyGenerator into the disk cache file name.
                    SourceCacheKey cacheKey = new SourceCacheKey(new GlideUrl(largeUrl), EmptySignature.obtain());
                    String safeKey = new SafeKeyGenerator().getSafeKey(cacheKey);
                    // Read in place: a clean entry is the file "<key>.0", so Glide's own cache is
                    // neither opened a second time nor held open.
                    file = new File(new File(context.getCacheDir(),
                            "image_manager_disk_cache"), safeKey + ".0");
                    if (!file.exists()) {
                        file = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    file = null;
                }
            } else {
                file = null;
            }
            // A cached file's length replaces the item's own size; the value is cast to int.
            if (file != null) {
                this.item.setFileSize((int) file.length());
            }
            // The size label appears only for a positive size, formatted by FileUtils.formatSize.
            if (this.item.getFileSize() > 0) {
                this.fileSizeView.setText(FileUtils.formatSize((long) this.item.getFileSize()));
                this.fileSizeView.setVisibility(View.VISIBLE);
            } else {
                this.fileSizeView.setVisibility(View.GONE);
            }
            UserInfo author = null;
            if (this.item instanceof CachedVideo) {
                author = ((CachedVideo) this.item).upAuthor;
            }
            if (author != null) {
                // The avatar is circle cropped and falls back to the default avatar on error. The
                // name text is filled, but its view stays GONE.
                Glide.with(this.context).load(TextHelper.orFallback(author.faceUrl)).error(R.drawable.base_ic_avatar_default).transform(new CircleCrop()).into(this.avatarView);
                this.avatarRoot.setVisibility(View.VISIBLE);
                this.authorNameView.setVisibility(View.GONE);
                this.authorNameView.setText(StringUtils.addStr("").append(author.getDisplayName()).toString());
            } else {
                // Clearing cancels any avatar load still pending from an earlier bind of this
                // recycled holder and empties the view.
                Glide.with(this.context).clear(this.avatarView);
                this.avatarRoot.setVisibility(View.GONE);
                this.authorNameView.setVisibility(View.GONE);
            }
            // The intro line appears only when CachedState.cachedFlag is set; it joins the intro
            // text with the download, welcome and collect counts.
            if (CachedState.cachedFlag) {
                this.introView.setVisibility(View.VISIBLE);
                String introText = StringUtils.addStr(this.item.getIntroInfo(), "").append(this.item.getDownloadNum()).append("").append(this.item.getWelcomeNum()).append("").append(this.item.getCollectNum()).toString();
                this.introView.setText(introText);
            } else {
                this.introView.setVisibility(View.GONE);
            }
            this.resolutionView.setText(this.item.getWidth() + "" + this.item.getHeight());
        }
        if (this.item != null) {
            // Download state is read synchronously from the manager's `downloaded` map when the
            // URL is there. Otherwise an ImageExistsTask checks on the executor. The result is
            // stored through setPremium and picks the download icon.
            ImageDownloadManager downloadManager = ImageDownloadManager.getInstance();
            String largeUrl = this.item.getLargeUrl();
            ApiCallback<Boolean> downloadStateCallback = new ApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean downloaded) {
                    ImageDetailHolder.this.item.setPremium(downloaded.booleanValue());
                    ImageDetailHolder.this.downloadIcon.setImageResource(downloaded.booleanValue()
                            ? R.drawable.base_ic_download_fill_done : R.drawable.base_ic_download_fill);
                }

                @Override
                public void onError(int code, String message) {}
            };
            if (!TextUtils.isEmpty(largeUrl)) {
                if (downloadManager.downloaded.containsKey(largeUrl)) {
                    downloadStateCallback.onSuccess(downloadManager.downloaded.get(largeUrl));
                } else {
                    ImageExistsTask queryTask = new ImageExistsTask(downloadManager, largeUrl, downloadStateCallback);
                    ThreadManager.executor.execute(queryTask);
                }
            }
            // Collect state is always queried through CheckExistTask, with no cache lookup. The
            // result is stored with setDownloaded, which the collect click reads.
            CollectImageManager collectManager = CollectImageManager.getInstance();
            String collectUrl = this.item.getLargeUrl();
            ApiCallback<Boolean> collectStateCallback = new ApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean collected) {
                    ImageDetailHolder.this.item.setDownloaded(collected.booleanValue());
                    ImageDetailHolder.this.collectionIcon.setImageResource(collected.booleanValue()
                            ? R.drawable.base_ic_collect_fill_done : R.drawable.base_ic_collect_fill);
                }

                @Override
                public void onError(int code, String message) {}
            };
            if (!TextUtils.isEmpty(collectUrl)) {
                CheckExistTask collectQueryTask = new CheckExistTask(collectManager, collectUrl, collectStateCallback);
                ThreadManager.executor.execute(collectQueryTask);
            }
        }
    }


    /**
     * Loads the large image into photoView and registers for progress. The error view is hidden
     * again only while the page is not finished.
     */
    public final void bindImage() {
        if (this.item == null) {
            return;
        }
        if (!this.finished) {
            this.errorView.setVisibility(View.GONE);
        }
        String largeUrl = this.item.getLargeUrl();
        String coverUrl = this.item.getCoverUrl();
        // On failure the placeholder is shown, the error view appears and the progress bar hides,
        // so tapping the error view retries.
        ImageTarget<ImageView, Bitmap> target = new BitmapTarget(this.photoView, largeUrl) {
            @Override
            public void onResourceCleared(@Nullable Drawable drawable) {
                ImageDetailHolder.this.photoView.setImageDrawable(drawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
                ImageDetailHolder.this.photoView.setImageDrawable(drawable);
                ImageDetailHolder.this.statusContainer.setVisibility(View.VISIBLE);
                ImageDetailHolder.this.errorView.setVisibility(View.VISIBLE);
                ImageDetailHolder.this.progressBar.setVisibility(View.GONE);
            }
        };
        int minScreenSize = AppUtils.getMinScreenSize(this.context);
        int screenHeight = AppUtils.getScreenHeight(this.context);
        // Large means wider than 1.7 × the shorter screen side, taller than 1.7 × the screen
        // height, or both wider than 1920 and taller than 3840. With a shorter side of 1080, any
        // width above 1836 counts.
        if (this.item.getWidth() > minScreenSize * 1.7 || this.item.getHeight() > screenHeight * 1.7 || (this.item.getWidth() > 1920 && this.item.getHeight() > 3840)) {
            this.isLargeImage = true;
        }
        ViewUtils.setVisibility(this.originImageLayout, this.isLargeImage ? View.VISIBLE : View.GONE);
        GlideUrl largeImageUrl = ViewUtils.toImageUrl(largeUrl);
        GlideUrl coverImageUrl = ViewUtils.toImageUrl(coverUrl);
        // A missing cover, or a cover equal to the large URL, makes a single request. Otherwise
        // the cover loads as a thumbnail shown until the large image arrives.
        if (TextUtils.isEmpty(coverUrl) || TextUtils.equals(largeUrl, coverUrl)) {
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so normal images decode at full size and
            // large ones are capped to the screen size.
            Glide.with(this.context).asBitmap().load(largeImageUrl).override(!this.isLargeImage ? Integer.MIN_VALUE : minScreenSize, !this.isLargeImage ? Integer.MIN_VALUE : screenHeight).into(target);
        } else {
            Glide.with(this.context).asBitmap().load(largeImageUrl).override(!this.isLargeImage ? Integer.MIN_VALUE : minScreenSize, !this.isLargeImage ? Integer.MIN_VALUE : screenHeight).thumbnail(Glide.with(this.context).asBitmap().load(coverImageUrl)).into(target);
        }
        // Progress is tracked only for files at least loadingMinSize bytes, or of unknown size
        // (zero or less). With a threshold of 500000, a 200000-byte file shows no progress.
        if (this.item.getFileSize() >= ImageSettings.getInstance().loadingMinSize || this.item.getFileSize() <= 0) {
            ProgressRegistry.listeners.put(largeUrl, this);
        }
    }

    /**
     * The icon follows the isDownloaded flag. On a collect it reports with type 1 and shows a
     * toast; when cloud collecting is off it also starts an ImageQueryTask with a null argument,
     * reporting to CloudSyncCallback. An uncollect only shows a toast.
     */
    public void updateCollectState() {
        if (this.item == null) {
            return;
        }
        this.collectionIcon.setImageResource(this.item.isDownloaded() ? R.drawable.base_ic_collect_fill_done : R.drawable.base_ic_collect_fill);
        if (this.item.isDownloaded()) {
            ImageReporter.reportImage(this.item, 1);
            AppUtils.showShortToast("");
            if (!CollectImageManager.getInstance().isCloudEnabled()) {
                CollectImageManager manager = CollectImageManager.getInstance();
                CloudSyncCallback syncCallback = new CloudSyncCallback(this);
                ImageQueryTask collectTask = new ImageQueryTask(manager, null, syncCallback);
                ThreadManager.executor.execute(collectTask);
            }
            return;
        }
        AppUtils.showShortToast("");
    }

    /**
     * Passes the item as a one-element list to refreshImageSizes, wrapped in a DelegatingCallback.
     * Nothing happens when item is null.
     */
    public final void saveToAlbum() {
        ImageDownloadManager manager = ImageDownloadManager.getInstance();
        Context context = this.context;
        VideoDetail current = this.item;
        ApiCallback<VideoDetail> callback = new ApiCallback<VideoDetail>() {
            @Override
            public void onError(int code, String message) {
                AppUtils.showShortToast("");
            }

            @Override
            public void onSuccess(VideoDetail resultInfo) {
                // A null result is ignored. Otherwise the icon follows the result's isVip, the
                // save is reported with type 0, and a DownloadPaths event is posted for
                // DownloadImageInfo items.
                if (resultInfo != null) {
                    ImageDetailHolder.this.downloadIcon.setImageResource(resultInfo.isVip() ? R.drawable.base_ic_download_fill_done : R.drawable.base_ic_download_fill);
                    ImageReporter.reportImage(ImageDetailHolder.this.item, 0);
                    AppUtils.showShortToast("\u5df2\u4fdd\u5b58\u5230\u76f8\u518c");
                    if (ImageDetailHolder.this.item instanceof DownloadImageInfo) {
                        EventBus.getDefault().post(new DownloadPaths());
                    }
                }
            }
        };
        if (current != null) {
            ArrayList<VideoDetail> list = new ArrayList<>();
            list.add(current);
            manager.refreshImageSizes(context, list, new DelegatingCallback(manager, callback, current));
        }
    }

    /**
     * Shows an eight-entry bottom list with no preselected entry (-1) and a dark theme when
     * DialogHelper reports dark mode; the chosen entry goes to FeedbackCallback.
     */
    public static void showBottomList(ImageDetailHolder holder) {
        String[] items = {"", "", "",
                "", "", "",
                "", ""};
        Context context = holder.itemView.getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDarkTheme = DialogHelper.isDarkMode(holder.itemView.getContext());
        popupInfo.isDismissOnTouchOutside = false;
        popupInfo.hasShadowBg = false;
        popupInfo.isDestroyOnDismiss = true;
        FeedbackCallback selectListener = new FeedbackCallback(holder);
        BottomListPopupView popupView = new BottomListPopupView(context, 0, 0);
        popupView.title = "";
        popupView.data = items;
        popupView.iconIds = null;
        popupView.checkedPosition = -1;
        popupView.selectListener = selectListener;
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    /**
     * 大图的加载目标, 图片地址和页面一起带给 ImageTarget
     */
    public abstract class BitmapTarget extends ImageTarget<ImageView, Bitmap> {
        /**
         * Explicit reference to the outer holder for subclasses and callers of the target.
         */
        public final ImageDetailHolder holder = ImageDetailHolder.this;
        /**
         * Kept here as well as being passed to ImageTarget, so the URL can be read straight from
         * the target.
         */
        public final String url;

        public BitmapTarget(ImageView view, String url) {
            super(view, url);
            this.url = url;
        }
    }

    /**
     * Fades the top bar and bottom panel together. When showing, they become VISIBLE at the start
     * so the fade-in can be seen. When hiding, they turn GONE only at the end, so the fade-out
     * plays first.
     */
    public final void animateActions(final boolean show) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.bottomContentDialog, "alpha", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.topLayout, "alpha", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, animator2);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                super.onAnimationStart(animator);
                if (!show) {
                    ViewUtils.setVisibility(ImageDetailHolder.this.bottomContentDialog, View.GONE);
                    ViewUtils.setVisibility(ImageDetailHolder.this.topLayout, View.GONE);
                }
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
                super.onAnimationEnd(animator);
                if (show) {
                    ViewUtils.setVisibility(ImageDetailHolder.this.bottomContentDialog, View.VISIBLE);
                    ViewUtils.setVisibility(ImageDetailHolder.this.topLayout, View.VISIBLE);
                }
            }
        });
        // Both fades last 300 ms with accelerate and decelerate easing.
        set.setDuration(300).start();
    }

}

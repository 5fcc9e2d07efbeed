/*
 * Shows a full-screen, vertically paged list of image details, fed through the ImageDetailState
 * singleton that start fills before launching. onCreate binds that list to the pager and scrolls
 * to the anchor position. A page listener asks the feed for more items near the end, records view
 * history and manages the blurred background. The extra items come back as FeedSplitItems events
 * on EventBus, which updateData appends. When CachedState.cachedFlag is set, a panel of operation
 * buttons is shown that act on whichever image is current at click time.
 */
package com.rs.bs.img.detail.image;

import app.widget.popup.dialog.DialogHelper;
import app.image.loader.ImageLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.base.common.util.view.ext.ViewUtils;
import app.main.common.base.ActivityRef;
import app.lib.common.analytics.EventTracker;
import app.util.AppUtils;
import app.util.CachedState;
import util.concurrent.ThreadManager;
import app.core.service.api.operate.OperateApi;
import com.base.common.ui.ColorIds;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.main.module.detail.ui.dialog.GuideDialog;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;
import app.wallpaper.feature.image.detail.holder.ImageDetailHelper;
import app.wallpaper.feature.image.detail.holder.ImageDetailState;
import app.wallpaper.feature.image.detail.holder.ViewRef;
import app.core.ui.main.feed.FeedActions;
import app.module.image.feed.list.model.FeedSplitItems;
import app.core.repository.local.history.task.MainHandlerHolder;
import app.core.repository.local.history.task.SaveImageHistoryTask;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.util.StatusBarUtil;
import app.core.business.common.ui.statusbar.StatusBarColorUtil;
import app.common.business.service.core.ApiConfig;
import app.core.common.net.api.model.VideoDetail;
import app.base.business.tools.api.FunctionType;
import app.base.business.tools.api.ToolsApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.foundation.rv.layoutmanager.SafeLinearLayoutManager;
import com.rs.foundation.ui.widget.RecyclerViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageDetailActivity extends BaseActivityWithoutPresenter {

    /**
     * Set when a refresh is requested near the end of the list and cleared by updateData, so only
     * one request is outstanding at a time.
     */
    public boolean loadingMore = false;

    public RecyclerViewPager pager;
    public ImagePaperAdapter adapter;
    /**
     * Updated on every page change and read by the debug click listeners when clicked, not when
     * they were created.
     */
    public VideoDetail currentImage;

    public ImageView blurBackground;
    /**
     * When this is still null on a page change to a wide image, the background is set to black
     * after 500 ms.
     */
    public Bitmap bitmap;
    public String enterFrom;
    /**
     * Set when onCreate has already requested the blur for the first wide image, so the next
     * wide-image page change skips a duplicate load; any wide-image page change clears it.
     */
    public boolean skipLoad;

    @Override
    public boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // The content view is set explicitly in onCreate, so no layout id is supplied here.
        return 0;
    }

    @Override
    public ActivityRef createHelper() {
        return new ImageDetailHelper(this);
    }

    /**
     * The list, anchor and feed actions go through the ImageDetailState singleton rather than the
     * intent, and onCreate reads them back; only the entry source travels as an extra. The actions
     * are held weakly, so a collected feed means no further refresh requests.
     */
    public static void start(Activity activity, List<VideoDetail> data, AnchorInfo anchor, FeedActions actions) {
        if (activity == null) return;

        ImageDetailState stateManager = ImageDetailState.getInstance();
        stateManager.items = data;
        stateManager.anchor = anchor;
        stateManager.activityRef = new WeakReference<>(actions);

        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putExtra("enter_from", actions != null ? actions.getCursor() : "others");
        activity.startActivity(intent);

        // Read back from the intent so the tracked event carries exactly the value stored,
        // "others" when no actions were given.
        String enterFrom = intent.getStringExtra("enter_from");
        HashMap map = new HashMap();
        map.put("page_name", "image_detail");
        map.put("enter_from", enterFrom);
        EventTracker.track("enter_page", map);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window is marked secure from the start, keeping its
        // content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        // Needed for updateData to receive events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(LayoutIds.detail_activity);

        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarColorUtil.setStatusBarColor(this, ContextCompat.getColor(this, ColorIds.colorAccent));

        enterFrom = getIntent().getStringExtra("enter_from");
        // The saved value is used only when the intent carries none.
        if (savedInstanceState != null && TextUtils.isEmpty(enterFrom)) {
            enterFrom = savedInstanceState.getString("enter_from");
        }

        List<VideoDetail> videoDetails = ImageDetailState.getInstance().items;
        AnchorInfo anchor = ImageDetailState.getInstance().anchor;
        // With saved state but no anchor, the saved image is rebuilt into the list and used as the
        // anchor. If the list is null and an image was saved, the list becomes that one image at
        // index 0; if none was saved, indexOf(null) on the new empty list gives -1.
        if (savedInstanceState != null && anchor == null) {
            VideoDetail detail = (VideoDetail) savedInstanceState.get("current_image");
            if (videoDetails == null) videoDetails = new ArrayList<>();
            if (detail != null) {
                if (!videoDetails.contains(detail)) {
                    videoDetails.add(detail);
                }
            }
            anchor = AnchorInfo.fromView(null, detail, videoDetails.indexOf(detail));
        }

        ImageView blurBgImageView = findViewById(ViewIds.blurBgImageView);
        blurBackground = blurBgImageView;
        pager = findViewById(ViewIds.view_pager);
        pager.setLayoutManager(new SafeLinearLayoutManager(this));

        adapter = new ImagePaperAdapter();
        // The adapter shares the same list object as the singleton, so items appended in
        // updateData also appear in ImageDetailState.items.
        adapter.items = videoDetails;
        adapter.notifyDataSetChanged();
        pager.setAdapter(adapter);
        List<VideoDetail> currentData = videoDetails;
        // The range check skips scrolling and leaves currentImage null for a missing or
        // out-of-range anchor, such as a passed index of -1.
        if (anchor != null && anchor.position >= 0 && anchor.position < currentData.size()) {
            pager.scrollToPosition(anchor.position);
            currentImage = currentData.get(anchor.position);
        }

        // The first wide image gets its blur at once, because opening at a position may not
        // trigger the page listener.
        if (DialogHelper.isWideImage(currentImage)) {
            loadBlurBackground(currentImage);
            skipLoad = true;
        }

        RecyclerViewPager.OnPageChangedListener listener = new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(int state, int index) {
                // With 20 items, reaching index 17 or later asks the feed to refresh. If the feed
                // reference is gone, nothing is requested but loadingMore stays true until an
                // update event arrives.
                if (index >= adapter.getItemCount() - 3 && !loadingMore) {
                    loadingMore = true;
                    WeakReference<FeedActions> reference = ImageDetailState.getInstance().activityRef;
                    FeedActions actions = reference == null ? null : reference.get();
                    if (actions != null) {
                        actions.refresh();
                    }
                }

                currentImage = adapter.getItem(index);
                if (currentImage == null) return;

                MainHandlerHolder holder = MainHandlerHolder.getInstance();
                // History is written on the background executor for every non-null page reached.
                ThreadManager.executor.execute(new SaveImageHistoryTask(holder, currentImage));

                if (DialogHelper.isWideImage(currentImage)) {

                    if (bitmap == null) {
                        pager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                blurBackground.setBackgroundColor(Color.BLACK);
                            }
                        }, 500);
                    }

                    if (!skipLoad) {
                        loadBlurBackground(currentImage);
                    }
                    skipLoad = false;

                } else {
                    // For images that are not wide, the black background is applied only when
                    // state is 0.
                    if (state == 0) {
                        pager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                blurBackground.setBackgroundColor(Color.BLACK);
                            }
                        }, 500);

                    }
                }
            }
        };
        // The listener list on the pager may be null, so it is created before the first add.
        if (pager.onPageChangedListeners == null) {
            pager.onPageChangedListeners = new ArrayList<>();
        }
        pager.onPageChangedListeners.add(listener);

        // This early return also skips the idle handler below, so with the flag set and no current
        // image the guide dialog is not shown.
        if (CachedState.cachedFlag) {
            if (currentImage == null) return;

            View debugLayout = findViewById(ViewIds.debugLayout);
            View operateButton = findViewById(ViewIds.operateButton);
            View deleteButton = findViewById(ViewIds.deleteButton);
            TextView addImageButton1 = findViewById(ViewIds.addImageButton1);
            TextView addImageButton2 = findViewById(ViewIds.addImageButton2);

            TextView addBrandButton = findViewById(ViewIds.addBrandButton);
            debugLayout.setVisibility(View.VISIBLE);

            // The add buttons are shown or hidden only once, based on the image current at
            // creation; later page changes do not update them.
            if (currentImage.isBlocked()) {
                ApiConfig.refresh();
                ApiConfig.refresh();
                ApiConfig.refresh();
                addImageButton1.setVisibility(View.VISIBLE);
                addImageButton2.setVisibility(View.VISIBLE);
            } else {
                addImageButton1.setVisibility(View.GONE);
                addImageButton2.setVisibility(View.GONE);
            }

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperateApi.INSTANCE.releaseDetail(currentImage);
                }
            });

            operateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperateApi.INSTANCE.bindVideoDetail(v.getContext(), null, currentImage);
                }
            });

            addImageButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiConfig.refresh();
                    ApiConfig.refresh();
                    ApiConfig.refresh();
                }
            });

            addImageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiConfig.refresh();
                    ApiConfig.refresh();
                    ApiConfig.refresh();
                }
            });

            addBrandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperateApi.INSTANCE.preloadDetail(currentImage);
                }
            });
        }
        // Returning false removes the handler after its first run, so the guide dialog is shown
        // once, after the queue first goes idle.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                GuideDialog.show(ImageDetailActivity.this, 0);
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the item at the pager position, which onCreate restores from "current_image" when
        // the singleton has no anchor.
        outState.putSerializable("current_image", adapter.getItem(pager.getCurrentPosition()));
        outState.putSerializable("enter_from", enterFrom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause reports the time visible, so one visit with several pauses gives several
        // reports.
        long duration = getVisibleDuration();
        DialogHelper.reportPageStay("image_detail", enterFrom, duration);
    }

    @Override
    public void finish() {
        // After finishing, the current item is posted to EventBus subscribers as a ViewRef; a
        // negative position posts nothing, and any exception is printed so finish still completes.
        super.finish();
        try {
            int item = pager.getCurrentPosition();
            if (item < 0) return;
            ViewRef ref = new ViewRef(adapter.getItem(item));
            EventBus.getDefault().post(ref);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69: crop request, 96: crop error result
        if (resultCode == RESULT_OK && requestCode == 69) {
            // Only a non-null output URI is processed, passing its file path to the crop tool.
            Uri resultUri = (Uri) data.getParcelableExtra("norvanor-crop.OutputUri");
            if (resultUri != null) {
                ToolsApi.instance.process(this, FunctionType.IMAGE_CROP, null, resultUri.getPath());
            }
        }
        if (resultCode == 96) {
            AppUtils.showShortToast("剪切失败");
        }
    }

    @Override
    public void onBackPressed() {
        // With the flag set and OperateApi reporting it is enabled, the back press is consumed and
        // the activity stays open.
        boolean handled = CachedState.cachedFlag && OperateApi.INSTANCE.isEnabled(this);
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void updateData(FeedSplitItems event) {
        // New items are appended and the range starting at the old size is inserted, e.g. 10 plus
        // 5 gives positions 10 to 14. loadingMore is reset even when the list is empty.
        List<VideoDetail> items = event.primaryItems;
        if (!CollectionUtils.isEmpty(items)) {
            if (adapter.items == null) {
                adapter.items = new ArrayList<>();
            }
            int size = adapter.items.size();
            adapter.items.addAll(items);
            adapter.notifyItemRangeInserted(size, items.size());
        }
        loadingMore = false;
    }

    /**
     * Loads a small copy of the cover for the blurred background, starting nothing once the
     * activity is finishing or destroyed.
     */
    public final void loadBlurBackground(VideoDetail image) {

        if (isFinishing() || isDestroyed()) {
            return;
        }

        GlideUrl url = ViewUtils.toImageUrl(image.getCoverUrl());
        // The target is 20 percent of the smaller screen side by 20 percent of the height; for
        // example 1080 by 2400 gives 216 by 480, which keeps the bitmap to blur small.
        int targetW = (int) (AppUtils.getMinScreenSize(this) * 0.2f);
        int targetH = (int) (AppUtils.getScreenHeight(this) * 0.2f);

        ImageLoader.with(this)
                .asBitmap()
                .load((Object) url)
                .build()
                .override(targetW, targetH)
                .into(new BitmapCallback(this));
    }
}

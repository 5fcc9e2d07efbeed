/*
 * Hosts a ViewPager2 of videos handed over through the VideoDetailSession singleton: start() fills
 * it before launching the activity and initView reads it back. Each page selection stops the
 * previous player, starts the new one, schedules preloads for the next two videos, asks the feed
 * for more near the end, and records history on a background executor. updateData appends whatever
 * the feed later posts via EventBus. Only a weak reference to the current player is kept, and
 * onStart and onStop resume and pause it. onDestroy unregisters, detaches the adapter, and cancels
 * preloads and pending callbacks.
 */
package com.rs.bs.img.detail.video;

import app.util.StatusBarUtil;
import app.core.business.common.ui.statusbar.StatusBarColorUtil;
import app.core.common.net.api.model.VideoInfo;
import com.app.feature.wallpaper.R;
import app.core.ui.main.feed.FeedActions;
import app.module.image.feed.list.model.FeedSplitItems;
import app.main.module.detail.ui.dialog.GuideDialog;
import app.main.module.detail.ui.video.VideoIdleHandler;
import app.main.module.detail.ui.video.VideoDetailSession;
import app.main.module.detail.ui.video.VideoPlayerControl;
import app.main.module.detail.ui.video.player.PreloadManager;
import app.main.module.detail.ui.video.SourceHolder;
import app.core.repository.local.history.task.ImageMainHandlerHolder;
import app.core.repository.local.history.task.SaveVideoHistoryTask;
import app.core.service.api.operate.OperateApi;
import app.lib.common.analytics.EventTracker;
import app.util.CachedState;
import util.concurrent.ThreadManager;
import app.widget.popup.dialog.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.norvanor.qs.detail.video.VideoPaperAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import app.core.common.lib.tools.general.CommonUtils;

public final class VideoDetailActivity extends BaseActivityWithoutPresenter {
    /**
     * Null until initView runs; the static report helpers throw
     * UninitializedPropertyAccessException if it is still null when they run.
     */
    public VideoPaperAdapter adapter;
    /**
     * Start index into the session list, read in initView.
     */
    public int initialPosition;
    /**
     * Stops a second feed request while one is pending; updateData clears it.
     */
    public boolean isLoadingMore;
    /**
     * Held weakly so a recycled holder can be collected; get() may then return null, which every
     * reader checks.
     */
    public WeakReference<VideoPlayerControl> currentPlayerRef;
    /**
     * Copy of the session list, used for the initial bounds check; the adapter works on its own
     * mutable copy.
     */
    public List<VideoInfo> videoList = new ArrayList();
    /**
     * Main-looper handler for the delayed preload reports; each page selection and onDestroy clear
     * all of its callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Id-to-view cache filled by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final boolean showGuideOnIdle(VideoDetailActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        GuideDialog.show(activity, 1);
        return false;
    }

    /**
     * Runs 3 s after a page is selected and asks PreloadManager to preload the preview of the
     * following page; past the end getItem gives null and null is passed on.
     */
    public static final void reportNextVideo(VideoDetailActivity activity, int currentPosition) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PreloadManager manager = PreloadManager.getInstance();
        VideoPaperAdapter adapter = activity.adapter;
        if (adapter != null) {
            VideoInfo nextVideo = adapter.getItem(currentPosition + 1);
            manager.schedulePreload(nextVideo != null ? nextVideo.getPreviewUrl() : null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    /**
     * Same as reportNextVideo but for the page two ahead, run 8 s after selection.
     */
    public static final void reportNextNextVideo(VideoDetailActivity activity, int currentPosition) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PreloadManager manager = PreloadManager.getInstance();
        VideoPaperAdapter adapter = activity.adapter;
        if (adapter != null) {
            VideoInfo item = adapter.getItem(currentPosition + 2);
            manager.schedulePreload(item != null ? item.getPreviewUrl() : null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() and posts a SourceHolder with the video currently shown; any
        // exception, including a missing pager, is caught and printed so finishing is not
        // interrupted.
        try {
            int currentPos = ((ViewPager2) findCachedView(R.id.viewPager)).getCurrentItem();
            if (currentPos < 0) {
                return;
            }
            VideoPaperAdapter videoPaperAdapter = adapter;
            if (videoPaperAdapter != null) {
                VideoInfo item = videoPaperAdapter.getItem(currentPos);
                EventBus.getDefault().post(new SourceHolder(item));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While CachedState.cachedFlag is set, a true result from OperateApi.isEnabled consumes
        // the back press; otherwise default back handling runs.
        if (CachedState.cachedFlag) {
            boolean handled = OperateApi.INSTANCE.isEnabled(this);
            if (handled) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so updateData receives FeedSplitItems; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_activity_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarColorUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorAccent));
        // session.count holds the index that start() found for the tapped video.
        initialPosition = VideoDetailSession.getInstance().count;
        List<VideoInfo> videoList2 = videoList;
        List<VideoInfo> list = VideoDetailSession.getInstance().videos;
        Intrinsics.checkNotNullExpressionValue(list, "getInstance().videoList");
        videoList2.addAll(list);
        adapter = new VideoPaperAdapter();
        // The adapter gets its own mutable copy, so appends in updateData leave videoList
        // unchanged.
        adapter.videoInfos = kotlin.collections.CollectionsKt.toMutableList(videoList);
        adapter.notifyDataSetChanged();
        ((ViewPager2) findCachedView(R.id.viewPager)).setAdapter(adapter);
        ((ViewPager2) findCachedView(R.id.viewPager)).setOffscreenPageLimit(1);
        // ViewPager2's first child is its internal RecyclerView; with no view cache, no item
        // animator and fixed size, only the pages kept by the offscreen limit of 1 stay attached.
        RecyclerView recyclerView = (RecyclerView) ((ViewPager2) findCachedView(R.id.viewPager)).getChildAt(0);
        if (recyclerView != null) {
            recyclerView.setItemViewCacheSize(0);
            recyclerView.setItemAnimator(null);
            recyclerView.setHasFixedSize(true);
        }
        // An out-of-range index leaves the pager on page 0.
        if (initialPosition < videoList.size()) {
            ((ViewPager2) findCachedView(R.id.viewPager)).setCurrentItem(initialPosition, false);
        }
        ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                WeakReference<VideoPlayerControl> reference = currentPlayerRef;
                // No player attached yet: treat the first scroll as a selection
                if ((reference == null ? null : reference.get()) == null) {
                    onPageSelected(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                WeakReference<VideoPlayerControl> reference = currentPlayerRef;
                VideoPlayerControl previousPlayer = reference == null ? null : reference.get();
                View child = ((ViewPager2) findCachedView(R.id.viewPager)).getChildAt(0);
                RecyclerView.ViewHolder holder;
                VideoPlayerControl selectedPlayer;
                // Looks up the selected page's holder; it is null when the page is not laid out
                // yet or is not a VideoPlayerControl, and then no player starts.
                if (child instanceof RecyclerView
                        && (holder = ((RecyclerView) child).findViewHolderForAdapterPosition(position)) instanceof VideoPlayerControl) {
                    selectedPlayer = (VideoPlayerControl) holder;
                } else {
                    selectedPlayer = null;
                }
                // The old player stops before the new one starts, so at most one plays.
                if (previousPlayer != null) {
                    previousPlayer.stop();
                }
                if (selectedPlayer != null) {
                    selectedPlayer.start();
                }
                // A null player is stored too, which makes the next onPageScrolled call
                // onPageSelected again.
                currentPlayerRef = new WeakReference<>(selectedPlayer);
                // Drops the preload reports of the previous selection, so only the latest page's
                // reports fire.
                handler.removeCallbacksAndMessages(null);
                VideoDetailActivity activity = VideoDetailActivity.this;
                handler.postDelayed(() -> reportNextVideo(activity, position), 3000L);
                handler.postDelayed(() -> reportNextNextVideo(activity, position), 8000L);
                // Loads more within the last three pages, e.g. with 20 items selecting position 17
                // or later calls refresh once until updateData clears the flag.
                if (!isLoadingMore && position >= adapter.getItemCount() - 3) {
                    isLoadingMore = true;
                    FeedActions feedActions = VideoDetailSession.getInstance().feedActionsRef.get();
                    if (feedActions != null) {
                        feedActions.refresh();
                    }
                }
                // The history write runs on ThreadManager.executor, off the main thread.
                VideoInfo item = adapter.getItem(position);
                if (item != null) {
                    ImageMainHandlerHolder recorder = ImageMainHandlerHolder.getInstance();
                    ThreadManager.executor.execute(new SaveVideoHistoryTask(recorder, item));
                }
            }
        };
        ((ViewPager2) findCachedView(R.id.viewPager)).registerOnPageChangeCallback(onPageChangeCallback);
        // Queues VideoIdleHandler to run when this thread's message queue goes idle.
        Looper.myQueue().addIdleHandler(new VideoIdleHandler(this));
    }

    @Subscribe
    public final void updateData(FeedSplitItems event) {
        Intrinsics.checkNotNullParameter(event, "event");
        VideoPaperAdapter videoPaperAdapter = adapter;
        List<VideoInfo> items = event.secondaryItems;
        // Appends at the end and notifies just the new range, e.g. 20 existing plus 10 new
        // notifies positions 20 to 29; an empty event still clears isLoadingMore.
        if (!CommonUtils.isEmpty(items)) {
            int size = videoPaperAdapter.videoInfos.size();
            videoPaperAdapter.videoInfos.addAll(items);
            videoPaperAdapter.notifyItemRangeInserted(size, items.size());
        }
        isLoadingMore = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports how long the page was visible each time it pauses.
        DialogHelper.reportPageStay("video_detail", "", getVisibleDuration());
    }

    @Override
    public void onStart() {
        super.onStart();
        WeakReference<VideoPlayerControl> weakReference = currentPlayerRef;
        VideoPlayerControl player = weakReference != null ? (VideoPlayerControl) weakReference.get() : null;
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        WeakReference<VideoPlayerControl> weakReference = currentPlayerRef;
        VideoPlayerControl player = weakReference != null ? (VideoPlayerControl) weakReference.get() : null;
        if (player != null) {
            player.stop();
        }
    }

    /**
     * An empty or null list returns without opening anything. The current video is found by
     * identity, and the index stays 0 if it is not in the list. The list itself is stored in the
     * session.
     */
    public static final void start(Context context, VideoInfo currentVideo, List<? extends VideoInfo> videoInfoList, FeedActions feedActions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currentVideo, "currentVideo");
        if (CommonUtils.isEmpty(videoInfoList)) {
            return;
        }
        Intrinsics.checkNotNull(videoInfoList);
        int initialIndex = 0;
        int size = videoInfoList.size();
        for (int i = 0; i < size; i++) {
            if (videoInfoList.get(i) == currentVideo) {
                initialIndex = i;
                break;
            }
        }
        VideoDetailSession session = VideoDetailSession.getInstance();
        session.videos = (List<VideoInfo>) videoInfoList;
        session.count = initialIndex;
        // Weak reference so the session does not keep the feed's owner alive.
        session.feedActionsRef = new WeakReference(feedActions);
        // The cast throws ClassCastException when context is not an Activity.
        Intent intent = new Intent((Activity) context, VideoDetailActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Tracks an enter_page event with page_name video_detail and an empty enter_from.
        HashMap objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("page_name", "video_detail");
        objectObjectHashMap.put("enter_from", "");
        EventTracker.track("enter_page", objectObjectHashMap);
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ((ViewPager2) findCachedView(R.id.viewPager)).setAdapter(null);
        videoList.clear();
        PreloadManager.getInstance().clearPreloads();
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Checks the cache first, then falls back to findViewById; only non-null results are cached,
     * so a missing id is searched again on every call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewMap = viewCache;
        View cachedView = viewMap.get(Integer.valueOf(id));
        if (cachedView == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                viewMap.put(Integer.valueOf(id), findViewById);
            }
            cachedView = findViewById;
        }
        return cachedView;
    }
}

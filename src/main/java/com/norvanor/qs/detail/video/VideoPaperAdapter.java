/*
 * Binds VideoInfo entries to VideoDetailHolder cells. It sizes and loads the cover, loads the
 * author avatar with Glide, and shows resolution and optional stats text. It also starts two
 * background lookups keyed by the preview URL, whose callbacks update the holder. Each bound
 * holder is registered with the default EventBus and kept weakly in releasables. Recycling a
 * holder unregisters and stops it, and detaching the adapter from its RecyclerView releases every
 * holder still alive.
 */
package com.norvanor.qs.detail.video;

import com.base.common.util.view.ext.ViewUtils;
import app.core.common.net.api.model.UserInfo;
import app.core.common.net.api.model.VideoInfo;
import app.util.AppUtils;
import app.util.CachedState;
import util.concurrent.ThreadManager;
import com.base.module.main.R;
import app.main.module.detail.ui.video.VideoPlayerControl;
import app.core.feature.media.download.manager.DownloadFolderManager;
import app.core.feature.media.download.manager.VideoExistenceChecker;
import base.app.feature.media.collect.store.VideoUrlQueryTask;
import base.app.feature.media.collect.store.VideoCollectionManager;
import com.app.account.api.TextHelper;
import app.detail.video.menu.handler.DownloadIconCallback;
import app.detail.video.menu.handler.CollectCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class VideoPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final VideoInfo getItem(int position) {
        // Returns null instead of throwing for an out-of-range position such as -1.
        return position >= 0 && position < videoInfos.size() ? videoInfos.get(position) : null;
    }

    public List<VideoInfo> videoInfos = new ArrayList<>();
    /**
     * Weak references keep this set from holding discarded holders in memory; cleared entries are
     * skipped when releasing.
     */
    public HashSet<WeakReference<VideoPlayerControl>> releasables = new HashSet<>();

    @Override
    public int getItemCount() {
        return videoInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoDetailHolder vh = (VideoDetailHolder) holder;
        if (position < videoInfos.size()) {
            VideoInfo videoInfo = videoInfos.get(position);
            // An item without a preview URL is hidden, and no loads or lookups start for it.
            if (videoInfo == null || TextUtils.isEmpty(videoInfo.getPreviewUrl())) {
                ViewUtils.setVisibility(vh.itemView, View.GONE);
            } else {
                // Checked first because a holder is rebound many times and EventBus throws when
                // the same subscriber registers twice.
                if (!EventBus.getDefault().isRegistered(vh)) {
                    EventBus.getDefault().register(vh);
                }
                ViewUtils.setVisibility(vh.itemView, View.VISIBLE);
                ViewUtils.setVisibility(vh.coverImage, View.VISIBLE);
                ViewUtils.setVisibility(vh.errorView, View.GONE);
                vh.videoInfo = videoInfo;
                ViewGroup.LayoutParams layoutParams = vh.coverImage.getLayoutParams();
                if (videoInfo.isPlayable()) {
                    vh.videoView.setRenderMode(1);
                    int screenWidth = AppUtils.getMinScreenSize(vh.context);
                    // Playable items keep the video's aspect ratio across the screen's shorter
                    // side. For example, a 1920 by 1080 video on a 1080 px side gives 1080/1920 =
                    // 0.5625 and a height of 607 px.
                    float scale = (float) videoInfo.getHeight() / videoInfo.getWidth();
                    layoutParams.height = (int) (scale * screenWidth);
                } else {
                    vh.videoView.setRenderMode(0);
                    layoutParams.height = AppUtils.getScreenHeight(vh.context);
                }
                vh.coverImage.setLayoutParams(layoutParams);

                ((RequestBuilder) Glide.with(vh.context)
                        .load(ViewUtils.toImageUrl(videoInfo.getSubtitleUrl()))
                        .dontTransform())
                        .into(vh.coverImage);

                DownloadFolderManager downloadManager = DownloadFolderManager.getInstance();
                String downloadUrl = videoInfo.getPreviewUrl();
                DownloadIconCallback downloadCallback = new DownloadIconCallback(vh);
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // The check runs on the shared executor, off the main thread; the callback
                    // holds the holder so the result can be applied to it afterwards.
                    ThreadManager.executor.execute(new VideoExistenceChecker(downloadManager, downloadUrl, downloadCallback));
                }

                VideoCollectionManager collectionManager = VideoCollectionManager.getInstance();
                String collectUrl = videoInfo.getPreviewUrl();
                CollectCallback collectCallback = new CollectCallback(vh);
                if (!TextUtils.isEmpty(collectUrl)) {
                    ThreadManager.executor.execute(new VideoUrlQueryTask(collectionManager, collectUrl, collectCallback));
                }

                UserInfo user = videoInfo.getOwner();
                if (user != null) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(vh.context)
                            .load(TextHelper.orFallback(user.faceUrl))
                            .error(R.drawable.base_ic_avatar_default))
                            .transform(new CircleCrop()))
                            .into(vh.avatarImage);
                    vh.avatarRoot.setVisibility(View.VISIBLE);
                    vh.authorName.setVisibility(View.GONE);
                    vh.authorName.setText("@" + user.getDisplayName());
                } else {
                    // Clearing cancels any pending load and removes a previous item's avatar,
                    // since the holder may be reused.
                    Glide.with(vh.context).clear(vh.avatarImage);
                    vh.avatarRoot.setVisibility(View.GONE);
                    vh.authorName.setVisibility(View.GONE);
                }

                if (videoInfo.getWidth() > 0 && videoInfo.getHeight() > 0) {
                    vh.resolutionView.setVisibility(View.VISIBLE);
                    // Shown as width x height, for example "1920 x 1080", and only when both
                    // dimensions are positive.
                    vh.resolutionView.setText(videoInfo.getWidth() + " x " + videoInfo.getHeight());
                } else {
                    vh.resolutionView.setVisibility(View.GONE);
                }

                // When the flag is off, infoView is not touched here, so it keeps whatever
                // visibility and text it had before.
                if (CachedState.cachedFlag) {
                    vh.infoView.setVisibility(View.VISIBLE);
                    String description = videoInfo.getDescription();
                    // Newlines are stripped from the description so it stays on the first line,
                    // with the three labelled counts from getDownloadNum, getWelcomeNum and
                    // getPriority on the second.
                    vh.infoView.setText(
                            (description == null ? "" : description.replace("\n", "")) + "\n下载数：" + videoInfo.getDownloadNum() + "，" +
                                    "人气：" + videoInfo.getWelcomeNum() + ", " +
                                    "收藏数：" + videoInfo.getPriority()
                    );
                }
            }
        }
        // Runs for every bind, including hidden items; WeakReference compares by identity, so each
        // bind adds a new entry.
        releasables.add(new WeakReference<>(vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoDetailHolder(parent);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Releases every holder that is still reachable; the set itself is not cleared.
        for (WeakReference<VideoPlayerControl> reference : releasables) {
            VideoPlayerControl releasable = reference.get();
            if (releasable != null) {
                releasable.release();
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        VideoDetailHolder vh = (VideoDetailHolder) holder;
        // Unregistering before reuse keeps events for the old item from reaching this holder, and
        // stop is called before it is bound to another item.
        EventBus.getDefault().unregister(vh);
        vh.stop();
    }

}

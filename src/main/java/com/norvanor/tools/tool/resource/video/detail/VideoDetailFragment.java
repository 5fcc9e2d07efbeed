/*
 * Plays a video picked from search results and lists its episodes below the player in a
 * three-column grid. initView reads a VideoInfo argument and parses its play URL into
 * EpisodeItems, closing the activity when either is missing. It then builds the views, starts the
 * first episode and may request a banner ad. Choosing an episode plays its URL and may request a
 * full-screen ad, while lifecycle callbacks pause, resume and release the player and the banner.
 * isChecked takes a full-screen player back to window mode.
 */
package com.norvanor.tools.tool.resource.video.detail;

import com.app.feature.ad.AdConfigManager;
import ui.filter.CheckFilter;
import app.video.detail.ad.DetailNativeAdListener;
import app.video.detail.ad.EpisodeItem;
import app.video.detail.ad.FullScreenAdListener;
import app.tools.resource.video.page.content.entity.VideoInfo;
import app.util.AppUtils;
import app.util.StatusBarUtil;
import app.widget.ViewLayoutUtil;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.rs.foundation.rv.layoutmanager.SafeStaggeredGridLayoutManager;
import com.norvanor.tools.pan.R;
import com.tencent.liteav.superplayer.SuperPlayerDef;
import com.tencent.liteav.superplayer.SuperPlayerModel;
import com.tencent.liteav.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailFragment extends BaseFragmentWithoutPresenter implements CheckFilter, SuperPlayerView.OnSuperPlayerViewCallback, EpisodeListAdapter.OnEpisodeClickListener {
    /**
     * Spacing in pixels for the episode grid, computed once from 16dp.
     */
    public static final int DETAIL_SPACING = AppUtils.dpToPx(16.0F);
    public SuperPlayerView playerView;
    public VideoInfo videoInfo;
    public TextView titleView;
    public TextView infoView;
    public List<EpisodeItem> episodeItems;
    public TextView descriptionView;
    public EpisodeListAdapter episodeAdapter;
    public RecyclerView episodeRecyclerView;
    public FrameLayout adContainer;
    public TTNativeExpressAd bannerAd;

    @Override
    public int getLayoutId() {
        return R.layout.e7;
    }

    @Override
    public void initView(View view) {
        // The video comes from the "video_info" argument; without it there is nothing to show, so
        // the activity is closed.
        videoInfo = (VideoInfo) getArguments().getSerializable("video_info");
        if (videoInfo == null) {
            getActivity().finish();
            return;
        }

        episodeItems = null;
        String playUrl = videoInfo.playUrl;
        if (!TextUtils.isEmpty(playUrl)) {
            try {
                // Episodes follow the "$$$" separator as "title$url" entries joined by '#'
                String[] tempItems = playUrl.split("\\$\\$\\$")[1].split("#");
                episodeItems = new ArrayList<>();
                for (String tempItem : tempItems) {
                    String[] temp = tempItem.split("\\$");
                    EpisodeItem episodeItem = new EpisodeItem();
                    episodeItem.title = temp[0];
                    episodeItem.url = temp[1];
                    episodeItems.add(episodeItem);
                }
            } catch (Throwable th) {
                episodeItems = null;
            }
        }
        // An empty or unparsable play URL leaves no episodes, and the screen is closed before any
        // view is looked up.
        if (episodeItems == null || episodeItems.isEmpty()) {
            getActivity().finish();
            return;
        }

        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().getWindow().setBackgroundDrawableResource(R.color.ag);
        playerView = view.findViewById(R.id.si);
        playerView.setPlayerViewCallback(this);
        // The player spans the smallest screen side and is 0.5625 (9/16) of that tall, so it keeps
        // a 16:9 shape in either orientation.
        ViewGroup.LayoutParams lp = playerView.getLayoutParams();
        lp.width = AppUtils.getMinScreenSize(getContext());
        lp.height = (int) (lp.width * 0.5625f);
        titleView = view.findViewById(R.id.a37);
        infoView = view.findViewById(R.id.a3c);
        descriptionView = view.findViewById(R.id.a3_);
        episodeRecyclerView = view.findViewById(R.id.u_);
        // More than nine episodes puts the ad in container kc; otherwise it goes in kb.
        adContainer = view.findViewById(episodeItems.size() > 9 ? R.id.kc : R.id.kb);

        titleView.setText(videoInfo.name);
        infoView.setText(videoInfo.area + "  " + videoInfo.year);
        // The non-greedy pattern strips each tag separately, so "<p>Great show</p> " becomes
        // "Great show".
        descriptionView.setText(videoInfo.content.replaceAll("<.*?>", "").trim());
        episodeAdapter = new EpisodeListAdapter();
        episodeRecyclerView.setAdapter(episodeAdapter);
        episodeRecyclerView.setLayoutManager(new SafeStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // These are the same equal-width column insets as in the search grid. With 48 px spacing,
        // columns 0, 1 and 2 get left/right insets of 48/16, 32/32 and 16/48.
        episodeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int spanIndex = parent.getLayoutManager() instanceof StaggeredGridLayoutManager
                        ? ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() : -1;
                spanIndex = spanIndex % 3;
                outRect.left = DETAIL_SPACING - spanIndex * DETAIL_SPACING / 3;
                outRect.right = (spanIndex + 1) * DETAIL_SPACING / 3;
                outRect.bottom = DETAIL_SPACING / 2;
                outRect.top = DETAIL_SPACING / 2;
            }
        });
        // The adapter's list is refilled in place. The listener is set within this same call,
        // before a layout pass creates holders, so the tiles get click handlers.
        episodeAdapter.episodes.clear();
        episodeAdapter.episodes.addAll(episodeItems);
        episodeAdapter.notifyDataSetChanged();
        episodeAdapter.listener = this;
        // Playback starts on the first episode right away, and this call also rolls for the
        // full-screen ad.
        onEpisodeClick(episodeItems.get(0));

        // A banner is requested only when shouldSkipTodayAd() is false and the random roll falls
        // under bannerRate. Its width is the smallest screen side minus 24dp, and its height is
        // 52dp.
        if (!AdConfigManager.getInstance().shouldSkipTodayAd() && AppUtils.randomInt(100) < AdConfigManager.getInstance().getConfig().videoDetailFeedRate) {
            // The load result goes to DetailNativeAdListener, which is given this fragment.
            TTAdSdk.getAdManager().createAdNative(getContext()).loadBannerExpressAd(new AdSlot.Builder()
                    .setImageAcceptedSize(AppUtils.getMinScreenSize(getContext()) - AppUtils.dpToPx(24.0F), AppUtils.dpToPx(52.0F))
                    .setCodeId(AdConfigManager.getInstance().getConfig().videoDetailFeedId)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build(), new DetailNativeAdListener(this));
        }
    }

    /**
     * True when the fragment has no activity or its activity is finishing or destroyed, so
     * asynchronous callbacks can check it before touching views.
     */
    public static boolean isActivityGone(VideoDetailFragment fragment) {
        return fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed();
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {
        // The player's small-screen back button closes the whole activity.
        getActivity().finish();
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player and the banner are released and their fields set to null, so later callbacks
        // treat them as gone.
        if (playerView != null) {
            playerView.resetPlayer();
            playerView = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) playerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) playerView.onResume();
    }

    @Override
    public boolean isChecked() {
        // Returns true after switching a full-screen player back to window mode, and false in
        // every other mode.
        if (playerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            playerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            return true;
        }
        return false;
    }

    @Override
    public void onStartFullScreenPlay() {
        StatusBarUtil.setFullScreen(getActivity());
        ViewLayoutUtil.setMargins(getActivity().findViewById(R.id.u1), -3, 0, -3, -3);
    }

    @Override
    public void onStopFullScreenPlay() {
        // Leaving full screen calls the same setFullScreen as entering; the fitRootView call on u1
        // is what differs between the two callbacks.
        StatusBarUtil.setFullScreen(getActivity());
        StatusBarUtil.fitRootView(getActivity().findViewById(R.id.u1));
    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onShowCacheListClick() {

    }

    @Override
    public void onEpisodeClick(EpisodeItem episodeItem) {
        episodeItem.selected = true;
        // Each click builds a new model from the episode URL and plays it in the same player.
        SuperPlayerModel videoModel = new SuperPlayerModel();
        videoModel.url = episodeItem.url;
        playerView.playWithModelNeedLicence(videoModel);
        // The full-screen ad is rolled on every episode choice, including the automatic first one,
        // and it uses its own rate and code id, separate from the banner's.
        if (!AdConfigManager.getInstance().shouldSkipTodayAd() && AppUtils.randomInt(100) < AdConfigManager.getInstance().getConfig().videoDetailDialogRate) {
            TTAdSdk.getAdManager().createAdNative(getContext()).loadFullScreenVideoAd(new AdSlot.Builder()
                    .setCodeId(AdConfigManager.getInstance().getConfig().videoDetailDialogId)
                    .setOrientation(1)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build(), new FullScreenAdListener(this));
        }
    }
}

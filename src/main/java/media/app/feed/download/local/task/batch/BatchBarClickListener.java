/*
 * Handles clicks on a feed fragment's batch-download bar. For non-VIP users, the batch button
 * shows a toast and opens the VIP page. For VIP users, it collects the premium items from the
 * fragment's image list; if there are any, it starts a download fetch with a BatchDownloadCallback
 * and leaves batch mode, and in either case it removes the bar panel. The close button slides the
 * panel down 48dp while fading it out over 200 ms, then leaves batch mode and removes the panel.
 * Both branches cast the bridge to BaseFeedCommonFragment.BatchBridge to reach the fragment.
 */
package media.app.feed.download.local.task.batch;

import app.core.common.net.api.model.VideoDetail;
import app.util.AppUtils;
import app.core.ui.main.feed.BatchDownloadCallback;
import app.main.business.image.report.ImageReporter;
import com.app.account.api.VipApi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.rs.bs.img.feed.BaseFeedCommonFragment;

import java.util.ArrayList;
import java.util.List;
import app.core.common.lib.tools.general.CommonUtils;

public class BatchBarClickListener implements View.OnClickListener {
    public final BatchFragmentBridge host;
    public final View batchButton;
    public final Context context;
    public final ViewGroup parent;
    public final View panel;
    public final View closeButton;

    public BatchBarClickListener(BatchFragmentBridge bridge, View batch, Context ctx, ViewGroup rootView, View bottomBar, View close) {
        host = bridge;
        batchButton = batch;
        context = ctx;
        parent = rootView;
        panel = bottomBar;
        closeButton = close;
    }

    @Override
    public void onClick(View v) {
        // A null bridge turns every click into a no-op.
        if (host == null) {
            return;
        }
        if (v == batchButton) {
            if (!VipApi.INSTANCE.isVip()) {
                AppUtils.showToast("请开通会员后使用批量下载");
                VipApi.INSTANCE.openVipPage(context, "batch_download_click");
            } else {
                // The cast throws ClassCastException for any other bridge implementation.
                final BaseFeedCommonFragment fragment = ((BaseFeedCommonFragment.BatchBridge) host).fragment;
                List<VideoDetail> imageList = fragment.getImageList();
                ArrayList<VideoDetail> receiveList = new ArrayList<>();
                for (VideoDetail detail : imageList) {
                    if (detail.isPremium()) {
                        receiveList.add(detail);
                    }
                }
                // With no premium items, batch mode is left on, but the panel is still removed
                // below.
                if (CommonUtils.isEmpty(receiveList)) {
                    AppUtils.showToast("数据异常");
                } else {
                    // This happens before the fetch starts, and batch mode is switched off right
                    // after handing the list to the callback.
                    fragment.setUpButtonVisible(false);
                    BatchDownloadCallback downloadCallback
                            = new BatchDownloadCallback((BaseFeedCommonFragment.BatchBridge) host, receiveList);
                    ImageReporter.fetchDownload(receiveList.size(), downloadCallback);
                    fragment.setBatchMode(false);
                }
                // Runs for empty and non-empty lists alike, so every VIP click removes the bar.
                parent.removeView(panel);
            }
        } else if (v == closeButton) {
            // Translation and fade run together, so the bar sinks 48dp while its alpha drops from
            // 1 to 0.
            final ObjectAnimator animator
                    = ObjectAnimator.ofFloat(panel, "translationY",
                    0f, AppUtils.dp2px(48f));
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(
                    panel, "alpha", 1f, 0f);
            alphaAnim.setInterpolator(new AccelerateInterpolator());
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    animator, alphaAnim);
            set.setDuration(200);
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The panel is removed only after the animation ends, so it stays visible
                    // while it slides and fades.
                    super.onAnimationEnd(animation);
                    ((BaseFeedCommonFragment.BatchBridge) host).fragment.setBatchMode(false);
                    parent.removeView(panel);
                }
            });
        }
    }
}

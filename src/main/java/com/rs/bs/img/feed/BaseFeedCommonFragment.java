/*
 * Abstract feed page base that sends pull-to-refresh and load-more to the presenter (resetPage and
 * loadPage), drives an animated back-to-top button, and inflates a bottom batch-download bar on
 * demand. Subclasses supply the item list, the scroll-to-top action and adapter notification,
 * which setBatchMode and loadMore rely on. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy, so subscriber methods in subclasses receive events only between those
 * two calls.
 */
package com.rs.bs.img.feed;

import app.core.common.net.api.model.VideoDetail;
import com.base.common.util.view.ext.ViewUtils;
import common.app.gallery.main.R;
import media.app.feed.download.local.task.batch.BatchFragmentBridge;
import media.app.feed.download.local.task.batch.BatchBarClickListener;
import media.app.feed.download.local.task.batch.BottomBarAnimListener;
import media.app.feed.download.local.task.batch.SelectAllListener;
import app.core.ui.main.feed.BaseTabPresenter;
import app.util.AppUtils;
import app.refresh.adapter.loadmore.LoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.rs.business.abs.page.BaseFragment;
import com.rs.foundation.rv.swipe.SwipeRefreshLayout;

import java.util.List;

public abstract class BaseFeedCommonFragment<T extends BaseTabPresenter> extends BaseFragment<T> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    /**
     * Assigned in initView; setUpButtonVisible dereferences it without a check, so it must only be
     * called after initView.
     */
    public View upButton;
    /**
     * Written by setBatchMode; subclasses read it to suppress normal feed behaviour while
     * selecting.
     */
    public boolean batchMode;

    public abstract List<VideoDetail> getImageList();

    public abstract void onUpButtonClick();

    public abstract void notifyDataChanged();

    /**
     * 批量下载栏各监听器持有的页面
     */
    public static class BatchBridge implements BatchFragmentBridge {
        /**
         * The batch bar's listeners receive this bridge instead of the fragment itself, and reach
         * the page through this field.
         */
        public final BaseFeedCommonFragment fragment;

        public BatchBridge(BaseFeedCommonFragment fragment) {
            this.fragment = fragment;
        }
    }

    // 子类按需实现的页面回调
    public void refreshFeedView() {
    }

    public void reloadData() {
    }

    public void onReload() {
    }

    public void showLoadingView() {
    }

    public void showErrorView() {
    }

    public void enableLoadMore() {
    }

    public void onLoadMoreError() {
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-down refresh restarts paging from the beginning through the presenter.
        presenter.resetPage();
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * 点击加载更多重试的回调
     */
    @Override
    public void onRetry() {

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Load-more asks the presenter for the next page, keeping its current paging position.
        presenter.loadPage();
    }

    /**
     * 批量下载更新按钮数字
     */
    public void loadMore() {
        // Counts premium items and shows the count on the download button. For example, 3 premium
        // items out of 10 give the label with "(3)" at full opacity and clickable, while zero
        // gives the plain label at half opacity and unclickable.
        int allDown = 0;
        List<VideoDetail> tagFeedItemEntities = getImageList();
        for (VideoDetail itemEntity : tagFeedItemEntities) {
            if (itemEntity.isPremium()) {
                allDown++;
            }
        }

        TextView et = (TextView) findView(R.id.batchDownloadButton);
        // The button exists only after loadFirstPage has inflated the batch bar; before that this
        // method does nothing.
        if (et == null) return;
        if (allDown > 0) {
            et.setText("下载(" + allDown + ")");
            et.setAlpha(1f);
            et.setClickable(true);
        } else {
            et.setText("下载");
            et.setAlpha(0.5f);
            et.setClickable(false);
        }
    }

    public void loadFirstPage() {
        ViewGroup rootView = (ViewGroup) findView(R.id.feedRootView);

        Context context = getContext();
        BatchFragmentBridge fragment = new BatchBridge(this);

        // Without an attached context nothing is inflated, so the bar never appears.
        if (null != context) {

            View view = rootView.findViewById(R.id.batchDownloadRootView);
            // If the bar is already in the root view, return, so repeated calls never stack a
            // second bar or restart its entry animation.
            if (null != view) return;

            View batchView = LayoutInflater.from(context).inflate(R.layout.view_batch_download, rootView, false);

            FrameLayout.LayoutParams verticalParams = new FrameLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            verticalParams.gravity = Gravity.BOTTOM;
            rootView.addView(batchView);

            View cancelView = batchView.findViewById(R.id.cancelView);
            AppCompatCheckBox selectAllView = batchView.findViewById(R.id.selectAllView);
            View batchDownloadButton = batchView.findViewById(R.id.batchDownloadButton);

            // One listener handles both the download and the cancel button, and receives the
            // bridge plus the views it needs to act on the bar.
            BatchBarClickListener panel = new BatchBarClickListener(fragment, batchDownloadButton, context, rootView, batchView, cancelView);
            batchDownloadButton.setOnClickListener(panel);
            cancelView.setOnClickListener(panel);

            selectAllView.setOnCheckedChangeListener(new SelectAllListener(fragment));

            // Entry animation: the bar slides up from 48 dp below its resting place to 0 while its
            // alpha goes from 0 to 1, both running together over 200 ms.
            ObjectAnimator va3 = ObjectAnimator.ofFloat(batchView, "translationY", new
                    float[]{AppUtils.dpToPx(48.0F), 0});
            ObjectAnimator va4 = ObjectAnimator.ofFloat(batchView, "alpha", new float[]{0,
                    1});
            va4.setInterpolator(new AccelerateInterpolator());
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(va3, va4);
            animatorSet2.setDuration(200);
            animatorSet2.start();
            animatorSet2.addListener(new BottomBarAnimListener(fragment));

        }
    }

    @Override
    public void initView(View view) {
        upButton = findView(R.id.upButton);
        // Tapping scrolls the feed to the top through the subclass and then hides the button.
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpButtonClick();
                setUpButtonVisible(false);
            }
        });
    }

    public void setUpButtonVisible(boolean needShow) {
        // These two early returns make a request for the state already shown a no-op, so frequent
        // scroll-idle calls never restart the animation.
        if (needShow && ViewUtils.isVisible(upButton)) {
            return;
        }
        if (!needShow && !ViewUtils.isVisible(upButton)) {
            return;
        }
        upButton.clearAnimation();
        float fromAlpha, toAlpha;
        float fromScalar, toScalar;
        // Showing fades alpha 0 to 1 and scales 0.5 to 1; hiding fades 1 to 0 and shrinks 1 to
        // 0.3. Both run for 200 ms.
        if (needShow) {
            fromAlpha = 0f;
            toAlpha = 1f;

            fromScalar = 0.5f;
            toScalar = 1f;
        } else {
            fromAlpha = 1f;
            toAlpha = 0f;

            fromScalar = 1f;
            toScalar = 0.3f;
        }
        ObjectAnimator va3 = ObjectAnimator.ofFloat(upButton, "alpha", new float[]{fromAlpha, toAlpha});

        ObjectAnimator va4 = ObjectAnimator.ofFloat(upButton, "scaleX", new float[]{fromScalar, toScalar});
        ObjectAnimator va5 = ObjectAnimator.ofFloat(upButton, "scaleY", new float[]{fromScalar, toScalar});
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(va3, va4, va5);
        animatorSet2.setDuration(200);
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Set to GONE only once the fade-out has finished, so the hide animation stays
                // visible while it plays.
                if (!needShow) {
                    upButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Set VISIBLE as the animation starts, so the fade-in can be seen from alpha 0.
                if (needShow) {
                    upButton.setVisibility(View.VISIBLE);
                }
            }
        });
        animatorSet2.start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets @Subscribe methods declared in subclasses receive events; it is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switching mode in either direction clears the favorite flag on every listed item and redraws
     * the list. Entering batch mode also hides the back-to-top button.
     */
    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;

        List<VideoDetail> itemEntities = getImageList();
        for (VideoDetail itemEntity : itemEntities) {
            itemEntity.setFavorite(false);
        }
        notifyDataChanged();
        if (batchMode) {
            setUpButtonVisible(false);
        }
    }
}

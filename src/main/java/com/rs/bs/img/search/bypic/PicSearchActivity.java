/*
 * Screen for a search by picture: the chosen image sits in a collapsing app bar, and below it a
 * ViewPager shows one result tab per fragment from PicSearchFragmentAdapter. initViews finds the
 * views, sets up the title bar, scroll listener and pager, then hands the path from the launching
 * Intent to PicSearchPresenter, or asks it for picture data when no path was passed.
 * AppBarOffsetListener and ToolbarClickListener receive this activity, and loadImage,
 * applyToolbarAlpha, showSearchResult and refreshView are its public entry points. The view fields
 * are null until initViews runs.
 */
package com.rs.bs.img.search.bypic;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ui.base.BasePresenter;
import app.util.StatusBarUtil;
import app.widget.ViewLayoutUtil;
import app.common.image.ui.R;
import common.core.mvp.image.search.bypic.AppBarOffsetListener;
import common.core.mvp.image.search.bypic.PicSearchPresenter;
import common.core.mvp.image.search.bypic.ToolbarClickListener;
import app.widget.popup.dialog.DialogHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.rs.bs.img.feed.BaseFlowImageFragment;
import com.rs.business.abs.page.BaseActivity;
import com.rs.business.abs.title.TitleBar;
import com.rs.foundation.ui.widget.tablayout.TabLayout;

public class PicSearchActivity extends BaseActivity {

    public ImageView picImage;
    public TitleBar titleBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PicSearchFragmentAdapter fragmentAdapter;

    /**
     * Both the memory and disk caches are skipped, so the path is read again on every load. A
     * failed load shows the ui_gray0 color instead.
     */
    public void loadImage(String imagePath) {
        Glide.with(this).load(imagePath).centerInside()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.color.ui_gray0)
            .into(picImage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_search;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public BasePresenter createPresenter() {
        return new PicSearchPresenter(this);
    }

    /**
     * A null context makes this do nothing. The path travels as the intent_image_path extra, which
     * initViews reads back.
     */
    public static void start(Context context, String imagePath) {
        if (context == null) {
            return;
        }

        Intent starter = new Intent(context, PicSearchActivity.class);
        starter.putExtra("intent_image_path", imagePath);
        context.startActivity(starter);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        picImage = findViewById(R.id.iv_pic);
        titleBar = findViewById(R.id.titleBar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        titleBar.setTitle(null);
        titleBar.setRightTextDrawableRes(R.drawable.base_ic_camera);
        titleBar.getRightText().setOnClickListener(new ToolbarClickListener(this));

        ViewLayoutUtil.setMargins(findViewById(R.id.rootView), -3, 0, -3, -3);
        // The title bar is pushed down by the status bar height so it sits below the status bar.
        ViewLayoutUtil.setMargins(titleBar, -3, StatusBarUtil.getStatusBarHeight(this), -3, -3);

        // The app bar collapses no further than title bar height plus status bar height, so the
        // title bar stays visible; for example, 56 plus 24 gives 80.
        int minHeightOfCollapsingToolbarLayout = titleBar.getLayoutParams().height + StatusBarUtil.getStatusBarHeight(this);
        findViewById(R.id.top_collapsing_tool_bar).setMinimumHeight(minHeightOfCollapsingToolbarLayout);

        AppBarLayout topBarLayout = findViewById(R.id.top_app_bar);
        topBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, topBarLayout));
        // Starts in the expanded look: an opaque image, white toolbar items and a hidden title.
        applyToolbarAlpha(0);

        fragmentAdapter = new PicSearchFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // A non-empty path goes to the presenter as the image to search; otherwise the presenter
        // is asked to get picture data itself.
        String imagePath = getIntent().getStringExtra("intent_image_path");
        if (!TextUtils.isEmpty(imagePath)) {
            ((PicSearchPresenter) presenter).handleImage(imagePath);
        } else {
            ((PicSearchPresenter) presenter).requestPictureData();
        }
    }

    public static void setToolbarAlpha(PicSearchActivity activity, float percent) {
        activity.applyToolbarAlpha(percent);
    }

    /**
     * percent is used as a 0 to 1 fraction. The image fades out while the toolbar items blend from
     * white toward colorOnSurface; at 0.25 the image keeps 0.75 alpha.
     */
    public final void applyToolbarAlpha(float percent) {
        picImage.setAlpha(1 - percent);

        int toolbarItemColor = (int) ArgbEvaluatorCompat.getInstance().evaluate(percent, Color.WHITE, getResources().getColor(R.color.colorOnSurface));
        titleBar.getBackButton().setColorFilter(toolbarItemColor);
        titleBar.getTitleText().setTextColor(toolbarItemColor);
        // The title stays invisible below the halfway mark and then takes percent as its alpha, so
        // 0.4 gives 0 and 0.6 gives 0.6.
        titleBar.getTitleText().setAlpha(percent >= 0.5f ? percent : 0);
        titleBar.getRightText().setTextColor(toolbarItemColor);

        // Only the left compound drawable, the camera icon set in initViews, is tinted and put
        // back.
        Drawable rightTextDrawable = titleBar.getRightText().getCompoundDrawables()[0];
        rightTextDrawable.setColorFilter(toolbarItemColor, PorterDuff.Mode.SRC_ATOP);
        titleBar.getRightText().setCompoundDrawables(rightTextDrawable, null,  null, null);

        // The status bar is left alone while a dialog is showing. Otherwise dark mode turns on
        // only above 0.5, so at exactly 0.5 it stays off.
        if (!DialogHelper.isDialogShowing(this)) {
            StatusBarUtil.setStatusBarDarkMode(this, percent > 0.5);
        }
    }

    /**
     * 换图后结果页先清空; imageUrl 为新图的地址, 上传完成前为 null
     */
    public void showSearchResult(String imageUrl) {
        // Before initViews creates the adapter, this does nothing.
        if (fragmentAdapter == null) {
            return;
        }
        SparseArray<Fragment> fragments = fragmentAdapter.fragments;
        // Walks every fragment the adapter has stored and empties the list adapter of each
        // image-flow fragment that has one. Others are skipped.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.valueAt(i);
            if (fragment instanceof BaseFlowImageFragment && ((BaseFlowImageFragment) fragment).adapter != null) {
                ((BaseFlowImageFragment) fragment).adapter.clear();
            }
        }
    }

    /**
     * 刷新结果分页 (标签页按当前的 tabs 重建)
     */
    public void refreshView() {
        // Before initViews this does nothing; afterwards the pager rebuilds its pages from the
        // adapter.
        if (fragmentAdapter != null) {
            fragmentAdapter.notifyDataSetChanged();
        }
    }
}

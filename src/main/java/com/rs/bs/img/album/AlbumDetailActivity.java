/*
 * Shows one album: a header with cover, title and author text over a collapsing app bar, and a tab
 * pager of feed fragments below. start passes the album as a Serializable extra that initView
 * reads back before anything else uses it. The album's type picks both the author line and the tab
 * list, which comes either from online config (type 0) or is built locally; each tab config gets
 * the album before the adapter is refreshed. The collect state is queried on a background
 * executor, and the static helpers update the collect icon and fade the header as the app bar
 * scrolls.
 */
package com.rs.bs.img.album;

import com.bumptech.glide.Glide;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import app.util.StatusBarUtil;
import util.concurrent.ThreadManager;
import app.core.common.net.api.model.RequestConfig;
import app.core.common.net.api.model.VideoCollection;
import com.base.common.util.view.ext.ViewUtils;
import com.base.common.ui.ColorIds;
import app.common.res.ids.DrawableResources;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import core.app.ui.album.detail.AppBarOffsetListener;
import core.app.ui.album.detail.BackClickListener;
import core.app.ui.album.detail.CollectClickListener;
import core.app.ui.album.detail.CollectStateCallback;
import core.app.ui.album.detail.SearchClickListener;
import core.app.ui.album.detail.TabInfoCallback;
import base.app.feature.media.collect.store.AlbumCollectionManager;
import app.main.feature.image.collect.data.QueryAlbumExistsTask;
import app.data.config.loader.OnlineConfigLoader;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.business.abs.title.TitleBar;
import com.rs.foundation.ui.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;
import app.wallpaper.common.data.callback.DataCallback;

public class AlbumDetailActivity extends BaseActivityWithoutPresenter {
    public ImageView picView;
    public ImageView searchView;
    public ImageView collectView;
    public TitleBar titleBar;
    public View shadowView;
    public View infoView;
    public TextView titleView;
    public TextView authorView;
    public TextView introInfoView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AlbumDetailFragmentAdapter fragmentAdapter;
    /**
     * Latest collapse fraction passed to setHeaderAlpha.
     */
    public float scrollOffset;
    public VideoCollection album;

    public static void start(Context context, VideoCollection album) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("album", album);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.album_activity_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first: every header line below reads from album.
        album = (VideoCollection) getIntent().getSerializableExtra("album");

        picView = findViewById(ViewIds.iv_pic);
        searchView = findViewById(ViewIds.searchView);
        collectView = findViewById(ViewIds.collectView);
        shadowView = findViewById(ViewIds.shadowView);
        infoView = findViewById(ViewIds.infoView);
        titleBar = findViewById(ViewIds.titleBar);
        titleView = findViewById(ViewIds.titleView);
        authorView = findViewById(ViewIds.authorView);
        introInfoView = findViewById(ViewIds.introInfoView);
        tabLayout = findViewById(ViewIds.tabLayout);
        viewPager = findViewById(ViewIds.viewPager);

        // The adapter starts without tabs; the tab callback below fills it.
        fragmentAdapter = new AlbumDetailFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

        StatusBarUtil.applyStatusBarMargin(titleBar);
        StatusBarUtil.applyStatusBarMargin(searchView);
        StatusBarUtil.applyStatusBarMargin(collectView);

        titleBar.setTitle("");
        titleView.setText(album.getTitle());
        introInfoView.setText(album.getAuthorName());
        // Type 0 shows a fixed notice, types 1 and 2 show the cover image value as text, and any
        // other type hides the author line when that value is empty and shows it otherwise.
        switch (album.getType()) {
            case 0: {
                authorView.setText("自营用心打造，侵删致歉");
                break;
            }
            case 1: {
                authorView.setText("" + album.getCoverImage() + "");
                break;
            }
            case 2: {
                authorView.setText("" + album.getCoverImage() + "");
                break;
            }
            default: {
                if (TextUtils.isEmpty(album.getCoverImage())) {
                    authorView.setVisibility(View.GONE);
                    break;
                }
                authorView.setText("" + album.getCoverImage() + "");
            }
        }

        titleBar.setBackClickListener(new BackClickListener(this));
        titleBar.getRightText().setOnClickListener(new SearchClickListener(this));

        // dontTransform loads the image without Glide's transformations; the URL comes from the
        // album description.
        Glide
                .with(picView)
                .load(ViewUtils.toImageUrl(album.getDescription()))
                .dontTransform()
                .into(picView);

        View topCollapsingToolBar = findViewById(ViewIds.top_collapsing_tool_bar);
        int toolbarHeight = titleBar.getLayoutParams().height;
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The collapsed header keeps room for the title bar plus the status bar, for example 144 +
        // 63 = 207 px, so the bar stays visible under the status bar when fully scrolled.
        topCollapsingToolBar.setMinimumHeight(toolbarHeight + statusBarHeight);

        AppBarLayout topAppBar = findViewById(ViewIds.top_app_bar);

        // The listener drives setHeaderAlpha as the app bar moves.
        topAppBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, topAppBar));

        // Query the collect state of the album in the background
        AlbumCollectionManager collectionManager = AlbumCollectionManager.getInstance();
        VideoCollection currentAlbum = album;
        CollectStateCallback collectStateCallback = new CollectStateCallback(this);
        if (currentAlbum != null) {
            QueryAlbumExistsTask queryTask = new QueryAlbumExistsTask(collectionManager, currentAlbum, collectStateCallback);
            // The existence check runs off the main thread and reports to CollectStateCallback.
            ThreadManager.EXECUTOR.execute(queryTask);
        }
        collectView.setOnClickListener(new CollectClickListener(this));

        List<RequestConfig> configList;

        // Shared by every tab source: gives each config this album, replaces the adapter's tab
        // list and redraws the pager.
        DataCallback tabInfoCallback = new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                List<RequestConfig> configs = (List<RequestConfig>) data;
                for (RequestConfig config : configs) {
                    config.album = album;
                }
                fragmentAdapter.tabs = configs;
                fragmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        };

        // Type 0 fetches the "album_tab_infos" list through TabInfoCallback; type 1 builds one tab
        // of request type 626; type 2 builds two, 627 and 628. Other types add no tabs.
        switch (album.getType()) {
            case 0: {
                OnlineConfigLoader.loadObject("album_tab_infos", RequestConfig.class, new TabInfoCallback(tabInfoCallback));
                break;
            }
            case 1: {
                configList = new ArrayList<>();
                configList.add(new RequestConfig("", 626));
                tabInfoCallback.onSuccess(configList);
                break;
            }
            case 2: {
                configList = new ArrayList<>();
                configList.add(new RequestConfig("", 627));
                configList.add(new RequestConfig("", 628));
                tabInfoCallback.onSuccess(configList);
                break;
            }
        }
    }

    /**
     * A collected album (isEnabled true) gets the selected icon tinted with the accent color;
     * otherwise the unselected icon is tinted with the primary text color.
     */
    public static void updateCollectView(AlbumDetailActivity activity) {
        if (activity.album.isEnabled()) {
            activity.collectView.setImageResource(DrawableResources.ic_collect_selected);
            activity.collectView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, ColorIds.colorAccent)));
        } else {
            activity.collectView.setImageResource(DrawableResources.ic_collect_unselected);
            activity.collectView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, ColorIds.primaryText)));
        }
    }

    /**
     * offset runs from 0 (expanded) to 1 (collapsed). Example: 0.3 gives header alpha 0.7 and a
     * hidden title; 0.8 gives header alpha 0.2 and title alpha 0.8.
     */
    public static void setHeaderAlpha(AlbumDetailActivity activity, float offset) {
        activity.scrollOffset = offset;
        activity.picView.setAlpha(1f - offset);
        activity.shadowView.setAlpha(1f - offset);
        activity.infoView.setAlpha(1f - offset);

        // Blends from white at 0 toward colorOnSurface at 1, so bar icons and text stay readable
        // on both the image and the plain bar.
        int info = ArgbEvaluatorCompat.getInstance().evaluate(offset, 0xffffffff, activity.getResources().getColor(ColorIds.colorOnSurface));
        activity.titleBar.getBackButton().setColorFilter(info);
        activity.titleBar.getTitleText().setTextColor(info);
        // The title stays hidden until halfway collapsed, then fades in with the offset.
        activity.titleBar.getTitleText().setAlpha(offset >= 0.5f ? offset : 0);
        activity.titleBar.getRightText().setTextColor(info);

        Drawable searchDrawable = activity.searchView.getDrawable();
        searchDrawable.setColorFilter(info, PorterDuff.Mode.SRC_ATOP);
        activity.searchView.setImageDrawable(searchDrawable);

        // Only the uncollected icon follows the scroll color; a collected icon keeps the accent
        // tint from updateCollectView.
        if (!activity.album.isEnabled()) {
            Drawable collectDrawable = activity.collectView.getDrawable();
            collectDrawable.setColorFilter(info, PorterDuff.Mode.SRC_ATOP);
            activity.collectView.setImageDrawable(collectDrawable);
        }

        if (!app.widget.popup.dialog.DialogHelper.isDialogShowing(activity)) {
            // Dark status bar icons once past halfway; skipped while a dialog is showing.
            StatusBarUtil.setStatusBarDarkMode(activity, offset > 0.5);
        }
    }

}

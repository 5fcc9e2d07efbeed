/*
 * Shows an author's profile page: the activity reads a user id from its launch intent, binds the
 * header views, asks AuthorApi for the author's stats with itself as callback, and on success
 * fills the header, counts and tabs. The response's tab list becomes RequestConfig entries that
 * the tab adapter turns into fragments. updateHeaderAlpha maps a 0 to 1 ratio onto the header fade
 * and the title bar tint, and an AuthorOffsetListener on the app bar is handed the activity.
 * Follow taps go through FollowApi, and the cached authorInfo.isFollowing flips only after the
 * request succeeds.
 */
package com.rs.bs.img.author;

import app.foundation.core.helper.CountFormatter;
import app.image.loader.ImageLoader;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.RequestConfig;
import com.base.common.util.view.ext.ViewUtils;
import app.slider.touch.TouchAreaExpander;
import app.util.AppUtils;
import app.util.StatusBarUtil;
import com.app.account.api.AccountApi;
import com.app.account.api.TextHelper;
import com.base.common.ui.ColorIds;
import app.common.res.ids.DrawableResources;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.main.feature.ui.author.AuthorFollowClickListener;
import app.main.feature.ui.author.AuthorStats;
import app.main.feature.ui.author.AuthorOffsetListener;
import app.main.feature.ui.author.BackClickListener;
import app.main.feature.ui.author.follow.FollowApi;
import app.main.business.image.author.api.AuthorApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.rs.bs.img.author.follow.FollowRelationshipActivity;
import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.business.abs.title.TitleBar;
import com.rs.foundation.ui.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class AuthorPageActivity extends BaseActivityWithoutPresenter
        implements ApiCallback, View.OnClickListener {

    /**
     * Read from the "user_id" extra in initView; the same id is used for reloads and goes into
     * every tab's request params.
     */
    public String userId;
    /**
     * Set once in initView; when true the follow controls are hidden and updateHeaderAlpha never
     * changes followView's visibility.
     */
    public boolean isSelf;
    public ImageView headerBgPic;
    public ImageView avatarView;
    public ImageView genderIcon;
    public ImageView followIcon;
    public FollowView followView;
    public TextView authorName;
    public TextView authorDesc;
    public TextView uploadCountView;
    public TextView followCountView;
    public TextView fansCountView;
    public View headerShadowView;
    public View followCountRoot;
    public View fansCountRoot;
    public View headerInfoView;
    public TitleBar titleBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AuthorPageTabFragmentAdapter tabAdapter;
    /**
     * Null until the first successful load; follow taps are ignored while it is null, and the
     * follow callback flips its isFollowing in place.
     */
    public AuthorStats authorInfo;
    /**
     * When set, the next onResume clears it and reloads the author info once.
     */
    public boolean needsRefresh;

    /**
     * Static entry point that forwards the ratio to updateHeaderAlpha on the given activity.
     */
    public static void setHeaderAlpha(AuthorPageActivity activity, float ratio) {
        activity.updateHeaderAlpha(ratio);
    }

    public static void start(Context context, String userId) {
        // A null context or empty id starts nothing; the id travels as the "user_id" extra that
        // initView reads back.
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Intent intent = new Intent(context, AuthorPageActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("user_id");
        isSelf = AccountApi.INSTANCE.isCurrentUser(userId);
        headerBgPic = findViewById(ViewIds.iv_header_bg_pic);
        avatarView = findViewById(ViewIds.iv_avatar);
        genderIcon = findViewById(ViewIds.iv_gender);
        followIcon = findViewById(ViewIds.iv_follow_icon);
        followView = findViewById(ViewIds.fv_follow_view);
        authorName = findViewById(ViewIds.tv_author_name_view);
        authorDesc = findViewById(ViewIds.tv_author_desc_view);
        uploadCountView = findViewById(ViewIds.author_upload_count_view);
        followCountView = findViewById(ViewIds.author_follow_count_view);
        fansCountView = findViewById(ViewIds.author_fans_count_view);
        headerShadowView = findViewById(ViewIds.head_shadow_view);
        followCountRoot = findViewById(ViewIds.author_follow_count_root);
        fansCountRoot = findViewById(ViewIds.author_fans_count_root);
        headerInfoView = findViewById(ViewIds.head_author_info_view);
        titleBar = findViewById(ViewIds.title_bar);
        tabLayout = findViewById(ViewIds.tab_layout);
        viewPager = findViewById(ViewIds.view_pager);
        // The adapter starts with no tab configs; onSuccess fills them once the user info arrives.
        tabAdapter = new AuthorPageTabFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        StatusBarUtil.fitRootView(titleBar);
        titleBar.setTitle(null);
        titleBar.setBackClickListener(new BackClickListener(this));
        // On the viewer's own page both follow controls are hidden, and the right title text,
        // labelled as edit profile, gets the click listener instead.
        if (isSelf) {
            followView.setVisibility(View.GONE);
            followIcon.setVisibility(View.GONE);
            titleBar.setRightText("编辑资料");
            titleBar.getRightText().setOnClickListener(new AuthorFollowClickListener(this));
        }

        View collapsingToolbar = findViewById(ViewIds.top_collapsing_tool_bar);
        int titleBarHeight = titleBar.getLayoutParams().height;
        // The collapsed app bar keeps a height of title bar plus status bar, e.g. 48 px plus 24 px
        // gives 72 px, so both stay covered when scrolled up.
        collapsingToolbar.setMinimumHeight(titleBarHeight
                + StatusBarUtil.getStatusBarHeight(this));

        AppBarLayout appBarLayout = findViewById(ViewIds.top_app_bar);
        appBarLayout.addOnOffsetChangedListener(new AuthorOffsetListener(this, appBarLayout));

        // The result arrives in this activity's onSuccess or onError; updateHeaderAlpha(0) then
        // sets the starting look: opaque header, white tint, hidden title text and, for other
        // users, a hidden follow view.
        AuthorApi.loadUserInfo(userId, this);
        updateHeaderAlpha(0f);
        followIcon.setOnClickListener(this);
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.author_page_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each time it is set at most one extra request
        // is made.
        if (needsRefresh) {
            needsRefresh = false;
            AuthorApi.loadUserInfo(userId, this);
        }
    }

    @Override
    public void onSuccess(Object responseData) {
        AuthorStats info = (AuthorStats) responseData;
        // The response can arrive after the activity is closing, so this returns before any view
        // is touched.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        authorInfo = info;

        // An empty background URL falls back to TextHelper.defaultText.
        ImageLoader.with(getApplicationContext())
                .load(TextUtils.isEmpty(info.user.homeBgUrl) ? TextHelper.defaultText : info.user.homeBgUrl)
                .into(headerBgPic);

        ImageLoader.with(getApplicationContext())
                .load(TextHelper.orFallback(info.user.faceUrl))
                .placeholder(ColorIds.black_trans20)
                .build()
                .transform(new CircleCrop())
                .into(avatarView);
        // 处理性别图标
        int gender = info.user.genderType;
        // 1 shows the male icon, 2 the female icon, and any other value hides the icon.
        if (gender == 1) {
            genderIcon.setImageResource(DrawableResources.ic_user_man);
            genderIcon.setVisibility(View.VISIBLE);
        } else if (gender == 2) {
            genderIcon.setImageResource(DrawableResources.ic_user_woman);
            genderIcon.setVisibility(View.VISIBLE);
        } else {
            genderIcon.setVisibility(View.GONE);
        }

        // 处理关注按钮
        if (!AccountApi.INSTANCE.isCurrentUser(userId)) {
            followView.setState(info.isFollowing);
            followView.setOnClickListener(this);
            followIcon.setVisibility(View.VISIBLE);
            if (followIcon != null && followIcon.getParent() != null) {
                ((View) followIcon.getParent()).post(
                        new TouchAreaExpander(followIcon, 50, 50, 50, 50)
                );
            }
            followIcon.setImageResource(authorInfo.isFollowing ?
                    DrawableResources.ic_avatar_follow_icon_done :
                    DrawableResources.ic_avatar_follow_icon);
        }
        followCountRoot.setOnClickListener(this);
        fansCountRoot.setOnClickListener(this);
        authorName.setText(info.user.getDisplayName());
        uploadCountView.setText(CountFormatter.formatCount(info.worksCount));
        followCountView.setText(CountFormatter.formatCount(info.followCount));
        fansCountView.setText(CountFormatter.formatCount(info.fansCount));
        // An empty intro shows placeholder text meaning no introduction yet.
        authorDesc.setText(TextUtils.isEmpty(info.user.intro) ? "暂无介绍" : info.user.intro);

        // Every tab config shares this one params map holding the user id; e.g. a response with
        // two tabs gives two configs, both carrying user_id, and the adapter is then told to
        // rebuild.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        ArrayList<RequestConfig> configs = new ArrayList<>();
        for (AuthorStats.TabInfo tab : info.tabs) {
            RequestConfig config = new RequestConfig(tab.title, tab.type, params);
            configs.add(config);
        }
        tabAdapter.tabs = configs;
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The follow view and the small follow icon both lead into this branch.
        if (viewId == ViewIds.fv_follow_view ||
                viewId == ViewIds.iv_follow_icon) {
            // Logged-out users are sent to the account page instead of following.
            if (!AccountApi.INSTANCE.isLogin()) {
                AccountApi.INSTANCE.openAccountPage(this);
                return;
            }
            if (authorInfo == null) { // 用户未加载,忽略
                return;
            }
            // Both controls stay disabled until the request answers, so repeated taps cannot send
            // overlapping requests; each callback turns them back on.
            followView.setClickable(false);
            followIcon.setClickable(false);
            // Passes 1 when currently following and 0 otherwise; because the cached state flips
            // only in onSuccess, a failed request leaves authorInfo and the controls unchanged.
            FollowApi.follow(authorInfo.user.userId, authorInfo.isFollowing ? 1 : 0,
                    new ApiCallback() {
                        @Override
                        public void onSuccess(Object responseData) {
                            followView.setClickable(true);
                            followIcon.setClickable(true);
                            // The new state is derived locally from the old one; e.g. false
                            // becomes true, which shows the cancel button and the done icon.
                            authorInfo.isFollowing = !authorInfo.isFollowing;
                            followView.setState(authorInfo.isFollowing);

                            // 先取消之前的动画，避免冲突
                            followIcon.animate().cancel();

                            // 切换图标资源
                            followIcon.setImageResource(authorInfo.isFollowing ?
                                    DrawableResources.ic_avatar_follow_icon_done :
                                    DrawableResources.ic_avatar_follow_icon);

                            // 重置动画属性
                            followIcon.setScaleX(0f);
                            // The icon restarts at zero scale and grows to full size over 200 ms;
                            // the earlier cancel keeps a running animation from leaving it stuck
                            // mid-scale.
                            followIcon.setScaleY(0f);

                            // 播放动画
                            followIcon.animate()
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(200)
                                    .setStartDelay(0)
                                    .start();
                        }

                        @Override
                        public void onError(int code, String message) {
                            followView.setClickable(true);
                            followIcon.setClickable(true);

                            // 失败提示
                            AppUtils.showShortToast(message);
                        }
                    });
        } else if (viewId == ViewIds.author_follow_count_root) {
            // Type 1 opens the follow list and type 2, below, the fans list, both for the loaded
            // author's id.
            FollowRelationshipActivity.start(this, authorInfo.user.userId, 1);
        } else if (viewId == ViewIds.author_fans_count_root) {
            FollowRelationshipActivity.start(this, authorInfo.user.userId, 2);
        }
    }

    public final void updateHeaderAlpha(float ratio) {
        // Header views fade out by 1 - ratio while followView fades in by ratio; e.g. ratio 0.3
        // gives the header alpha 0.7 and followView alpha 0.3.
        float rightAlpha = ratio;
        headerBgPic.setAlpha(1f - rightAlpha);
        headerShadowView.setAlpha(1f - rightAlpha);
        headerInfoView.setAlpha(1f - rightAlpha);

        // 添加右侧按钮透明度
        followView.setAlpha(rightAlpha);
        // The tint blends from white at ratio 0 to colorOnSurface at 1 and is applied to the back
        // button, the title and the right text.
        int color = ArgbEvaluatorCompat.getInstance().evaluate(ratio,
                Color.WHITE,
                getResources().getColor(ColorIds.colorOnSurface));

        titleBar.getBackButton().setColorFilter(color);
        titleBar.getTitleText().setTextColor(color);
        // The title stays invisible below 0.5; from there on its alpha equals the ratio.
        titleBar.getTitleText().setAlpha(ratio >= 0.5f ? ratio : 0f);

        titleBar.getRightText().setTextColor(color);

        // followView shows from 0.5 upward, but dark status bar mode needs strictly more than 0.5,
        // so at exactly 0.5 the view is visible while the status bar is set to non-dark.
        if (!isSelf) {
            ViewUtils.setVisibility(followView, ratio >= 0.5f ? View.VISIBLE : View.GONE);
        }
        // The status bar mode is left untouched while a dialog is showing.
        if (!app.widget.popup.dialog.DialogHelper.isDialogShowing(this)) {
            StatusBarUtil.setStatusBarDarkMode(this, ratio > 0.5);
        }
    }
}

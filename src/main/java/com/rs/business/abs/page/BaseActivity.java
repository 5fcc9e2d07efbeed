/*
 * Gives page activities a shared setup. onCreate clears the orientation of translucent pages on
 * API 26, sets the layout from getLayoutId, wires an optional title bar and then calls the three
 * init hooks in a fixed order. Each lifecycle callback stores a stage number in lifecycleState: 10
 * before create, then 20, 30, 40, 50, 60 and 70 from create through destroy. Every setContentView
 * variant reapplies the status bar styling. visibleTimer tracks how long the page is shown.
 * Preferences go through MmkvHelper except for the names it lists.
 */
package com.rs.business.abs.page;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;

import app.main.common.base.ActivityRef;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.common.ui.ColorIds;
import app.common.res.ids.ViewIds;
import app.common.base.core.auth.AuthCallback;
import app.common.business.base.page.PageStatusView;
import app.core.business.common.ui.statusbar.StatusBarColorUtil;
import app.base.common.data.prefs.MmkvHelper;
import app.ui.base.BasePresenter;
import app.permission.PermissionHelper;
import app.refresh.adapter.loadmore.StateListener;
import app.util.StatusBarUtil;
import app.util.Stopwatch;
import app.widget.popup.dialog.DialogHelper;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.business.abs.title.TitleBar;
import com.rs.foundation.mvp.BaseMvpActivity;

import java.lang.reflect.Field;

/**
 * 基类activity
 * 统一处理通用功能
 */
public abstract class BaseActivity<T extends BasePresenter> extends BaseMvpActivity<T> implements AuthCallback, StateListener {

    public TitleBar titleBar;

    public LoadingPopupView loadingPopup;
    public PageStatusView stateLayout;

    public final Stopwatch visibleTimer = new Stopwatch();
    public int lifecycleState = 10;
    public Intent intent;
    public ActivityRef helper;

    /**
     * This is the layout id for your activity, just like the one you provided in
     * {@link Activity#setContentView(int)}
     *
     * @return layout id for your activity
     */
    @LayoutRes
    public abstract int getLayoutId();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //Android 8.0 透明Activity清除屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Reflection changes the orientation stored in the activity's info before
            // super.onCreate runs, so a translucent page on API 26 carries no fixed orientation;
            // if the lookup fails, the error is only logged.
            if (DialogHelper.isTranslucent(this)) {
                try {
                    Field field = Activity.class.getDeclaredField("mActivityInfo");
                    field.setAccessible(true);
                    //移除方向
                    ActivityInfo o = (ActivityInfo) field.get(this);
                    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    field.setAccessible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        lifecycleState = 20;
        intent = getIntent();
        // intent and helper are assigned before super.onCreate, so both are already set while the
        // parent's onCreate executes.
        helper = createHelper();
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView; the page must then set its own content, and the
        // title bar lookup below finds nothing until it does.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        visibleTimer.start();

        // The title bar is optional. When present it shows the activity title and sends its
        // callbacks to this activity.
        titleBar = findViewById(ViewIds.titleBar);
        if (titleBar != null) {
            titleBar.setTitle(getTitle());
            titleBar.setListener(this);
        }

        // The hooks run in this order, after the layout and the title bar exist, so they can look
        // up views.
        initViews(savedInstanceState);
        initView(savedInstanceState);
        initContent(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleState = 70;
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleState = 50;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleState = 40;
        // Resetting the start time on each resume makes getVisibleDuration count only from the
        // latest return to the foreground.
        visibleTimer.startTime = SystemClock.elapsedRealtime();
        StatusBarUtil.setStatusBarDarkMode(this,canSwipeBack());
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleState = 30;
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleState = 60;
        visibleTimer.stop();
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initStatusBar();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 a translucent page ignores orientation requests, which keeps the orientation
        // cleared in onCreate in place.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (DialogHelper.isTranslucent(this)) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initStatusBar();
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initStatusBar();
    }

    /**
     * Pages that return false from useDefaultStatusBar keep their own status bar. Otherwise the
     * root view is fitted, the bar is made translucent, its dark mode follows canSwipeBack, and
     * its color is set to colorSurface.
     */
    public final void initStatusBar() {
        if (!useDefaultStatusBar()) {
            return;
        }
        StatusBarUtil.fitRootView(findViewById(ViewIds.rootView));
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this,canSwipeBack());
        StatusBarColorUtil.setStatusBarColor(this, getResources().getColor(ColorIds.colorSurface));
    }

    /**
     * false: 页面自己设置状态栏(沉浸式), 不用默认的颜色和顶部留白
     */
    public boolean useDefaultStatusBar() {
        return true;
    }

    /**
     * 页面的辅助对象, 默认没有
     */
    public ActivityRef createHelper() {
        return null;
    }

    public boolean canSwipeBack() {
        return !DialogHelper.isFloating(this);
    }
    /**
     * 获取当前界面可见时长
     * @return 返回可见时长(毫秒)
     */
    public long getVisibleDuration() {
        Stopwatch timer = visibleTimer;
        long duration = 0L;
        if (timer.startTime < 0L) {
            timer.start();
        } else {
            duration = SystemClock.elapsedRealtime() - timer.startTime + timer.elapsedTime;
            timer.start();
        }
        return duration;
    }

    public void initViews(@Nullable Bundle savedInstanceState) {}

    public void initView(@Nullable Bundle savedInstanceState) {}

    public void initContent(@Nullable Bundle savedInstanceState) {}

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Names in MmkvHelper.specialNames keep the platform's file-backed preferences; every
        // other name is served by MmkvHelper instead.
        if (MmkvHelper.specialNames.contains(name)) {
            return super.getSharedPreferences(name, mode);
        }
        return MmkvHelper.getSharedPreferences(this, name);
    }

    /**
     * The first call builds the popup through DialogHelper. Later calls reuse it, setting the new
     * title, running setup again and showing it.
     */
    public void showLoading(String message) {
        if (loadingPopup == null) {
            loadingPopup = DialogHelper.createLoadingPopup(this, message);
        } else {
            loadingPopup.title = message;
            loadingPopup.setup();
            loadingPopup.show();
        }
    }

    public void dismissLoading() {
        if (loadingPopup == null) {
            return;
        }
        loadingPopup.dismiss();
    }

    /**
     * The onFinish callback closes the page.
     */
    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onAbort() {}

    @Override
    public void onTitleClick() {}

    @Override
    public void onRetry() {}

    @Override
    public void onShow() {}

    @Override
    public void onHide() {}
}

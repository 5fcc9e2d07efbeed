/*
 * Hosts one wallpaper screen, chosen by the functionType of the WallpaperContentActivity this
 * object is cast to. initViews runs from BaseActivity.onCreate after the distribute layout is set.
 * It sets the title, picks a fragment by the ordinal of functionType, and shows or adds it in the
 * fragment container. The fragment's tag is built from the container id. The title is written to
 * the saved state, so a recreated activity keeps it.
 */
package com.rs.business.abs.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.res.ids.ViewIds;

import com.rs.business.wallpaper.DyWallpaperFragment;
import com.rs.business.wallpaper.WallpaperContentActivity;
import com.rs.business.wallpaper.history.HistoryWallpaperFragment;
import com.rs.business.wallpaper.ui.BallsWallpaperFragment;
import com.rs.business.wallpaper.ui.RollImageWallpaperFragment;
import com.rs.business.wallpaper.ui.RollVideoWallpaperFragment;
import com.rs.business.wallpaper.ui.SmartVideoWpFragment;
import com.rs.business.wallpaper.ui.SmartWpFragment;

public abstract class BaseDistributeActivity extends BaseActivityWithoutPresenter {

    public String activityTitle;

    @Override
    public int getLayoutId() {
        return app.common.res.ids.LayoutIds.base_activity_distribute;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A saved state overrides the extra. If that bundle has no title, getString returns null,
        // and the default title is kept.
        activityTitle = intent.getStringExtra("activity_title");

        if (savedInstanceState != null) {
            activityTitle = savedInstanceState.getString("activity_title");
        }

        if (!TextUtils.isEmpty(activityTitle)) {
            titleBar.setTitle(activityTitle);
        }
        // The cast requires every subclass to be a WallpaperContentActivity; any other class
        // throws ClassCastException here.
        WallpaperContentActivity activity = (WallpaperContentActivity) this;
        Fragment targetFragment;
        // With no function type the page finishes, and no fragment is added.
        if (activity.functionType == null) {
            activity.finish();
            targetFragment = null;
        } else {
            // 复用已添加的fragment，否则按壁纸类型创建
            targetFragment = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(ViewIds.container_fragment));
            // Cases follow the enum's declaration order, so reordering its constants changes which
            // fragment opens. Only ordinal 0 hides the title bar. An ordinal above 6 with no
            // restored fragment leaves nothing to show.
            switch (activity.functionType.ordinal()) {
                case 0:
                    activity.titleBar.setVisibility(View.GONE);
                    if (targetFragment == null) {
                        targetFragment = new SmartWpFragment();
                    }
                    break;
                case 1:
                    if (targetFragment == null) {
                        targetFragment = new SmartVideoWpFragment();
                    }
                    break;
                case 2:
                    if (targetFragment == null) {
                        targetFragment = new RollVideoWallpaperFragment();
                    }
                    break;
                case 3:
                    if (targetFragment == null) {
                        targetFragment = new RollImageWallpaperFragment();
                    }
                    break;
                case 4:
                    if (targetFragment == null) {
                        targetFragment = new BallsWallpaperFragment();
                    }
                    break;
                case 5:
                    if (targetFragment == null) {
                        targetFragment = new HistoryWallpaperFragment();
                    }
                    break;
                case 6:
                    if (targetFragment == null) {
                        targetFragment = new DyWallpaperFragment();
                    }
                    break;
                default:
                    break;
            }
        }
        if (targetFragment != null) {
            // An already-added fragment is only shown again if hidden. A new one replaces whatever
            // the container holds.
            if (targetFragment.isAdded()) {
                if (targetFragment.isHidden()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .show(targetFragment)
                            .commit();
                }
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(ViewIds.container_fragment, targetFragment, String.valueOf(ViewIds.container_fragment))
                        .commit();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the page.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("activity_title", this.activityTitle);
    }
}

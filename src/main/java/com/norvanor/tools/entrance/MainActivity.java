/*
 * Runs the main two-tab screen and keeps a bottom tab bar and a ViewPager in step in both
 * directions. initView picks the start tab and builds the tab list shared by the bar and
 * MainPagerAdapter. It then wires the page and tab listeners and reports an enter_tab event. The
 * selected position is saved across recreation, and the back key needs two presses within two
 * seconds to finish.
 */
package com.norvanor.tools.entrance;

import app.ui.base.BasePresenter;
import app.util.AppUtils;
import app.util.StatusBarUtil;
import app.lib.common.analytics.EventTracker;
import app.main.MainActivityPresenter;
import com.app.module.tab.TabData;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.rs.business.abs.page.BaseActivity;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.widget.BottomTabLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements BottomTabLayout.OnTabClickListener, View.OnClickListener {
    public BottomTabLayout bottomTabLayout;
    public ViewPager viewPager;
    /**
     * Time of the last back press that showed the exit hint; at 0 the first press always shows it.
     */
    public long lastBackPressTime = 0L;

    @Override
    public BasePresenter createPresenter() {
        return new MainActivityPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        boolean isNightMode = intent.getBooleanExtra("night_mode", false);

        int curPosition = 0;
        if (savedInstanceState != null) {
            curPosition = savedInstanceState.getInt("current_bottom_tab_position", 0);
        }

        // The night_mode extra overrides any saved position, so a recreated activity launched with
        // it always reopens on the second tab.
        if (isNightMode) {
            curPosition = 1;
        }

        // Both tabs use the same two colours; MainPagerAdapter tells them apart only by the title
        // string resource, so the titles here must match the adapter's cases.
        ArrayList<TabData> tabDataList = new ArrayList<>();
        tabDataList.add(new TabData(R.drawable.jk, R.drawable.jl, ContextCompat.getColor(this, R.color.gi), ContextCompat.getColor(this, R.color.g4), R.string.dw, 0));
        tabDataList.add(new TabData(R.drawable.jn, R.drawable.jo, ContextCompat.getColor(this, R.color.gi), ContextCompat.getColor(this, R.color.g4), R.string.dx, 0));

        bottomTabLayout = findViewById(R.id.dy);
        bottomTabLayout.setTabsData(tabDataList);
        // The bar and the pager are set to the same position up front because the page listener is
        // added afterwards and never sees this first selection.
        bottomTabLayout.setCurrentItem(curPosition);
        bottomTabLayout.setOnClickTabListener(this);

        viewPager = findViewById(R.id.pb);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), tabDataList));
        viewPager.setCurrentItem(curPosition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Swipes move the bar here, while onTabSelected moves the pager the other way.
                bottomTabLayout.setCurrentItem(i);
            }
        });

        // Posted to the view's queue so it runs after the current setup has finished.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                StatusBarUtil.applyStatusBarPadding(viewPager);
            }
        });

        // 进入首个界面后上报
        TabData tabData = tabDataList.get(curPosition);
        String tabName = getResources().getString(tabData.title);

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("tab_name", tabName);
        paramMap.put("from", "default");
        // from=default marks the entry tab, whereas taps report from=click.
        EventTracker.track("enter_tab", paramMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e9;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Restored in initView under the same key.
        outState.putInt("current_bottom_tab_position", bottomTabLayout.getCurrentPosition());
    }

    @Override
    public void onTabSelected(TabData tabData, int position) {
        viewPager.setCurrentItem(position);

        String tabName = getResources().getString(tabData.title);

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("tab_name", tabName);
        paramMap.put("from", "click");
        EventTracker.track("enter_tab", paramMap);

        // 设置状态栏字体颜色
        StatusBarUtil.setStatusBarDarkMode(this, canSwipeBack());
    }

    @Override
    public void onTabUnselected(TabData tabData, int position) {

    }

    /**
     * 两秒内连续点击返回键则退出应用
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // For example, a press at 10,000 ms stores that time. A press at 11,500 ms (a gap of
        // 1,500) finishes the activity, while one at 13,000 ms (a gap of 3,000) shows the hint
        // again and restarts the window.
        if (currentTime - lastBackPressTime > 2000) {
            AppUtils.showShortToast("再点一次退出");
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }
}

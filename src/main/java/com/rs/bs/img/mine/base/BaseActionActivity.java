/*
 * Hosts a tabbed ViewPager of editable pages under a header with back, edit and sync buttons. It
 * relays edit-mode and page changes to the ActionListeners added through addActionListener.
 * initView must run before any click or page event, because it looks up the views, installs the
 * subclass adapter and links the tabs to the pager. The edit button and the back key broadcast
 * edit-mode changes together with currentPage. Pages call setEmptyState to push their own edit
 * state back into the header.
 */
package com.rs.bs.img.mine.base;

import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.core.ui.page.mine.action.ActionListener;
import app.core.ui.page.mine.action.ActionView;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.foundation.ui.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;
import app.core.common.lib.tools.general.CommonUtils;

public abstract class BaseActionActivity extends
        BaseActivityWithoutPresenter implements View.OnClickListener, ActionView {

    public TabLayout tabLayout;
    public ImageView backButton;
    public ImageView syncButton;
    public TextView editButton;
    public ViewPager viewPager;
    /**
     * Listeners are only appended here. Duplicates are kept and each one gets every callback,
     * while null entries are skipped at each broadcast.
     */
    public final List<ActionListener> pageListeners = new ArrayList<>();

    // 当前是否为编辑模式
    public boolean editMode = false;
    // 当前页面位置
    public int currentPage = 0;
    // 是否全选
    public boolean allSelected = false;

    @Override
    public int getLayoutId() {
        return LayoutIds.mine_action_activity;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tabLayout = findViewById(ViewIds.tab_layout);
        backButton = findViewById(ViewIds.back_icon);
        syncButton = findViewById(ViewIds.syncView);
        editButton = findViewById(ViewIds.edit);
        viewPager = findViewById(ViewIds.view_pager);
        viewPager.setAdapter(createPagerAdapter());
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        syncButton.setOnClickListener(this);
        // A zero or negative value from the padding hooks means the TabLayout keeps its own
        // padding; only positive values override it.
        if (getTabPaddingStart() > 0) {
            tabLayout.setTabPaddingStart(getTabPaddingStart());
        }
        if (getTabPaddingEnd() > 0) {
            tabLayout.setTabPaddingEnd(getTabPaddingEnd());
        }
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // currentPage is stored before the hooks run, so listeners and any later edit
                // toggle or back press use the new index.
                currentPage = position;
                BaseActionActivity.this.onPageSelected(position);
                if (!CommonUtils.isEmpty(pageListeners)) {
                    for (ActionListener listener : pageListeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.onPageSelected(currentPage);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void setAllSelected(boolean selected) {
        // 子类重写实现
    }

    @Override
    public void setEmptyState(boolean editModeEnable) {
        // 同步编辑模式，并更新编辑按钮文字
        editMode = editModeEnable;
        // This mirrors a page's state without notifying listeners again, so the label reads 取消
        // while editing and 编辑 otherwise.
        editButton.setText(editModeEnable ? "取消" : "编辑");
    }

    // 创建 PagerAdapter
    public abstract PagerAdapter createPagerAdapter();

    // 页面切换回调
    public void onPageSelected(int position) {
        // 子类实现
    }

    /**
     * While editing, listeners are asked in order to leave edit mode for currentPage. The first
     * one that returns true consumes the back press and the rest are not asked. If none does, or
     * editMode is off, the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        // 返回的时候，判断是否在编辑模式中
        if (editMode) {
            // 监听器回退当前的模式，
            if (!CommonUtils.isEmpty(pageListeners)) {
                for (ActionListener listener : pageListeners) {
                    if (listener == null) {
                        continue;
                    }
                    boolean used = listener.onEditChange(false, currentPage);
                    if (used) {
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == editButton) {
            // Every listener receives the new state with currentPage, and each must ignore pages
            // that are not its own. For example, with editMode false, a tap sets it to true, shows
            // 取消 and calls onEditChange(true, currentPage) on all listeners.
            editMode = !editMode;
            editButton.setText(editMode ? "取消" : "编辑");
            if (!CommonUtils.isEmpty(pageListeners)) {
                for (ActionListener listener : pageListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onEditChange(editMode, currentPage);
                }
            }
        } else if (v == syncButton) {
            onSyncClick();
        }
    }

    /**
     * Empty hook, so the sync button does nothing unless a subclass overrides it.
     */
    public void onSyncClick() {}


    @Override
    public void addActionListener(ActionListener listener) {
        pageListeners.add(listener);
    }

    // tabLayout 相关配置
    public int getTabPaddingStart() {
        return 0;
    }

    /**
     * Both padding hooks return 0 by default, which initView treats as keeping the tab padding
     * unchanged.
     */
    public int getTabPaddingEnd() {
        return 0;
    }
}

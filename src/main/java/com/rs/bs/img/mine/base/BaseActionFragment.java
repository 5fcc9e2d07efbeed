/*
 * Base for paged list fragments hosted in the action activity. It sets up a two-column staggered
 * list, a bottom bar with select-all and delete buttons, and the edit-mode logic shared with the
 * host. Loading belongs to subclasses: refresh, retry, load-more and error paths all call
 * loadData, and the refresh paths reset pageNumber to 0 first. setActionView links the fragment to
 * the host's ActionView and registers a listener that ignores events aimed at other page indexes.
 * setEditMode is where the bar is shown, the list is shifted, the selection is cleared and the
 * state is pushed back to the host.
 */
package com.rs.bs.img.mine.base;

import app.widget.ViewLayoutUtil;
import app.refresh.adapter.loadmore.LoadMoreListener;
import app.util.AppUtils;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.core.ui.page.mine.action.ActionListener;
import app.core.ui.page.mine.action.ActionView;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.rs.foundation.rv.SimpleRecyclerView;
import com.rs.foundation.rv.layoutmanager.SafeStaggeredGridLayoutManager;
import com.rs.foundation.rv.swipe.SwipeRefreshLayout;

public abstract class BaseActionFragment extends
        BaseFragmentWithoutPresenter
        implements
        LoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    /**
     * Reset to 0 only in resetPageAndReload; advancing it is up to the loadData implementations.
     */
    public int pageNumber = 0;
    public SimpleRecyclerView recyclerView;
    public View actionContainer;
    public TextView selectAllButton;
    public TextView deleteButton;
    // 当前是否为编辑模式
    public boolean editMode = false;
    // 当前选中状态
    public boolean allSelected = false;


    // 模式监听
    public int currentPosition;
    /**
     * pagePosition is this fragment's index in the host pager; currentPosition is the last index
     * the host reported.
     */
    public int pagePosition;
    public int mode;
    public ActionView modeListener;

    @Override
    public int getLayoutId() {
        return LayoutIds.mine_action_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts on every view creation, using whatever pageNumber currently holds.
        loadData();
    }

    public abstract void loadData();

    public abstract void clearSelection();

    public abstract void selectAll(boolean selected);

    public abstract int getSelectedCount();

    public abstract RecyclerView.Adapter getAdapter();

    public void updateDeleteButton() {
        // 更新删除按钮状态
        boolean clickable = getSelectedCount() > 0;
        // With nothing selected, delete stops receiving clicks and is dimmed to 0.6 alpha;
        // otherwise it is clickable at full alpha.
        deleteButton.setClickable(clickable);
        deleteButton.setAlpha(clickable ? 1f : 0.6f);
    }

    public void setEditMode(boolean editMode) {
        // 点击后更新状态
        this.editMode = editMode;
        // Selection is cleared both when entering and when leaving edit mode. The list's bottom
        // margin is 48dp while the bar is visible and 0 otherwise.
        actionContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // -3 表示该方向保持不变
        ViewLayoutUtil.setMargins(recyclerView, -3,
                -3,
                -3,
                editMode
                        ? AppUtils.dp2px(48f)
                        : 0);
        // 清除已经勾选的内容

        clearSelection();
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        // 更新父布局
        if (modeListener != null) {
            // setEmptyState only updates the host's label and does not broadcast, so this does not
            // call back into the fragment.
            modeListener.setEmptyState(editMode);
        }
        if (!editMode) {
            allSelected = false;
            selectAllButton.setText("全选");
        }
        updateDeleteButton();
    }

    /**
     * 设置父 Activity 的状态
     *
     * @param actionView 模式操作
     * @param mode       模式，页面标签
     * @param position   0...n 位置
     */
    public void setActionView(ActionView actionView, int mode, int position) {
        this.modeListener = actionView;
        this.mode = mode;
        this.pagePosition = position;
        // 注册编辑状态变化事件
        if (modeListener != null) {
            // Each call registers a new listener, and the host keeps them all, so calling this
            // twice gives the fragment two listeners.
            modeListener.addActionListener(new ActionListener() {
                @Override
                public boolean onEditChange(boolean editMode, int pageIndex) {
                    // 当前 index
                    currentPosition = pageIndex;
                    // Every page's listener hears every broadcast. With the host on page 1, page
                    // 0's listener returns false and only page 1's acts.
                    if (currentPosition != pagePosition) {
                        return false;
                    }
                    // 状态不同时返回 true，表示已处理
                    if (editMode != BaseActionFragment.this.editMode) {
                        setEditMode(editMode);
                        return true;
                    } else {
                        setEditMode(editMode);
                        return false;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    if (currentPosition != pagePosition) {
                        return;
                    }
                    // Pushes this page's edit state to the host, so the header label follows the
                    // visible page.
                    actionView.setEmptyState(editMode);
                }
            });
        }
    }

    public void stopRefreshing() {
        recyclerView.setRefreshing(false);
    }

    public void onLoadStart() {
        recyclerView.showLoading();
    }

    @Override
    public void onLoadComplete() {

    }

    public void finishLoading() {
        recyclerView.finishLoading();
    }

    @Override
    public void onLoadError() {
        // A load error retries at once with the current pageNumber.
        loadData();
    }

    // 下来刷新
    @Override
    public void onRefresh() {
        resetPageAndReload();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    public void onRefreshAll() {
        recyclerView.showLoading();
        resetPageAndReload();
    }

    public void resetPageAndReload() {
        pageNumber = 0;
        loadData();
    }

    public void onEmptyRefresh() {
        recyclerView.showLoading();
        resetPageAndReload();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initView(View rootView) {
        actionContainer = findView(ViewIds.actionContainer);
        selectAllButton = (TextView) findView(ViewIds.selectedAllButton);
        deleteButton = rootView.findViewById(ViewIds.deleteButton);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        recyclerView = rootView.findViewById(ViewIds.recycler_view);
        // Two vertical spans, giving the two-column staggered grid.
        recyclerView.setLayoutManager(new SafeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setRefreshListener(this);
        // Routes page-status callbacks such as onRetry and onEmptyRefresh to this fragment.
        recyclerView.setOnPageStatusListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == selectAllButton) {
            // The label shows 取消 while all are selected and 全选 otherwise, and selectAll applies
            // the new state to the items.
            allSelected = !allSelected;
            selectAllButton.setText(allSelected ? "取消" : "全选");
            selectAll(allSelected);
        }
    }
}

/*
 * Gives page fragments a root view that is built once and reused, an optional PageStatusView
 * wrapper and a reusable loading popup. onCreateView inflates getLayoutId, or calls
 * createContentView when that id is 0. It passes the raw content to initView and, if
 * useStateLayout is true, wraps it in a PageStatusView. The wrapper starts at the same status
 * showLoadingState sets. showContent, showError and showLoadingState switch the wrapper's status,
 * and both retry callbacks reload only when shouldAutoLoad is true. visibleTimer gets a new start
 * time on resume and stops on stop.
 */
package com.rs.business.abs.page;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.common.business.base.page.PageStatusView;
import app.ui.base.BasePresenter;
import app.refresh.adapter.loadmore.StateListener;
import app.util.Stopwatch;
import app.widget.popup.dialog.DialogHelper;

import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.foundation.mvp.BaseMvpFragment;

public abstract class BaseFragment<PresenterType extends BasePresenter> extends BaseMvpFragment<PresenterType> implements StateListener {

    public Stopwatch visibleTimer = new Stopwatch();
    public LoadingPopupView loadingPopup2;
    public View rootView;
    public PageStatusView stateLayout;

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Must return true for the status methods to have any effect; otherwise stateLayout stays null
     * and they do nothing.
     */
    public boolean useStateLayout() {
        return false;
    }

    public void dismissLoading() {
        if (loadingPopup2 == null) {
            return;
        }
        loadingPopup2.dismiss();
    }

    /*--------------- state layout ---------------*/

    public void showContent() {
        if (stateLayout != null) {
            stateLayout.setStatus(2);
        }
    }

    public void showError() {
        if (stateLayout != null) {
            stateLayout.setStatus(3);
        }
    }

    /**
     * 错误页点击重试
     */
    @Override
    public void onHide() {
        if (shouldAutoLoad()) {
            loadData();
        }
    }

    /**
     * 空页面点击重试
     */
    @Override
    public void onShow() {
        if (shouldAutoLoad()) {
            loadData();
        }
    }

    /**
     * 为 true 时, 点击错误页或空页面会重新调用 loadData()
     */
    public boolean shouldAutoLoad() {
        return false;
    }

    public void loadData() {
    }

    /**
     * 显示加载中状态(需 useStateLayout() 为 true)
     */
    public void showLoading() {
        showLoadingState();
    }

    /**
     * 显示加载弹窗
     */
    public void showLoading(String loadingTip) {
        showLoadingDialog(loadingTip);
    }

    /**
     * 结束加载: 关闭加载弹窗, 状态页切到内容
     */
    public void hideLoading() {
        // With no state layout, only the popup is dismissed.
        dismissLoading();
        showContent();
    }

    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        visibleTimer.stop();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView survives view destruction, so later calls return the same view, and initView
        // and the wrapping run once per fragment instance.
        if (rootView == null) {
            if (getLayoutId() != 0) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            } else {
                rootView = createContentView(inflater, container, savedInstanceState);
            }
            // initView receives the unwrapped content, before the status wrapper replaces
            // rootView.
            initView(rootView);
            if(useStateLayout()) {
                stateLayout = PageStatusView.createInstance(rootView, this);
                rootView = stateLayout;
                stateLayout.setStatus(1);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleTimer.startTime = SystemClock.elapsedRealtime();
    }

    public abstract void initView(View rootView);

    public void showLoadingState() {
        if (stateLayout != null) {
            stateLayout.setStatus(1);
        }
    }

    @Nullable
    public <T extends View> T getView(@IdRes int viewId) {
        return findView(viewId);
    }

    public <T extends View> T findView(@IdRes int viewId) {
        // rootView must already exist, so calling this before onCreateView throws
        // NullPointerException.
        return rootView.findViewById(viewId);
    }

    @Nullable
    public <T extends View> T findViewById(@IdRes int viewId) {
        return findView(viewId);
    }

    /**
     * The first call creates the popup. A dismissed popup is retitled and shown again, while an
     * open one only gets its title refreshed.
     */
    public void showLoadingDialog(String loadingTip) {
        if (loadingPopup2 == null) {
            loadingPopup2 = DialogHelper.createLoadingPopup(getContext(), loadingTip);
        } else {
            if (loadingPopup2.popupStatus == PopupStatus.Dismiss) {
                loadingPopup2.title = loadingTip;
                loadingPopup2.setup();
                loadingPopup2.show();
            } else {
                loadingPopup2.title = loadingTip;
                loadingPopup2.setup();
            }
        }
    }
}

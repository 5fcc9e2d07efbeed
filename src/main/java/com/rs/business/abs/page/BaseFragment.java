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
import app.core.foundation.mvp.BasePresenter;
import app.refresh.adapter.loadmore.StateListener;
import app.util.Stopwatch;
import app.widget.popup.dialog.DialogHelper;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.foundation.mvp.BaseMvpFragment;

import EvdeRa.JLIJ.lLlllIl.JlJLl.JllLJLIl_2;

public abstract class BaseFragment<PresenterType extends BasePresenter> extends BaseMvpFragment<PresenterType> implements StateListener {

    public Stopwatch visibleTimer = new Stopwatch();
    public LoadingPopupView loadingPopup2;
    public View rootView;
    public PageStatusView stateLayout;

    @LayoutRes
    public abstract int getLayoutId();

    public boolean useStateLayout() {
        return false;
    }

    public void dismissLoading() {
        if (loadingPopup2 == null) {
            return;
        }
        loadingPopup2.LIL();
    }

    /*--------------- state layout ---------------*/

    public void showContent() {
        if (stateLayout != null) {
            stateLayout.setState(1);
        }
    }

    public void showError() {
        if (stateLayout != null) {
            stateLayout.setState(3);
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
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
        if (rootView == null) {
            if (getLayoutId() != 0) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            } else {
                rootView = createContentView(inflater, container, savedInstanceState);
            }
            initView(rootView);
            if(useStateLayout()) {
                stateLayout = PageStatusView.attach(rootView, this);
                rootView = stateLayout;
                stateLayout.setState(1);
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
            stateLayout.setState(2);
        }
    }

    @Nullable
    public <T extends View> T findView(@IdRes int viewId) {
        return rootView.findViewById(viewId);
    }

    public void showLoadingDialog(String loadingTip) {
        if (loadingPopup2 == null) {
            loadingPopup2 = DialogHelper.createLoadingPopup(getContext(), loadingTip);
        } else {
            if (loadingPopup2.JlJLl == JllLJLIl_2.Dismiss) {
                loadingPopup2.LLJ = loadingTip;
                loadingPopup2.JJlLLlLL();
                loadingPopup2.IIJl();
            } else {
                loadingPopup2.LLJ = loadingTip;
                loadingPopup2.JJlLLlLL();
            }
        }
    }
}

/*
 * Keeps per-tab paging state for a feed fragment: onCreate takes the tab's RequestConfig from the
 * fragment arguments, and resetPage or reload zero the page counter before calling the subclass's
 * loadPage.
 */
package app.core.ui.main.feed;

import app.ui.base.BasePresenter;
import app.core.common.net.api.model.RequestConfig;

import android.os.Bundle;

import com.rs.bs.img.feed.BaseFeedCommonFragment;

/**
 * 单个分tab基类
 */
public abstract class BaseTabPresenter<T extends BaseFeedCommonFragment> extends BasePresenter<T> {
    /**
     * 当前页
     */
    public int page = 0;

    /**
     * 当前分tab信息
     */
    public RequestConfig tabInfo;

    public BaseTabPresenter(T view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = view.getArguments();
        // If the arguments lack "tab_info", tabInfo stays null, and FeedPresenter.loadData then
        // returns without requesting anything.
        if (arguments != null && arguments.containsKey("tab_info")) {
            this.tabInfo = (RequestConfig) arguments.getSerializable("tab_info");
        }
    }

    public void resetPage() {
        // The page must be zeroed before loadPage so that the load is treated as a first-page
        // request.
        page = 0;
        loadPage();
    }

    /**
     * 重新刷新界面
     */
    public void reload() {
        resetPage();
        // This runs as soon as loadPage returns, whether or not the data has arrived.
        view.refreshFeedView();
    }

    /**
     * 加载当前页数据
     */
    public abstract void loadPage();
}

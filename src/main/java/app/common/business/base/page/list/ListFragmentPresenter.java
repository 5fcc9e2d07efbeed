/*
 * Base presenter for list fragments that maps reload and retry onto the refresh and load-more
 * callbacks. It lazily builds one adapter from the fragment's createItems().
 */
package app.common.business.base.page.list;

import app.ui.base.BasePresenter;
import app.refresh.adapter.loadmore.LoadMoreListener;

import com.rs.business.abs.page.list.BaseListFragment;
import com.rs.foundation.rv.adapter.MultiTypeAdapter;
import com.rs.foundation.rv.swipe.SwipeRefreshLayout;

public abstract class ListFragmentPresenter<T extends BaseListFragment> extends BasePresenter<T>
    implements LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

  public MultiTypeAdapter adapter;

  public ListFragmentPresenter(final T v) {
    super(v);
  }


  @Override
  public void onLoadComplete() {

  }

  @Override
  public void onLoadError() {

  }

  /**
   * 重新加载第一页
   */
  public void loadData() {
    // A full reload is the same as a pull-to-refresh, so both follow one path.
    onRefresh();
  }

  /**
   * 加载更多出错后点击重试
   */
  @Override
  public void onRetry() {
    // A retry after a failed load-more runs onLoadMore again instead of restarting from the first
    // page.
    onLoadMore();
  }

  public MultiTypeAdapter getAdapter() {
    // The adapter cannot be built until the fragment view has a context.
    if (view.context == null) {
      throw new RuntimeException(
          "you shouldn't use getView() at Presenter's onCreate(),"
              + "onCreateView() may invoke more than once,"
              + "you should put the config code into onCreateView()");
    }
    // Created once; later calls return the same adapter, even if createItems would now return
    // different items.
    if (adapter == null) {
      adapter = new MultiTypeAdapter(view.createItems());
    }
    return adapter;
  }

}

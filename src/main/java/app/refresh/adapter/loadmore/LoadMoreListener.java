package app.refresh.adapter.loadmore;

/**
 * 监听列表加载更多
 */
public interface LoadMoreListener
{
    /**
     * 加载更多开始
     */
    void onLoadMore();

    /**
     * 加载更多失败
     */
    void onLoadError();

    /**
     * 加载所有数据
     */
    void onLoadComplete();

    /**
     * 重试 加载更多
     */
    void onRetry();
}

package app.refresh.adapter.loadmore;

/**
 * 标记加载更多
 */
public interface LoadStateMarker
{
}

package app.refresh.adapter.loadmore;

/**
 * 底部状态的监听
 */
public interface StateListener
{
	/**
	 * 底部可视
	 */
	void onShow();
	
	/**
	 * 底部不可视
	 */
	void onHide();
}

/*
 * Forwards clicks on the failure/empty container to the page's retryListener, picking a callback
 * by current status.
 */
package app.common.business.base.page;

import android.view.View;

import app.refresh.adapter.loadmore.StateListener;

/**
 * 错误视图点击监听器
 */
public class RetryClickListener implements View.OnClickListener {
  public final PageStatusView statusView;

  public RetryClickListener(PageStatusView pageStatusView) {
    this.statusView = pageStatusView;
  }

  @Override
  public void onClick(View view) {
    PageStatusView pageStatusView = statusView;
    StateListener listener = pageStatusView.retryListener;
    if (listener != null) {
      // In the empty state (4) a click calls onShow. Any other status, including failure (3),
      // calls onHide.
      if (pageStatusView.status == 4) {
        //空状态
        listener.onShow();
      } else {
        listener.onHide();
      }
    }
  }
}

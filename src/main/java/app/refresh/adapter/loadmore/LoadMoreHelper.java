/*
 * Drives a list footer that shows loading, end or error views and asks a LoadMoreListener for more
 * data. The helper owns a Footer and registers it with the FooterAdapter as its ViewProvider.
 * onScrollStateChanged, loadMore, showError and reset change the footer state, and each change
 * rebinds the last adapter position. The bind is deferred through the view's post; it sets the
 * views' visibility and fires the listener. The loading flag keeps a second onLoadMore from
 * starting while one is marked running.
 */
package app.refresh.adapter.loadmore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.refresh.adapter.FooterAdapter;
import app.refresh.adapter.ViewProvider;

public class LoadMoreHelper implements LoadStateMarker
{
	public Footer footer;
	public FooterAdapter adapter;
	public LoadMoreListener listener;

	/**
	 * Set when onLoadMore is sent, and cleared by onScrollStateChanged, showError and reset. A
	 * rebind in loading state does not request again while it is set.
	 */
	public boolean loading = false;
	/**
	 * True only after a loading view is supplied; until then onScrollStateChanged changes no
	 * footer state.
	 */
	public boolean hasLoadingView = false;
	// 291: 等待, 260: 加载中, 408: 完成, 732: 错误
	public int state = 291;

	public LoadMoreHelper(FooterAdapter footerAdapter)
	{
		this.adapter = footerAdapter;
		this.footer = new Footer();
		footerAdapter.setFooterProvider(footer);
	}

	/**
	 * 参数为 0 时显示结束, 否则显示加载中
	 */
	public void onScrollStateChanged(int newState)
	{
		if (hasLoadingView)
		{
			// Zero switches to end only from waiting or loading, so an error or finished footer
			// stays as it is; any other value shows loading.
			if (newState == 0)
			{
				if (state == 291 || state == 260)
				{
					footer.showEnd();
					state = 408;
				}
			}
			else
			{
				footer.showLoading();
				state = 260;
			}
		}
		// Cleared in every case, even without a loading view, so the next loading bind may call
		// onLoadMore.
		loading = false;
	}

	/**
	 * 主动触发加载更多
	 */
	public void loadMore()
	{
		// Clearing the flag first means a call with a listener set starts a load even when one is
		// already marked running. showLoading also rebinds, and that posted bind finds loading
		// true and skips a second onLoadMore.
		loading = false;
		footer.showLoading();
		state = 260;
		if (!loading)
		{
			if (listener != null)
			{
				loading = true;
				listener.onLoadMore();
			}
		}
	}

	/**
	 * 加载失败时调用,显示错误的View
	 */
	public void showError()
	{
		// Marks the error as already reported, so the bind that follows shows the error view
		// without calling onLoadError. Later binds in error state do call it.
		footer.errorNotified = true;
		footer.state = 2;
		// The guard avoids notifying position -1 on an empty adapter; otherwise the last position
		// is rebound, so 11 items rebinds 10.
		if (footer.outer().adapter.getItemCount() > 0)
		{
			footer.outer().adapter.notifyItemChanged(footer.outer().adapter.getItemCount() - 1);
		}
		state = 732;
		loading = false;
	}

	/**
	 * <p>重置状态</p>
	 */
	public void reset()
	{
		state = 291;
		// State 0 matches no case in bindView, so the next bind leaves visibility unchanged and
		// fires no callback.
		footer.state = 0;
		if (footer.outer().adapter.getItemCount() > 0)
		{
			footer.outer().adapter.notifyItemChanged(footer.outer().adapter.getItemCount() - 1);
		}
		loading = false;
	}
	
	/**
	 * 设置底部的加载中、结束、错误View
	 */
	public void setFooterViews(View loading, View end, View error)
	{
		if (loading != null)
		{
			hasLoadingView = true;
			this.footer.loadingView = loading;
		}
		if (end != null)
		{
			// End and error start hidden; the loading view keeps its own visibility until a bind.
			end.setVisibility(View.GONE);
			this.footer.endView = end;
		}
		if (error != null)
		{
			error.setVisibility(View.GONE);
			this.footer.errorView = error;
		}
		
		if (adapter.getCount() > 0)
		{
			// The item count is passed as the scroll state. Since it is positive here, the call
			// shows loading when a loading view exists.
			onScrollStateChanged(adapter.getCount());
		}
	}
	
	/**
	 * Non-static, so it shares the helper's adapter, listener and loading flag.
	 */
	public class Footer implements ViewProvider
	{
		public FrameLayout container;
		
		public View loadingView = null;
		public View endView = null;
		public View errorView = null;
		
		// 0: 无, 1: 加载中, 2: 错误, 3: 完成
		public int state = 0;
		
		public boolean errorNotified = false;
		public boolean endNotified = false;
		
		@Override
		public int hashCode()
		{
			// The hash changes only with state.
			return state + 13589;
		}
		
		@Override
		public View createView(ViewGroup container)
		{
			// Built once and cached; views set after the first call are not added to it.
			if (this.container != null)
				return this.container;
			this.container = new FrameLayout(container.getContext());
			this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			
			if (loadingView != null)
				this.container.addView(loadingView);
			if (endView != null)
				this.container.addView(endView);
			if (errorView != null)
			{
				this.container.addView(errorView);
				// A click on the error view only asks the listener to retry; it leaves the
				// helper's state unchanged.
				errorView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						if (listener != null)
							listener.onRetry();
					}
				});
			}
			return this.container;
		}
		
		public void showLoading()
		{
			state = 1;
			if (adapter.getItemCount() > 0)
				adapter.notifyItemChanged(adapter.getItemCount() - 1);
		}
		
		public void showEnd()
		{
			// Suppresses onLoadComplete for the bind this rebind causes. That bind clears the
			// flag, so later binds in state 3 do call it.
			endNotified = true;
			state = 3;
			if (adapter.getItemCount() > 0)
				adapter.notifyItemChanged(adapter.getItemCount() - 1);
		}
		
		@Override
		public void bindView(View view)
		{
			// The work is posted, so it runs after the current bind returns rather than inside it.
			view.post(new Runnable()
			{
				@Override
				public void run()
				{
					switch (state)
					{
						case 1:
							setViewVisible(loadingView, true);
							setViewVisible(endView, false);
							setViewVisible(errorView, false);
							break;
							
						case 2:
							setViewVisible(loadingView, false);
							setViewVisible(endView, false);
							setViewVisible(errorView, true);
							break;
							
						case 3:
							setViewVisible(loadingView, false);
							setViewVisible(endView, true);
							setViewVisible(errorView, false);
							break;
					}
					
					switch (state)
					{
						case 1:
							LoadMoreHelper outer = outer();
							// A footer bound in loading state requests more data once, until the
							// flag is cleared.
							if (!outer.loading)
							{
								if (outer.listener != null)
								{
									outer.loading = true;
									outer.listener.onLoadMore();
								}
							}
							break;
						case 2:
							if (!errorNotified)
							{
								if (listener != null)
									listener.onLoadError();
							}
							errorNotified = false;
							break;
						case 3:
							if (!endNotified)
							{
								if (listener != null)
									listener.onLoadComplete();
							}
							endNotified = false;
							break;
					}
				}
			});
		}
		
		final LoadMoreHelper outer()
		{
			return LoadMoreHelper.this;
		}
		
		/**
		 * <p>设置底部View 的可见性</p>
		 */
		public final void setViewVisible(View view, boolean visible)
		{
			if (view != null)
			{
				view.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		}
	}
}

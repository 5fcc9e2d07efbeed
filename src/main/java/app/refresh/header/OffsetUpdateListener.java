/*
 * Moves the refresh layout's target view so its top follows an animator's Integer value.
 */
package app.refresh.header;

import android.animation.ValueAnimator;

import com.rs.foundation.rv.swipe.SwipeRefreshLayout;

public class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final SwipeRefreshLayout refreshLayout;
	
	public OffsetUpdateListener(SwipeRefreshLayout refreshLayout)
	{
		this.refreshLayout = refreshLayout;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// The difference from the current top is passed, so a value of 120 with the top at 80
		// gives an offset of 40.
		int offsetTop = ((Integer) animation.getAnimatedValue()).intValue() - refreshLayout.getTargetView().getTop();
		refreshLayout.setTargetTopAndBottomOffset(offsetTop);
	}
}

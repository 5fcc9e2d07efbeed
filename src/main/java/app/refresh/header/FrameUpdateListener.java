/*
 * Copies each Integer value of a ValueAnimator into the header's Lottie view as its current frame,
 * so an animator can drive frame playback.
 */
package app.refresh.header;

import android.animation.ValueAnimator;

public class FrameUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final LottieRefreshHeader header;
	
	public FrameUpdateListener(LottieRefreshHeader header)
	{
		this.header = header;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		int frame = ((Integer)animation.getAnimatedValue()).intValue();
		header.lottieView.setFrame(frame);
	}
}

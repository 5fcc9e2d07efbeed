/*
 * Pull-to-refresh header showing a Lottie loading animation centred in a FrameLayout. While
 * pulling with nothing animating, the pull distance picks both the frame and the scale. While the
 * layout's start animator runs, only the scale follows position. startRefreshAnimation shows the
 * view at full size and plays it on a loop, and reset hides it at frame 0.
 */
package app.refresh.header;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.rs.foundation.rv.swipe.SwipeRefreshLayout;

import app.refresh.ThemeColors;

public class LottieRefreshHeader extends BaseRefreshHeader
{
	public ValueAnimator animator;
	public final LottieAnimationView lottieView;

	
	public LottieRefreshHeader(@NonNull Context context)
	{
		super(context);
		
		// 16dp rounded to pixels: density 2 gives 32, so the view is 64 by 128 with 32 of top
		// padding.
		int halfWidth = (int) (context.getResources().getDisplayMetrics().density * 16 + 0.5f);
		
		lottieView = new LottieAnimationView(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(halfWidth * 2, halfWidth * 4);
		params.gravity = Gravity.CENTER;
		lottieView.setLayoutParams(params);
		lottieView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		lottieView.setPadding(0, halfWidth , 0, 0);
		lottieView.setAnimation("base_loading.json");
		lottieView.setRepeatCount(ValueAnimator.INFINITE);
		lottieView.setColorFilter(ThemeColors.colorAccent);
		
		addView(lottieView);
	}
	
	private void setLottieViewScale(float scale)
	{
		// Clamped to the range 0 to 1, so 1.4 becomes 1 and -0.2 becomes 0.
		if (scale <= 0)
			scale = 0;
		else if (scale >= 1)
			scale = 1;
		lottieView.setScaleX(scale);
		lottieView.setScaleY(scale);
	}
	
	@Override
	public void reset()
	{
		setLottieViewScale(0);
		lottieView.setFrame(0);
		lottieView.cancelAnimation();
	}
	
	@Override
	public void onPull(@NonNull SwipeRefreshLayout layout, int offset)
	{
		ViewCompat.offsetTopAndBottom(this, offset);
		
		// Bottom over height minus a half, with anything under half treated as 0. Height 200 and
		// bottom 150 give 0.25 of the max frame.
		float temp = getBottom() * 1.0f / getMeasuredHeight();
		if (temp < 0.5f) temp = 0;
		else temp = temp - 0.5f;
		int frame = (int) (lottieView.getMaxFrame() * temp);
		
		// 动画与布局的动画都未运行时,按下拉距离设置帧
		if (!lottieView.isAnimating()
				&& !(layout.refreshPositionAnimator != null && layout.refreshPositionAnimator.isRunning())
				&& !(layout.startPositionAnimator != null && layout.startPositionAnimator.isRunning()))
		{
			// The frame is capped at 60, and the scale reaches full size at frame 60, so frame 30
			// gives 0.5.
			lottieView.setFrame(Math.min(frame, 60));
			setLottieViewScale(lottieView.getFrame() * 1.0f / 60);
		}
		else if ((layout.startPositionAnimator != null && layout.startPositionAnimator.isRunning()))
		{
			// Scale follows how far the bottom is past the middle: height 200 and bottom 150 give
			// (150-100)/100 = 0.5.
			float center = getMeasuredHeight() * 0.5f;
			temp = (getBottom() - center) / center;
			if (temp < 0) temp = 0;
			setLottieViewScale(temp);
		}
	}
	
	@Override
	public void startRefreshAnimation(@NonNull SwipeRefreshLayout layout, @Nullable Animator.AnimatorListener listener)
	{
		setLottieViewScale(1);
		
		lottieView.playAnimation();
	}
}

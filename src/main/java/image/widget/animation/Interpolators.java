/*
 * Holds shared interpolator instances and an integer linear interpolation helper.
 */
package image.widget.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * 標準アニメーション拡張
 */
public class Interpolators
{
	/**
	 * Fast out slow in animation.
	 */
	public static final Interpolator fastOutSlowIn =
		new FastOutSlowInInterpolator();

	/**
	 * Linear interpolator.
	 */
	private static Interpolator linear = new LinearInterpolator();

	private static Interpolator fastOutLinearIn =
		new FastOutLinearInInterpolator();

	private static Interpolator linearOutSlowIn =
		new LinearOutSlowInInterpolator();

	private static Interpolator other = new DecelerateInterpolator();

	/**
	 * Linearly interpolate between {@code startValue} and {@code endValue} by
	 * {@code fraction}.
	 */
	public static int lerp(int startValue, int endValue, float fraction)
	{
		// The difference is scaled and then rounded half up before the start is added. For
		// example, lerp(10, 20, 0.25f) gives 2.5, which rounds to 3, so the result is 13. A
		// fraction outside 0 to 1 extrapolates past either end.
		return Math.round(fraction * (endValue - startValue)) + startValue;
	}
}

/*
 * Base FrameLayout for pull-to-refresh headers. Subclasses implement reset, onPull with a pixel
 * offset, and startRefreshAnimation against a SwipeRefreshLayout.
 */
package app.refresh.header;

import android.animation.Animator;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rs.foundation.rv.swipe.SwipeRefreshLayout;

public abstract class BaseRefreshHeader extends FrameLayout
{
	public BaseRefreshHeader(@NonNull Context context)
	{
		// Passes no attribute set and a zero style, so a header is built from code with only its
		// context.
		super(context, null, 0);
	}

	/**
	 * <p> 复位 </p>
	 */
	public abstract void reset();
	
	/**
	 * <p> 下拉时 </p>
	 */
	public abstract void onPull(@NonNull SwipeRefreshLayout layout, int offset);
	
	/**
	 * 开始刷新时执行动画
	 */
	public abstract void startRefreshAnimation(@NonNull SwipeRefreshLayout layout, @Nullable Animator.AnimatorListener listener);
}

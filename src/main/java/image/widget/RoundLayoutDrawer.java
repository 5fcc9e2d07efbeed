package image.widget;

import android.graphics.Canvas;

import com.rs.foundation.ui.widget.RoundRelativeLayout;

import image.widget.canvas.CanvasDrawable;

// Drawer for RoundRelativeLayout
public class RoundLayoutDrawer implements CanvasDrawable.Drawer
{
	public final RoundRelativeLayout layout;

	/**
	 * Adapts a RoundRelativeLayout to CanvasDrawable.Drawer by delegating to its static
	 * superDraw helper.
	 */
	public RoundLayoutDrawer(RoundRelativeLayout layout)
	{

		this.layout = layout;
	}

	@Override
	public void draw(Canvas canvas)
	{

		RoundRelativeLayout.superDraw(layout, canvas);
	}
}

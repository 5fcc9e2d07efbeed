package image.widget;

import android.graphics.Canvas;

import com.rs.foundation.ui.widget.RoundImageView;

import image.widget.canvas.CanvasDrawable;

// Drawer for RoundImageView
public class RoundImageDrawer implements CanvasDrawable.Drawer
{
	public final RoundImageView view;

	/**
	 * Adapts a RoundImageView to CanvasDrawable.Drawer through its static superDraw helper.
	 */
	public RoundImageDrawer(RoundImageView view)
	{

		this.view = view;
	}

	@Override
	public void draw(Canvas canvas)
	{

		RoundImageView.superDraw(view, canvas);
	}
}

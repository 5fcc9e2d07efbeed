/*
 * A plain View that holds a public int value, an icon drawable and a label; it adds no drawing or
 * layout of its own.
 */
package image.widget.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * ドロワブルラベル
 */
public final class DrawableLabelView
	extends View
{
	public int value;

	public Drawable icon;

	public CharSequence label;

	public DrawableLabelView(Context context)
	{
		super(context);
	}

}

/*
 * Base for handlers that bind behaviour to a view at a given index.
 */
package image.widget;

import android.view.View;

/**
 * ビューへの操作ハンドラ
 */
public abstract class  ViewActionHandler
{
	public abstract void bindView(View v, int index);
}

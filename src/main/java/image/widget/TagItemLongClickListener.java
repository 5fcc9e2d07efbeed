/*
 * Passes a long click on one tag item to its TagLayout with the item's fixed index, and always
 * marks the event as consumed.
 */
package image.widget;

import android.view.View;

import com.rs.foundation.ui.widget.TagLayout;

// Listener for handling tag item long click
public final class TagItemLongClickListener
	implements View.OnLongClickListener
{
	private final TagLayout layout;
	private final int index;

	public TagItemLongClickListener(TagLayout layout, int index)
	{
		this.layout = layout;
		this.index = index;
	}

	@Override
	public final boolean onLongClick(View v)
	{
		layout.handleItemLongClick(index, v);
		return true;
	}
}

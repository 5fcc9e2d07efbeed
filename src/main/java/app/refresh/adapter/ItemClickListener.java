/*
 * Click handler for a holder's view that reports the clicked row's data index to the adapter's
 * item click listener.
 */
package app.refresh.adapter;

import android.view.View;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;

public class ItemClickListener implements View.OnClickListener
{
	public final BaseViewHolder holder;
	public final RecyclerArrayAdapter adapter;
	
	public ItemClickListener(RecyclerArrayAdapter adapter, BaseViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v)
	{
		int position = holder.getAdapterPosition();
		// A negative value means the holder has no current position, so the click is dropped.
		if (position < 0) {
			return;
		}
		// Header rows are subtracted, so with 2 headers, adapter position 5 is reported as 3.
		adapter.itemClickListener.onItemClick(position - adapter.headers.size());
	}
}

/*
 * Row kind that builds a PlaceholderViewHolder for its rows and reports Object.class as its data
 * key.
 */
package app.refresh.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.adapter.PlaceholderViewHolder;

public class PlaceholderAdapterItem<DATA> extends AdapterItem
{
	/**
	 * Taken from the shared counter once, when the class loads. Every instance returns this one
	 * type from getItemType, although the inherited constructor still takes a number of its own.
	 */
	public static int placeholderViewType = AdapterItem.viewTypeCounter.incrementAndGet();
	

	@NonNull
	@Override
	public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater,
														@NonNull ViewGroup parent,
														int viewType)
	{
		return new PlaceholderViewHolder<>(parent);
	}
	
	@Override
	public int getItemType()
	{
		return placeholderViewType;
	}
	
	@NonNull
	@Override
	public Object getViewType()
	{
		// 这个是一个占位类型
		return Object.class;
	}
}

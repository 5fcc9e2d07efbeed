/*
 * Describes one kind of list row: its view type, how it creates its BaseViewHolder, and a key
 * object for the holder's data.
 */
package app.refresh.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rs.foundation.rv.adapter.BaseViewHolder;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 每一个条目的数据 和 VH 的相关信息
 */
public abstract class AdapterItem<DATA, VH extends BaseViewHolder<DATA>>
{
	/**
	 * Shared by every subclass and by PlaceholderAdapterItem's static field. The first number
	 * handed out is 1, and each new instance takes the next one.
	 */
	public static final AtomicInteger viewTypeCounter = new AtomicInteger(0);
	public int viewType;

	public AdapterItem()
	{
		viewType = viewTypeCounter.incrementAndGet();
	}

	/**
	 * @return 对应当前的 {@link AdapterItem} 的 ViewType
	 */
	public int getItemType()
	{
		return viewType;
	}

	/**
	 * 创建这个条目对应的ViewHolder
	 */
	@NonNull
	public abstract VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType);

	/**
	 * 对应的 {@link BaseViewHolder}  中 应该的数据存取标示
	 */
	@NonNull
	public abstract Object getViewType();
	
}

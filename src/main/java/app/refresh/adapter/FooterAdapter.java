/*
 * Adapter side of a footer: it takes a ViewProvider, reports counts and rebinds positions.
 */
package app.refresh.adapter;

public interface FooterAdapter
{
	/**
	 * 设置底部View的提供者
	 */
	void setFooterProvider(ViewProvider provider);

	void notifyItemChanged(int position);
	
	int getCount();

	int getItemCount();

	int getFooterCount();
}

/*
 * PagerAdapter that shows each category item's icon as a page and reuses page views. destroyItem
 * parks a page's holder in recycledPool, and instantiateItem takes one from there before inflating
 * a new one. Each view carries its holder as its tag, which is how clicks and destroyItem find the
 * bound item.
 */
package home.category.adapter;

import ui.filter.ItemPredicate;
import app.image.loader.ImageLoader;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norvanor.tools.bean.CategoryItemBean;
import com.norvanor.tools.pan.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CategoryPagerAdapter extends PagerAdapter {
    /**
     * Reused oldest first, since add appends at the tail and pop takes the head.
     */
    public LinkedList<PageViewHolder> recycledPool = new LinkedList<>();
    public List<CategoryItemBean> items = new ArrayList<>();

    /**
     * Read only when a holder is first created, so pages inflated while it is null never get a
     * click listener, even when reused later.
     */
    public ItemPredicate<CategoryItemBean> itemClickHandler;


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page key returned by instantiateItem is the view itself.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The tag set in the PageViewHolder constructor recovers the holder from the page view.
        PageViewHolder holder = (PageViewHolder) ((View) object).getTag();
        container.removeView(holder.view);
        recycledPool.add(holder);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // A parked holder brings along its existing listener and its previous item.
        PageViewHolder pageViewHolder = recycledPool.isEmpty() ? null : recycledPool.pop();
        if (pageViewHolder == null) {
            pageViewHolder = new PageViewHolder(container);

            if (itemClickHandler != null) {
                pageViewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag yields the item bound at click time, not the one bound when the
                        // listener was made.
                        PageViewHolder tag = (PageViewHolder) v.getTag();
                        itemClickHandler.test(tag.item);
                    }
                });
            }
        }

        // A position past the end of items still adds the view, with its old item and image left
        // in place.
        if (position < items.size()) {
            CategoryItemBean item = items.get(position);
            pageViewHolder.item = item;
            // Cleared first so that a reused view does not show the previous icon while loading or
            // when the new item has no icon.
            pageViewHolder.image.setImageDrawable(null);
            if (item != null) {
                if (!TextUtils.isEmpty(item.icon)) {
                    ImageLoader.with(pageViewHolder.view).load(item.icon)
                            .placeholder(R.color.al)
                            .build()
                            .into(pageViewHolder.image);
                }
            }
        }

        container.addView(pageViewHolder.view);
        return pageViewHolder.view;
    }

    public static class PageViewHolder {
        public View view;
        public ImageView image;
        public CategoryItemBean item;

        public PageViewHolder(@NonNull ViewGroup parent) {
            // Inflated without attaching; instantiateItem adds the view to the container itself.
            this.view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cy, parent, false);
            this.image = view.findViewById(R.id.image);
            view.setTag(this);
        }
    }
}

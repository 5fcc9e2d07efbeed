/*
 * A feed row that shows a group of banner images in an auto-sliding, endlessly looping pager with
 * a line indicator. initView sets up one pager adapter and fixes the row height to a third of its
 * width, and bind swaps that adapter's image list and restarts sliding. BannerPagerAdapter
 * recycles page views through a queue of PageHolders, using each page's root view as the pager's
 * key object and its tag to get the holder back when the page is destroyed.
 */
package com.rs.bs.img.feed.holder;

import app.util.AppUtils;
import app.common.res.ids.ViewIds;
import app.common.res.ids.LayoutIds;
import com.base.common.ui.ColorIds;
import app.core.module.image.feed.bean.ProductGroupItem;
import app.module.image.feed.list.item.BannerClickListener;
import app.core.common.net.api.model.ImageLinkInfo;
import app.image.loader.ImageLoader;
import com.base.common.util.view.ext.ViewUtils;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.widget.ViewLayoutUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.ui.slider.SimpleViewPager;
import com.rs.foundation.ui.slider.indicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BannerViewHolder extends BaseViewHolder {

    public SimpleViewPager viewPager;
    public BannerPagerAdapter pagerAdapter;
    public LinePageIndicator indicator;

    public BannerViewHolder(ViewGroup parent) {
        super(parent, LayoutIds.feed_item_roll_banner);
    }

    @Override
    public void bind(Object obj) {
        ProductGroupItem data = (ProductGroupItem) obj;
        // Without data or products the whole row is hidden instead of showing an empty pager; the
        // return also keeps the code below from reading an empty list.
        if (data == null || CollectionUtils.isEmpty(data.products)) {
            ViewUtils.setVisibility(itemView, View.GONE);
            return;
        }
        ViewUtils.setVisibility(itemView, View.VISIBLE);

        // 判断是否要显示指数器
        if (data.products.size() == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        List<ImageLinkInfo> list = data.products;
        if (list != null) {
            pagerAdapter.items = list;
            pagerAdapter.notifyDataSetChanged();
        }
        // Sliding is restarted on every bind, after the adapter has been given its new items.
        viewPager.startSlider();
    }

    @Override
    public void initView(Context context) {
        indicator = (LinePageIndicator) findView(ViewIds.index_indicator);
        viewPager = (SimpleViewPager) findView(ViewIds.view_pager);
        // One adapter instance is kept for the holder's lifetime, and bind only replaces its
        // items.
        viewPager.setInfiniteEnable(true);
        viewPager.setAutoSlideEnable(true);
        pagerAdapter = new BannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        // The row height is a third of the width, where the width is the smaller screen dimension
        // minus 8dp; for example, 1080px minus 24px at 3x density gives 1056, so the height is
        // 352.
        int width = AppUtils.getMinScreenSize(itemView.getContext()) - AppUtils.dpToPx(8.0F);
        float ratio = 3;
        int height = (int) (width / ratio);
        ViewLayoutUtil.setSize(itemView, -3, height);
    }

    /**
     * Pages come from a recycle queue: pop takes from the head and destroyItem appends to the
     * tail, so each PageHolder is reused in the order it was released.
     */
    public static class BannerPagerAdapter extends PagerAdapter {

        public LinkedList<PageHolder> recycled = new LinkedList<>();
        public List<ImageLinkInfo> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            PageHolder holder = null;
            if (!recycled.isEmpty()) {
                holder = recycled.pop();
            }
            if (holder == null) {
                holder = new PageHolder(container);
            }

            if (position < items.size()) {
                ImageLinkInfo info = items.get(position);
                if (info != null && !TextUtils.isEmpty(info.imageUrl)) {
                    ImageLoader
                            .with(holder.rootView)
                            .load(info.imageUrl)
                            .placeholder(ColorIds.black_trans20)
                            .centerCrop()
                            .into(holder.imageView);

                    holder.rootView.setOnClickListener(new BannerClickListener(holder, info));
                }
            }
            // The root view is both added and returned, which is what lets isViewFromObject match
            // pages by identity.
            container.addView(holder.rootView);
            return holder.rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            PageHolder pageHolder = (PageHolder) view.getTag();
            container.removeView(pageHolder.rootView);
            recycled.add(pageHolder);
        }

        public static class PageHolder {
            public View rootView;
            public ImageView imageView;

            public PageHolder(ViewGroup parent) {
                // The layout is inflated without attaching, because instantiateItem adds the view
                // itself, and adding a view that already has a parent throws
                // IllegalStateException.
                rootView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.feed_item_banner, parent, false);
                imageView = rootView.findViewById(ViewIds.image);
                // Setting the tag to this lets destroyItem get the holder back from the page view
                // so it can be recycled.
                rootView.setTag(this);
            }
        }
    }
}

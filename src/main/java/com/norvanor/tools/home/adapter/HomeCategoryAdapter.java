/*
 * Builds the outer rows of the home list, one row per CategoryBean held in the shared categories
 * list. A bean's type picks the row: 0 gives an auto-sliding pager, and any other value gives a
 * titled grid of items three columns wide. Both kinds of row pass the predicate given to the
 * constructor down to their inner adapters. Taps on a grid item or a pager item therefore reach
 * the same handler. Its owner fills categories and then calls notifyDataSetChanged.
 */
package com.norvanor.tools.home.adapter;

import com.base.common.util.view.ext.ViewUtils;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.widget.ViewLayoutUtil;
import app.util.AppUtils;
import home.category.adapter.CategoryPagerAdapter;
import home.category.adapter.CategoryItemDecoration;
import ui.filter.ItemPredicate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.layoutmanager.SafeGridLayoutManager;
import com.rs.foundation.ui.slider.SimpleViewPager;
import com.rs.foundation.ui.slider.indicator.LinePageIndicator;
import com.norvanor.tools.bean.CategoryBean;
import com.norvanor.tools.bean.CategoryItemBean;
import com.norvanor.tools.pan.R;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter {
    public static final int ITEM_MARGIN = AppUtils.dpToPx(10.0F);
    /**
     * The owning fragment writes to this list directly. Each entry becomes one row, in list order.
     */
    public final List<CategoryBean> categories = new ArrayList<>();
    public final ItemPredicate<CategoryItemBean> predicate;

    public HomeCategoryAdapter(ItemPredicate<CategoryItemBean> predicate) {
        this.predicate = predicate;
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This value goes straight to onCreateViewHolder. For example, a bean with type 0 gets a
        // PagerViewHolder, while type 1 or 2 gets a CategoryViewHolder.
        return categories.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder holder1 = (BaseViewHolder) holder;
        // An out-of-range position leaves the holder showing whatever it last bound.
        if (categories != null && position<categories.size()) {
            holder1.bindData(categories.get(position));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new PagerViewHolder(parent);
        } else {
            return new CategoryViewHolder(parent);
        }
    }

    public class CategoryViewHolder extends BaseViewHolder
    {
        public final TextView titleView;
        public final RecyclerView recyclerView;
        public final HomeCategoryItemAdapter itemAdapter;
        /**
         * The nested grid is set up once, when the holder is created. Later binds only swap the
         * items inside the same item adapter.
         */
        public CategoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.bv);
            titleView = (TextView) findView(R.id.a37);
            recyclerView = (RecyclerView) findView(R.id.tf);
            itemAdapter = new HomeCategoryItemAdapter();
            // The predicate is copied before setAdapter. HomeCategoryItemAdapter only adds click
            // listeners to holders it creates while its predicate is set.
            itemAdapter.predicate = HomeCategoryAdapter.this.predicate;
            recyclerView.setAdapter(itemAdapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Nested scrolling is turned off, so scrolls inside the inner grid are not handed on
            // to the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new SafeGridLayoutManager(getContext(), 3));
            recyclerView.addItemDecoration(new CategoryItemDecoration(this));
        }

        @Override
        public void initView(Context context) {

        }

        @Override
        public void bindData(Object data) {
            CategoryBean categoryBean = (CategoryBean) data;
            this.data = categoryBean;
            titleView.setText(categoryBean.title);
            List<CategoryItemBean> categoryItemList = categoryBean.categoryItemList;
            // When the list is null, the item adapter keeps the items from this holder's previous
            // bind.
            if (categoryItemList != null) {
                itemAdapter.items.clear();
                itemAdapter.items.addAll(categoryItemList);
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    public class PagerViewHolder extends BaseViewHolder {
        public LinePageIndicator indicator;
        public SimpleViewPager viewPager;
        public CategoryPagerAdapter pagerAdapter;
        public PagerViewHolder(ViewGroup parent) {
            // The indicator, pager and pager adapter are not looked up here. They stay null until
            // initView runs, and bindData depends on them.
            super(parent, R.layout.d2);
        }

        @Override
        public void initView(Context context) {
            indicator = (LinePageIndicator) findView(R.id.mi);
            viewPager = (SimpleViewPager) findView(R.id.a4g);
            viewPager.setInfiniteEnable(true);
            viewPager.setAutoSlideEnable(true);
            viewPager.setSliderDuration(5000L);
            pagerAdapter = new CategoryPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(viewPager);
            pagerAdapter.itemClickHandler = HomeCategoryAdapter.this.predicate;
            // Pager height is a third of the screen size minus 40dp
            int padding = AppUtils.getMinScreenSize(itemView.getContext()) - AppUtils.dpToPx(40.0F);
            int height = (int) ((padding)/3f);
            ViewLayoutUtil.setSize(itemView, -3, height);
        }

        @Override
        public void bindData(Object data) {
            CategoryBean categoryBean = (CategoryBean) data;
            // A missing or empty bean collapses the whole pager row to GONE instead of showing an
            // empty slider.
            if (categoryBean == null || CollectionUtils.isEmpty(categoryBean.categoryItemList)) {
                ViewUtils.setVisibility(itemView, View.GONE);
            } else {
                ViewUtils.setVisibility(itemView, View.VISIBLE);
                // With exactly one item there is nothing to page between, so the indicator is
                // hidden. Two or more items show it.
                if (categoryBean.categoryItemList.size() == 1) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
                List<CategoryItemBean> categoryItemList = categoryBean.categoryItemList;
                if (categoryItemList != null) {
                    pagerAdapter.items = categoryItemList;
                    pagerAdapter.notifyDataSetChanged();
                }
                // The slider starts on every bind that leaves the row visible.
                viewPager.startSlider();
            }
        }
    }
}

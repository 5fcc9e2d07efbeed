/*
 * Two entry points for load-more footers. One delegates to the list's setupLoadMore. The other
 * builds an adapter's footer view ahead of time from its provider, so the page can reach that view
 * before any footer row is bound.
 */
package com.widget.helper.dialog;

import android.widget.FrameLayout;

import com.rs.foundation.rv.SimpleRecyclerView;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;

/**
 * 图片流列表的加载更多底部: 先给列表装上加载中/没有更多/出错三个底部 View, 再建好底部容器,
 * 页面随后可直接找其中的控件(errorMoreContainer、notVipMoreContainer)
 */
public class LoadMoreFooters {

    public static void register(SimpleRecyclerView recyclerView) {
        recyclerView.setupLoadMore();
    }

    public static void register(RecyclerArrayAdapter adapter) {
        if (adapter.footerView == null && adapter.footerProvider != null) {
            // A throwaway FrameLayout serves only as the parent for createView. Nothing happens
            // when a footer view already exists or no provider is set.
            adapter.footerView = adapter.footerProvider.createView(new FrameLayout(adapter.context));
        }
    }
}

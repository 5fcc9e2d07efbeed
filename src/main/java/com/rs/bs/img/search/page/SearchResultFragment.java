/*
 * Shows search results as tabbed pages: a ViewPager, linked to a TabLayout, with a lazily created
 * SearchFragmentAdapter. The list of tab configurations is loaded asynchronously from the host's
 * word store. When it arrives, each configuration is stamped with sourceTag if one was set. The
 * tab strip is shown only when there is more than one configuration, and the adapter's tabs are
 * replaced and refreshed.
 */
package com.rs.bs.img.search.page;

import app.core.common.net.api.model.RequestConfig;
import app.core.ui.page.search.SearchKeywordHolder;
import app.main.feature.search.logic.words.SearchWordStore;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.rs.bs.img.BaseTabFragmentAdapter;
import com.rs.bs.img.search.SearchFragmentAdapter;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.rs.foundation.ui.widget.tablayout.TabLayout;

import java.util.List;
import app.wallpaper.common.data.callback.DataCallback;

public class SearchResultFragment extends BaseFragmentWithoutPresenter {

    public BaseTabFragmentAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public SearchKeywordHolder keywordHolder;
    public List<RequestConfig> requestConfigs;
    /**
     * Set by the caller before the tabs finish loading; only a non-empty value is copied into
     * every loaded configuration.
     */
    public String sourceTag;//来源


    @Override
    public int getLayoutId() {
        return LayoutIds.search_result_fragment;
    }

    /**
     * Creates the adapter once on first call and returns the same instance afterwards. It uses the
     * child fragment manager so the result pages belong to this fragment.
     */
    public BaseTabFragmentAdapter getPagerAdapter() {
        if(this.pagerAdapter == null){
            this.pagerAdapter = new SearchFragmentAdapter(getChildFragmentManager());
        }
        return this.pagerAdapter;
    }

    @Override
    public void initView(View rootView) {
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof SearchKeywordHolder) {
            this.keywordHolder = (SearchKeywordHolder) hostActivity;
        }

        this.tabLayout = (TabLayout) findView(ViewIds.tabLayout);
        this.viewPager = (ViewPager) findView(ViewIds.viewPager);
        this.pagerAdapter = getPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        // The pager is linked to the tabs while still empty; tab titles fill in once
        // notifyDataSetChanged runs after loading.
        this.tabLayout.setupWithViewPager(this.viewPager);

        SearchWordStore listener = this.keywordHolder.getListener();
        listener.loadTabs(new DataCallback() {
            @Override
            public void onSuccess(Object response) {
                List<RequestConfig> requestConfigs = (List<RequestConfig>) response;
                SearchResultFragment.this.requestConfigs = requestConfigs;

                // A null or empty tag leaves each configuration's own sourceTag untouched.
                if (!TextUtils.isEmpty(sourceTag)) {
                    for (RequestConfig config : SearchResultFragment.this.requestConfigs) {
                        config.sourceTag = sourceTag;
                    }
                }

                // With one configuration the tab strip is hidden and that single page is shown
                // alone; with two or more the tabs are visible.
                if (SearchResultFragment.this.requestConfigs.size() > 1) {
                    SearchResultFragment.this.tabLayout.setVisibility(View.VISIBLE);
                } else {
                    SearchResultFragment.this.tabLayout.setVisibility(View.GONE);
                }

                SearchResultFragment.this.pagerAdapter.tabs = requestConfigs;
                SearchResultFragment.this.pagerAdapter.notifyDataSetChanged();
            }

            // A failed tab load is ignored, leaving the pager with no pages.
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }
}

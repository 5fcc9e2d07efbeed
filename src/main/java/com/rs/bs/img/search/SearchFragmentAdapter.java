/*
 * Builds each page of the search results pager by choosing a fragment class from the tab's
 * requestConfig.requestType. Some codes share a class: 523 and 524 both map to SearchFragment, and
 * 562 and 565 map to one class. The position argument is not used. A null config or an unlisted
 * code falls through to a plain Fragment, so the pager still gets a page for every tab.
 */
package com.rs.bs.img.search;

import app.core.common.net.api.model.RequestConfig;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.BaseTabFragmentAdapter;
import com.rs.bs.img.search.inner.SearchFragment;
import com.rs.bs.img.search.net.BaiduSearchImageFragment;
import com.rs.bs.img.search.net.DuitangAlbumSearchFragment;
import com.rs.bs.img.search.net.DuitangSearchImageFragment;
import com.rs.bs.img.search.net.HaiyiSearchImageFragment;
import com.rs.bs.img.search.net.HuabanAlbumSearchFragment;
import com.rs.bs.img.search.net.HuabanSearchImageFragment;
import com.rs.bs.img.search.net.SougouSearchImageFragment;

public class SearchFragmentAdapter extends BaseTabFragmentAdapter {

    public SearchFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment createFragment(int position, RequestConfig requestConfig) {
        // The switch has no default branch, so an unmatched requestType leaves it and reaches the
        // final return.
        if (requestConfig != null) {
            switch (requestConfig.requestType) {
                case 523:
                case 524:
                    return new SearchFragment();
                case 563:
                    return new BaiduSearchImageFragment();
                case 581:
                    return new DuitangAlbumSearchFragment();
                case 561:
                    return new DuitangSearchImageFragment();
                case 582:
                    return new HuabanAlbumSearchFragment();
                case 564:
                    return new HuabanSearchImageFragment();
                case 562:
                case 565:
                    return new SougouSearchImageFragment();
                case 566:
                    return new HaiyiSearchImageFragment();
            }
        }
        // This empty Fragment is the fallback for a null config and for every unlisted code.
        return new Fragment();
    }
}

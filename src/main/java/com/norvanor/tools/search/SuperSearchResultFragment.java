/*
 * Gives the search result pager an adapter that picks each tab's page from its config's request
 * type. Codes 1001 to 1005 and 3001 get resource-specific fragments, and any other code falls back
 * to the base adapter.
 */
package com.norvanor.tools.search;

import app.core.common.net.api.model.RequestConfig;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.BaseTabFragmentAdapter;
import com.rs.bs.img.search.SearchFragmentAdapter;
import com.rs.bs.img.search.page.SearchResultFragment;
import com.norvanor.tools.tool.resource.hh.HHPanSearchResultFragment;
import com.norvanor.tools.tool.resource.video.SearchVideoFragment;
import com.norvanor.tools.tool.resource.wxjs.WXJSSearchResultFragment;
import com.norvanor.tools.tool.resource.yiso.YisoSearchResultFragment;

public class SuperSearchResultFragment extends SearchResultFragment {
    @Override
    public BaseTabFragmentAdapter getPagerAdapter() {
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        return new SuperSearchAdapter(getChildFragmentManager());
    }

    public static class SuperSearchAdapter extends SearchFragmentAdapter {

        public SuperSearchAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager);
        }

        @Override
        public Fragment createFragment(int position, RequestConfig config) {
            // Mapped cases build the fragment with no arguments and ignore position. For example,
            // 1002, 1003 and 1005 all yield WXJSSearchResultFragment, while 1004 yields
            // HHPanSearchResultFragment.
            switch (config.requestType) {
                case 1001:
                    return new YisoSearchResultFragment();
                case 1002:
                case 1003:
                case 1005:
                    return new WXJSSearchResultFragment();
                case 1004:
                    return new HHPanSearchResultFragment();
                case 3001:
                    return new SearchVideoFragment();
            }

            // Any unmapped code, for example 2001, gets the base adapter's page for that position
            // and config.
            return super.createFragment(position, config);
        }
    }
}

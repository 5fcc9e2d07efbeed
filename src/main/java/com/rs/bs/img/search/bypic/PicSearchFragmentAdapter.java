/*
 * Builds the fragment for each result tab of the search by picture. The fragment class is chosen
 * by the request type in the tab's RequestConfig.
 */
package com.rs.bs.img.search.bypic;

import app.core.common.net.api.model.RequestConfig;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.BaseTabFragmentAdapter;

public class PicSearchFragmentAdapter extends BaseTabFragmentAdapter {

    public PicSearchFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment createFragment(int position, RequestConfig requestConfig) {
        // Types 541 to 544 each map to one search fragment. Any other type gets a plain Fragment,
        // which has no view and so shows no results.
        switch (requestConfig.requestType) {
            case 542:
            return new SougouPicSearchFragment();

            case 543:
                return new TSEPicSearchFragment();

            case 541:
                return new BaiduPicSearchFragment();

            case 544:
                return new HuabanPicSearchFragment();
        }
        return new Fragment();
    }
}

/*
 * Builds the pages for the ranking pager by giving every tab a new ImageRankFragment.
 */
package com.rs.bs.img.rank;

import app.core.common.net.api.model.RequestConfig;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.BaseTabFragmentAdapter;

public class ImageRankFragmentAdapter extends BaseTabFragmentAdapter {

    public ImageRankFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment createFragment(int position, RequestConfig requestConfig) {
        // The position and config are ignored here, so all tabs share the same fragment class.
        return new ImageRankFragment();
    }

}

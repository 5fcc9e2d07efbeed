/*
 * Picks the fragment for each album detail tab from the request type in that tab's config.
 */
package com.rs.bs.img.album;

import app.core.common.net.api.model.RequestConfig;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.BaseTabFragmentAdapter;

public class AlbumDetailFragmentAdapter extends BaseTabFragmentAdapter {
    public AlbumDetailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment createFragment(int position, RequestConfig requestConfig) {
        // Types 626 to 628, the ones AlbumDetailActivity builds locally, each get a new flow
        // fragment; 625 gets the feed fragment, and any other type gets a plain empty Fragment so
        // a tab is still created.
        switch (requestConfig.requestType) {
            case 625: {
                return new AlbumDetailFeedFragment();
            }
            case 626: {
                return new AlbumDetailFlowFragment();
            }
            case 627: {
                return new AlbumDetailFlowFragment();
            }
            case 628: {
                return new AlbumDetailFlowFragment();
            }
            default: {
                return new Fragment();
            }
        }
    }
}

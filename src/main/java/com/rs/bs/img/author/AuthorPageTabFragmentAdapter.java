/*
 * Supplies the author page's ViewPager with a fragment per tab config: a video list fragment when
 * the config's request type is 2, and an image list fragment for any other type.
 */
package com.rs.bs.img.author;

import app.core.common.net.api.model.RequestConfig;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.BaseTabFragmentAdapter;
import com.rs.bs.img.author.sub.AuthorPageImageListFragment;
import com.rs.bs.img.author.sub.AuthorPageVideoListFragment;

public class AuthorPageTabFragmentAdapter extends BaseTabFragmentAdapter {

    public AuthorPageTabFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The position is not consulted; the fragment kind depends only on the config.
     */
    @Override
    public Fragment createFragment(int position, RequestConfig requestConfig) {
        // 根据不同tab返回不同的Fragment
        if (requestConfig.requestType == 2) {
            return new AuthorPageVideoListFragment();
        }
        return new AuthorPageImageListFragment();
    }
}

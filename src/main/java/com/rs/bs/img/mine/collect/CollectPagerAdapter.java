package com.rs.bs.img.mine.collect;

import app.core.ui.page.mine.action.ActionView;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.mine.base.BaseActionFragment;
import com.rs.bs.img.mine.base.BaseActionPagerAdapter;

public class CollectPagerAdapter extends BaseActionPagerAdapter {

    public CollectPagerAdapter(Context context, FragmentManager fm, ActionView actionView) {
        super(context, fm, actionView);
    }

    @Override
    public Fragment getItem(int i) {
        // Positions 0 and 1 are the portrait and landscape collected pictures (mode 0 and 1), 2 the
        // collected videos.
        switch (i) {
            case 0:
            case 1:
                BaseActionFragment imageFragment = new CollectImageFragment();
                imageFragment.setActionView(actionView, i, i);
                return imageFragment;
            case 2:
                BaseActionFragment videoFragment = new CollectVideoFragment();
                videoFragment.setActionView(actionView, 0, i);
                return videoFragment;
            default:
                return new Fragment();
        }
    }
}

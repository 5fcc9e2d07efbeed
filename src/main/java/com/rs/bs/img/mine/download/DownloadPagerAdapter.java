/*
 * Maps the three pager positions to download fragments, and hands each fragment the shared action
 * view and its own position.
 */
package com.rs.bs.img.mine.download;

import app.core.ui.page.mine.action.ActionView;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.mine.base.BaseActionFragment;
import com.rs.bs.img.mine.base.BaseActionPagerAdapter;

public class DownloadPagerAdapter extends BaseActionPagerAdapter {

    public DownloadPagerAdapter(Context context, FragmentManager fm, ActionView actionView) {
        super(context, fm, actionView);
    }

    @Override
    public Fragment getItem(int i) {
        // Positions 0 and 1 both get a DownloadImageFragment and differ only in the second
        // setActionView argument: position 0 passes 0 and position 1 passes 1. Position 2 is the
        // video list, and any other index gets an empty Fragment.
        switch (i) {
            case 0:
            case 1:
                BaseActionFragment imageFragment = new DownloadImageFragment();
                imageFragment.setActionView(actionView, i == 1 ? 1 : 0, i);
                return imageFragment;
            case 2:
                BaseActionFragment feedsFragment = new DownloadVideoFragment();
                feedsFragment.setActionView(actionView, 0, i);
                return feedsFragment;
            default:
                return new Fragment();
        }
    }
}

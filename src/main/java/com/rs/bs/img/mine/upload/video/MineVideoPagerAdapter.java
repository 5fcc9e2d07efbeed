/*
 * Supplies the three video tabs. Positions 0 to 2 each get a new MineVideoFragment tied to the
 * shared action view and titled "审核", "通过" and "拒绝" in that order. Any other position gets a plain
 * empty Fragment and an empty title.
 */
package com.rs.bs.img.mine.upload.video;

import app.core.ui.page.mine.action.ActionView;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.mine.base.BaseActionFragment;
import com.rs.bs.img.mine.base.BaseActionPagerAdapter;

public class MineVideoPagerAdapter extends BaseActionPagerAdapter {


    public MineVideoPagerAdapter(Context context, FragmentManager fm, ActionView actionView) {
        super(context, fm, actionView);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        switch (i) {
            case 0:
            case 1:
            case 2:
                // Every call builds a new fragment, and cases 0 to 2 share one body, so the tabs
                // differ only in the index passed below.
                BaseActionFragment vf = new MineVideoFragment();
                // The tab index i is passed as the last argument, next to a fixed -1, so each
                // fragment knows which of the three tabs it serves.
                vf.setActionView(actionView, -1, i);
                fragment = vf;
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title order must match getItem, since both switch on the same position.
        switch (position) {
            case 0:
                return "审核";
            case 1:
                return "通过";
            case 2:
                return "拒绝";
            default:
                return "";
        }
    }
}

/*
 * Supplies the pages for the image-set screen: three tabs, one per review status, each backed by
 * its own MineImageFragment. All three fragments share the activity's ActionView, and any other
 * position gets an empty Fragment with an empty title.
 */
package com.rs.bs.img.mine.upload.image;

import app.core.ui.page.mine.action.ActionView;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.mine.base.BaseActionFragment;
import com.rs.bs.img.mine.base.BaseActionPagerAdapter;

/**
 * 我的图集的适配器
 */
public class MineImagePagerAdapter extends BaseActionPagerAdapter {

    public MineImagePagerAdapter(Context context, FragmentManager fm, ActionView actionView) {
        super(context, fm, actionView);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1://通过
            case 2://拒绝
            case 0://审核
                BaseActionFragment actionFragment = new MineImageFragment();
                // The tab position is handed to the fragment here, so the case labels and the
                // titles in getPageTitle must describe the same tab for each index.
                actionFragment.setActionView(actionView, -1, position);
                return actionFragment;
            default:
                return new Fragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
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

/*
 * Supplies one page per TabData and picks each page's fragment by the tab's title string resource.
 * R.string.dw yields HomeTabFragment, R.string.dx yields MineTabFragment, and any other title
 * yields a plain empty Fragment.
 */
package com.norvanor.tools.entrance;

import com.app.module.tab.TabData;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvanor.tools.home.HomeTabFragment;
import com.norvanor.tools.mine.MineTabFragment;
import com.norvanor.tools.pan.R;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * The same list MainActivity built, held by reference, so the page count follows its size.
     */
    public List<TabData> tabs;

    public MainPagerAdapter(@NonNull FragmentManager fm, List<TabData> tabData) {
        super(fm);

        tabs = tabData;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        switch (tabs.get(position).title) {
            case R.string.dw:
                fragment = new HomeTabFragment();
                break;
            case R.string.dx:
                fragment = new MineTabFragment();
                break;
            default:
                fragment = new Fragment();
        }

        return fragment;
    }
}

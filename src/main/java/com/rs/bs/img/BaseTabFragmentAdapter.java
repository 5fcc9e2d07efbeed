/*
 * Pager adapter that turns a list of tab configs into fragments. Subclasses build each page in
 * createFragment, and the base class attaches the tab config as the "tab_info" argument and caches
 * every page by position. Callers must assign tabs before the pager asks for pages; while tabs is
 * null the count is zero.
 */
package com.rs.bs.img;

import app.core.common.net.api.model.RequestConfig;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public abstract class BaseTabFragmentAdapter extends FragmentPagerAdapter {

    public List<RequestConfig> tabs;
    public SparseArray<Fragment> fragments;

    public BaseTabFragmentAdapter(FragmentManager fm) {
        // With this behaviour only the visible page reaches RESUMED, and off-screen pages stop at
        // STARTED.
        super(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Cached pages are returned as they are, so createFragment runs at most once per position
        // while the cache lives.
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }

        // 创建新Fragment
        try {
            RequestConfig config = tabs.get(position);
            fragment = createFragment(position,config);
            Bundle bundle = new Bundle();
            bundle.putSerializable("tab_info",config);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            fragment = new Fragment();
        }

        // 缓存新创建的Fragment
        fragments.put(position,fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Out-of-range positions get an empty title.
        if (tabs != null && position < tabs.size()) {
            title = tabs.get(position).name;
        }
        return title;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container,int position) {
        // After a state restore the FragmentManager can hand back an existing fragment without
        // calling getItem, so the cache is filled from here as well; an entry already in the cache
        // is kept.
        Object obj = super.instantiateItem(container,position);
        if (fragments.get(position) == null) {
            fragments.put(position,(Fragment) obj);
        }
        return obj;
    }

    public abstract Fragment createFragment(int position,RequestConfig tab);
}

package com.rs.bs.img.mine.base;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.core.ui.page.mine.action.ActionView;

/**
 * "我的"操作页的分页适配器: 子类按位置创建页面并把 actionView 交给它; 默认三页(竖屏、横屏图片和视频)
 */
public abstract class BaseActionPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final ActionView actionView;

    public BaseActionPagerAdapter(Context context, FragmentManager fm, ActionView actionView) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.actionView = actionView;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "竖屏";
            case 1:
                return "横屏";
            case 2:
                return "视频";
            default:
                return "";
        }
    }
}

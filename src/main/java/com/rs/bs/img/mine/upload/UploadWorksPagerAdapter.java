/*
 * Supplies the two pages of the upload pager: position 0 is an UploadImageFragment and position 1
 * an UploadVideoFragment, each with a fixed tab title.
 */
package com.rs.bs.img.mine.upload;

import app.core.ui.page.mine.action.ActionView;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.mine.base.BaseActionPagerAdapter;
import com.rs.bs.img.mine.upload.image.UploadImageFragment;
import com.rs.bs.img.mine.upload.video.UploadVideoFragment;

/**
 * 作品
 */
public class UploadWorksPagerAdapter extends BaseActionPagerAdapter {

  public UploadWorksPagerAdapter(Context context, FragmentManager fm, ActionView actionView) {
    super(context, fm, actionView);
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment;
    switch (position) {
      case 0:
        fragment = new UploadImageFragment();
        break;
      case 1:
        fragment = new UploadVideoFragment();
        break;
      // ViewPager asks only for positions below getCount, so this empty Fragment covers any other
      // value.
      default:
        fragment = new Fragment();
        break;
    }

    return fragment;
  }

  @Override
  public int getCount() {
    // Fixed at two; changing it needs matching cases in getItem and getPageTitle.
    return 2;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Out-of-range positions get an empty title rather than null.
    switch (position) {
      case 0:
        return "图片";
      case 1:
        return "视频";
      default:
        return "";
    }
  }
}

/*
 * Maps history pager positions to fragments, two image history pages and one video history page,
 * each given the shared ActionView before it is returned.
 */
package com.rs.bs.img.mine.history;

import app.core.ui.page.mine.action.ActionView;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rs.bs.img.mine.base.BaseActionFragment;
import com.rs.bs.img.mine.base.BaseActionPagerAdapter;

public class HistoryPagerAdapter extends BaseActionPagerAdapter {

  public HistoryPagerAdapter(Context context, FragmentManager fm, ActionView actionView) {
    super(context, fm, actionView);
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment;
    switch (position) {
      // Positions 0 and 1 share HistoryImageFragment and differ only in the second setActionView
      // argument: position 0 passes 0, position 1 passes 1; both pass their position as the third.
      case 0:
      case 1:
        BaseActionFragment baseActionFragment = new HistoryImageFragment();
        baseActionFragment.setActionView(actionView, position == 0 ? 0 : 1, position);
        fragment = baseActionFragment;
        break;

      case 2:
        BaseActionFragment baseActionVideoFragment = new HistoryVideoFragment();
        baseActionVideoFragment.setActionView(actionView, 0, position);
        fragment = baseActionVideoFragment;
        break;

      // Any other position gets an empty Fragment.
      default:
        fragment = new Fragment();
        break;
    }

    return fragment;
  }
}

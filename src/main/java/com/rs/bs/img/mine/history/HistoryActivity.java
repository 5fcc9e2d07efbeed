/*
 * Hosts the history pages by supplying a HistoryPagerAdapter built on the support fragment
 * manager, with this activity as its ActionView.
 */
package com.rs.bs.img.mine.history;

import app.core.ui.page.mine.action.ActionView;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.rs.bs.img.mine.base.BaseActionActivity;

public class HistoryActivity extends BaseActionActivity
    implements View.OnClickListener, ActionView {

  @Override
  public PagerAdapter createPagerAdapter() {
    return new HistoryPagerAdapter(this, getSupportFragmentManager(), this);
  }
}

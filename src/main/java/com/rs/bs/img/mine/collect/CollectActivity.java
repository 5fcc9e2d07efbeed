package com.rs.bs.img.mine.collect;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.rs.bs.img.mine.base.BaseActionActivity;

/**
 * 我的收藏: collected portrait and landscape pictures, and collected videos.
 */
public class CollectActivity extends BaseActionActivity implements View.OnClickListener {

    @Override
    public PagerAdapter createPagerAdapter() {
        return new CollectPagerAdapter(this, getSupportFragmentManager(), this);
    }
}

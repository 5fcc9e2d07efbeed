/*
 * Hosts the paged list of the user's videos, supplying a MineVideoPagerAdapter that uses this
 * activity as its action view, and hides the inherited edit button once base setup is done.
 */
package com.rs.bs.img.mine.upload.video;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.rs.bs.img.mine.base.BaseActionActivity;

public class MineVideoActivity extends BaseActionActivity {

    @Override
    public PagerAdapter createPagerAdapter() {
        return new MineVideoPagerAdapter(this, getSupportFragmentManager(), this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The base initView runs first, so editButton is already assigned when it is hidden here.
        editButton.setVisibility(View.GONE);
    }
}

/*
 * Shows the user's uploaded image sets as a tabbed pager whose pages come from
 * MineImagePagerAdapter, and hides the inherited edit button because these pages offer no edit
 * action.
 */
package com.rs.bs.img.mine.upload.image;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.rs.bs.img.mine.base.BaseActionActivity;

/**
 * 我的图集
 */
public class MineImageActivity extends BaseActionActivity {

    @Override
    public PagerAdapter createPagerAdapter() {
        return new MineImagePagerAdapter(this, getSupportFragmentManager(), this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        editButton.setVisibility(View.GONE);
    }
}

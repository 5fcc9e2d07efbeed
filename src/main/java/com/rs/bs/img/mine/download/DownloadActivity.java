/*
 * Screen hosting the download pages; it supplies a DownloadPagerAdapter and passes itself as both
 * the context and the action view.
 */
package com.rs.bs.img.mine.download;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.rs.bs.img.mine.base.BaseActionActivity;

public class DownloadActivity extends BaseActionActivity implements View.OnClickListener {

    @Override
    public PagerAdapter createPagerAdapter() {
        return new DownloadPagerAdapter(this, getSupportFragmentManager(), this);
    }
}

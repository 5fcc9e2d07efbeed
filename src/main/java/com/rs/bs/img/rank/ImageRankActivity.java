/*
 * Opens a ranked image list with one tab per request setting, plus a search entry. start() passes
 * the title and date type as extras and does nothing when the context is null. initView binds the
 * ViewPager to an ImageRankFragmentAdapter and links the TabLayout to that pager. It then uses the
 * title extra if one is present, builds four RequestConfig tabs and hands them to the adapter.
 * Tapping the search view opens SearchActivity.
 */
package com.rs.bs.img.rank;

import app.core.common.net.api.model.RequestConfig;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.rs.bs.img.search.SearchActivity;
import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.foundation.ui.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageRankActivity extends BaseActivityWithoutPresenter implements View.OnClickListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ImageRankFragmentAdapter fragmentAdapter;

    public static void start(Context context, String title, int dateType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ImageRankActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("date_type", dateType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.image_activity_image_rank;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Both views must exist in the layout returned by getLayoutId, because they are used right
        // away without null checks.
        tabLayout = findViewById(ViewIds.tabLayout);
        viewPager = findViewById(ViewIds.viewPager);

        fragmentAdapter = new ImageRankFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);

        // This runs after setAdapter, so the tab strip is bound to a pager that already has its
        // adapter.
        tabLayout.setupWithViewPager(viewPager);

        String title = getIntent().getStringExtra("title");
        // Without a title extra, titleBar keeps the title it already has.
        if (title != null) {
            titleBar.setTitle(title);
        }

        // Four tabs are built: the first has no parameters and the next three carry "type" values
        // "1", "2" and "3". A new map is created for each tab, so no two configs hold the same map
        // instance.
        ArrayList<RequestConfig> requestConfigs = new ArrayList<>();
        RequestConfig config = new RequestConfig("", 77);

        requestConfigs.add(config);

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        requestConfigs.add(new RequestConfig("", 77, map));
        map = new HashMap<>();
        map.put("type", "2");
        requestConfigs.add(new RequestConfig("", 77, map));
        map = new HashMap<>();
        map.put("type", "3");
        requestConfigs.add(new RequestConfig("", 77, map));
        // The tabs are assigned after the adapter is attached, so notifyDataSetChanged is needed
        // for the pager to rebuild its pages from the new list.
        fragmentAdapter.tabs = requestConfigs;
        fragmentAdapter.notifyDataSetChanged();

        findViewById(ViewIds.searchView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageRankActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

}

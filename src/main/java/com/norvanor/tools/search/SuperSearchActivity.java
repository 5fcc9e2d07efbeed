package com.norvanor.tools.search;

import core.framework.lib.ui.util.view.ViewUtils;
import core.framework.search.engine.tab.loader.SearchTabLoader;
import core.tools.module.function.FunctionType;
import core.tools.module.search.SearchTabsProvider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rs.bs.img.search.SearchActivity;
import com.norvanor.tools.pan.R;

public class SuperSearchActivity extends SearchActivity {
    public FunctionType searchType;
    public static void start(Context context, FunctionType searchType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SuperSearchActivity.class);
        intent.putExtra("intent_type", searchType);
        intent.putExtra("intent_data_path", (String)null);
        context.startActivity(intent);
    }

    @Override
    public SearchTabLoader getListener() {
        return new SearchTabsProvider(searchType);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchResultFragment");
        if (fragment instanceof SuperSearchResultFragment) {
            resultFragment = (SuperSearchResultFragment)fragment;
        } else {
            resultFragment = new SuperSearchResultFragment();
        }
        super.initContent(savedInstanceState);
        searchType = (FunctionType) getIntent().getSerializableExtra("intent_type");
        if (searchType != FunctionType.SEARCH_IMAGE) {
            ViewUtils.setVisibility(findViewById(R.id.sf), View.GONE);
        }
    }
}

/*
 * Opens a search screen for one tool type and swaps in a result fragment that maps request types
 * to tool-specific result pages. The type goes into the "intent_type" extra in start and is read
 * back in initContent, where it also decides whether the picture-search button stays visible.
 */
package com.norvanor.tools.search;

import com.base.common.util.view.ext.ViewUtils;
import app.main.feature.search.logic.words.SearchWordStore;
import app.tools.core.type.ToolType;
import com.app.feature.search.SearchWordsLoader;
import app.common.res.ids.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rs.bs.img.search.SearchActivity;

public class SuperSearchActivity extends SearchActivity {
    public ToolType searchType;
    /**
     * A null context makes this a no-op. The null path is cast to String so the call resolves to
     * the String overload of putExtra.
     */
    public static void start(Context context, ToolType searchType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SuperSearchActivity.class);
        intent.putExtra("intent_type", searchType);
        intent.putExtra("intent_data_path", (String)null);
        context.startActivity(intent);
    }

    @Override
    public SearchWordStore getListener() {
        // A new loader is built from searchType on each call, so its type is whatever searchType
        // holds when the base class asks for it.
        return new SearchWordsLoader(searchType);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // After recreation the fragment manager has already restored the result fragment under
        // this tag, so it is reused instead of a second copy being made; this happens before
        // super.initContent so the field is set first.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchResultFragment");
        if (fragment instanceof SuperSearchResultFragment) {
            resultFragment = (SuperSearchResultFragment)fragment;
        } else {
            resultFragment = new SuperSearchResultFragment();
        }
        super.initContent(savedInstanceState);
        searchType = (ToolType) getIntent().getSerializableExtra("intent_type");
        // Every type except SEARCH_IMAGE hides the picture-search button.
        if (searchType != ToolType.SEARCH_IMAGE) {
            ViewUtils.setVisibility(findViewById(ViewIds.picSearchButton), View.GONE);
        }
    }
}

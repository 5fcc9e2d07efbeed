/*
 * Runs a keyword search page with an input field and three child fragments that take turns in one
 * container: history, suggestions and results. initContent wires the buttons and input listeners
 * to this activity. It reuses fragments the FragmentManager still holds under their tags, creates
 * any that are missing, and shows history first. search() checks the keyword, switches to results,
 * stamps the keyword onto every result tab config, reloads the pages already created, and moves
 * the keyword to the front of the stored word list. switchFragment keeps currentFragment matched
 * to the one fragment that is visible.
 */
package com.rs.bs.img.search;

import app.util.AppUtils;
import app.wallpaper.ui.base.util.keyboard.KeyboardUtils;
import app.common.business.base.examine.ExamineState;
import app.core.common.net.api.model.RequestConfig;

import app.core.ui.page.search.SearchEditorActionListener;
import app.core.ui.page.search.SearchTextWatcher;
import app.core.ui.page.search.SearchFocusListener;
import app.core.ui.page.search.OnClearListener;
import app.main.feature.search.logic.words.SearchWordStore;
import app.main.feature.search.logic.words.SearchWordRepository;
import app.core.ui.page.search.SearchKeywordHolder;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.core.ui.main.feed.FeedPresenter;
import app.common.res.ids.ViewIds;
import app.common.res.ids.LayoutIds;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rs.bs.img.feed.BaseFeedFragment;
import com.rs.bs.img.feed.BaseFlowImageFragment;
import com.rs.bs.img.search.bypic.PicSearchActivity;
import com.rs.bs.img.search.page.SearchHistoryFragment;
import com.rs.bs.img.search.page.SearchResultFragment;
import com.rs.bs.img.search.page.SearchSuggestFragment;
import com.rs.business.abs.page.BaseActivityWithoutPresenter;

import java.util.List;

public class SearchActivity extends BaseActivityWithoutPresenter implements View.OnClickListener, SearchKeywordHolder {
    public EditText inputEdit;
    public TextView searchButton;
    public ImageView backButton;
    public ImageView clearButton;

    public ImageView picSearchButton;

    public Fragment currentFragment;
    public SearchHistoryFragment historyFragment;
    public SearchResultFragment resultFragment;
    public SearchSuggestFragment suggestFragment;
    /**
     * Created on first use by getListener, so search() and the input listeners share one word
     * store.
     */
    public SearchWordStore presenter;


    @Override
    public int getLayoutId() {
        return LayoutIds.search_activity;
    }

    @Override
    public SearchWordStore getListener() {
        if (presenter == null) {
            presenter = new SearchWordRepository();
        }
        return presenter;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        backButton = findViewById(ViewIds.backIconView);
        inputEdit = findViewById(ViewIds.inputEditView);
        searchButton = findViewById(ViewIds.searchButton);
        clearButton = findViewById(ViewIds.deleteSearchWordButton);
        picSearchButton = findViewById(ViewIds.picSearchButton);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        picSearchButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(new SearchTextWatcher(this));
        inputEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        inputEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        // After the activity is recreated, the manager still holds the fragments added earlier.
        // The last non-hidden one becomes currentFragment so that switchFragment hides it before
        // showing another.
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        for (Fragment fragment : fragments) {
            if (!fragment.isHidden()) {
                this.currentFragment = fragment;
            }
        }

        // These tags match the ones switchFragment uses when adding, so restored fragments are
        // reused rather than added to the container a second time.
        Fragment resultFragment = manager.findFragmentByTag("SearchResultFragment");
        if (resultFragment instanceof SearchResultFragment) {
            this.resultFragment = (SearchResultFragment) resultFragment;
        }

        Fragment historyFragment = manager.findFragmentByTag("SearchHistoryFragment");
        if (historyFragment instanceof SearchHistoryFragment) {
            this.historyFragment = (SearchHistoryFragment) historyFragment;
        }

        Fragment suggestFragment = manager.findFragmentByTag("SearchSuggestFragment");
        if (suggestFragment instanceof SearchSuggestFragment) {
            this.suggestFragment = (SearchSuggestFragment) suggestFragment;
        }

        // New fragments are only created here; switchFragment adds each one to the container the
        // first time it is shown.
        if (this.resultFragment == null) {
            this.resultFragment = new SearchResultFragment();
        }
        if (this.historyFragment == null) {
            this.historyFragment = new SearchHistoryFragment();
        }
        if (this.suggestFragment == null) {
            this.suggestFragment = new SearchSuggestFragment();
        }

        // When history is already current, switchFragment returns without a transaction.
        switchFragment("SearchHistoryFragment");
        inputEdit.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (searchButton == v) {
            //搜索
            String keyword = inputEdit.getText().toString().trim();
            // If the input is empty, the hint text is searched instead. If the hint is also empty,
            // search() shows the empty-keyword toast.
            if (TextUtils.isEmpty(keyword)) {
                keyword = inputEdit.getHint().toString().trim();
            }
            search(keyword);
        } else if (v == backButton) {
            finish();
        } else if (v == clearButton) {
            inputEdit.getText().clear();
        } else if (v == picSearchButton) {
            // Picture search opens only while ExamineState.examinePassed is false.
            if (ExamineState.examinePassed) {
                return;
            }
            PicSearchActivity.start(this, null);
        }
    }

    @Override
    public String getKeyword() {
        return this.inputEdit.getText().toString().trim();
    }

    @Override
    public void search(String keyword) {
        // An empty keyword shows a toast and returns before the input, fragments or word list
        // change.
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.showShortToast("搜索内容不能为空");
            return;
        }
        // The chosen keyword is written back into the input, then focus and the soft keyboard are
        // dropped before the results page is shown.
        inputEdit.setText(keyword);
        inputEdit.clearFocus();
        KeyboardUtils.hideSoftInput(this);
        switchFragment("SearchResultFragment");
        SearchResultFragment resultFragment = this.resultFragment;
        if (resultFragment != null) {
            // Only when the result fragment has configs are they stamped with the keyword as
            // sourceTag and its created pages refreshed. Pages the pager adapter has not created
            // yet are not in the sparse array.
            List<RequestConfig> configs = resultFragment.requestConfigs;
            if (configs != null) {
                for (RequestConfig config : configs) {
                    config.sourceTag = keyword;
                }

                SparseArray<Fragment> fragments = resultFragment.pagerAdapter.fragments;
                // The SparseArray is walked by index. BaseFeedFragment is checked first, then
                // BaseFlowImageFragment, then OnClearListener. A page that matches none of these
                // is left unchanged.
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.valueAt(i);
                    if (fragment instanceof BaseFeedFragment) {
                        ((FeedPresenter) ((BaseFeedFragment) fragment).presenter).reload();
                    } else if (fragment instanceof BaseFlowImageFragment) {
                        ((BaseFlowImageTask) ((BaseFlowImageFragment) fragment).presenter).reload();
                    } else if (fragment instanceof OnClearListener) {
                        ((OnClearListener) fragment).onClear();
                    }
                }
            }
            // This is set even when configs is null, so the result fragment always holds the
            // latest keyword.
            resultFragment.sourceTag = keyword;
        }
        SearchWordStore listener = getListener();
        // Removing the keyword before inserting it at index 0 moves a repeated keyword to the
        // front without duplicating it. For example, searching b in [a, b, c] gives [b, a, c],
        // which is then saved.
        listener.words.remove(keyword);
        listener.words.add(0, keyword);
        listener.save();
    }

    /**
     * Does nothing for an unknown tag or when the target is already current. Otherwise it hides
     * the current fragment and adds the target under its tag on first show, or shows it if it is
     * hidden.
     */
    public final void switchFragment(String tag) {
        Fragment fragment = null;
        switch (tag) {
            case "SearchResultFragment":
                fragment = this.resultFragment;
                break;
            case "SearchHistoryFragment":
                fragment = this.historyFragment;
                break;
            case "SearchSuggestFragment":
                fragment = this.suggestFragment;
                break;
            default:
                break;
        }
        if (fragment == null || this.currentFragment == fragment) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        final Fragment hideFragment = this.currentFragment;
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(ViewIds.search_container_layout, fragment, tag);
        } else if (fragment.isHidden()) {
            transaction.show(fragment);
        }
        // The commit runs synchronously, so the container has changed before currentFragment is
        // updated and before search() works with the result fragment. Allowing state loss keeps it
        // from throwing when called after state has been saved.
        transaction.commitNowAllowingStateLoss();
        this.currentFragment = fragment;
    }
}

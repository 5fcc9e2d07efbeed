/*
 * Shows saved search history words and recommended hot words as two tag rows, both taken from the
 * host activity when it implements SearchKeywordHolder. History is re-read from the store's word
 * list whenever the page resumes or becomes visible again. Hot words arrive asynchronously through
 * this fragment's own DataCallback methods, and their section stays hidden until a non-empty list
 * comes in. Tapping a history tag either searches for it or, while edit mode is on, deletes it
 * from the store and saves. The delete button toggles edit mode. Tapping a recommended tag always
 * searches for it.
 */
package com.rs.bs.img.search.page;

import app.main.feature.search.logic.words.SearchWordStore;
import app.core.ui.page.search.SearchKeywordHolder;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import image.widget.ViewActionHandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.rs.foundation.ui.widget.TagLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import app.core.business.wallpaper.util.collection.ListUtils;
import app.wallpaper.common.data.callback.DataCallback;

public class SearchHistoryFragment extends BaseFragmentWithoutPresenter implements View.OnClickListener, DataCallback {

    /**
     * Binds one word to each tag view. It stores the word as the view's tag so that click handlers
     * work by text rather than by position.
     */
    public static class HistoryTagAdapter extends ViewActionHandler {


        public boolean editMode = false;
        public List<String> words = new ArrayList<>();


        public HistoryTagAdapter(boolean editMode) {
            this.editMode = editMode;
        }


        @Override
        public void bindView(@NonNull View view, int position) {
            TextView textView = view.findViewById(ViewIds.tag_text);
            ImageView deleteView = view.findViewById(ViewIds.deleteView);
            // The per-tag delete icon is shown only while edit mode is on, so toggling the flag
            // requires the views to be rebound.
            deleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            textView.setText(words.get(position));
            // Click listeners read this tag back to find the word to search for or remove.
            view.setTag(words.get(position));
        }
    }

    public TagLayout HISTORYWordsLayout;
    public TagLayout RECOMMENDWordsLayout;

    public TextView HISTORYTextView;
    public TextView DELETEHISTORYWordButton;
    public TextView RECOMMENDTextView;

    public HistoryTagAdapter HISTORYAdapter;
    public HistoryTagAdapter RECOMMENDAdapter;

    public SearchKeywordHolder historyCallback;

    /**
     * Fragment-level edit flag, copied into the history adapter each time the delete button
     * toggles it.
     */
    public boolean editMode = false;



    @Override
    public int getLayoutId() {
        return LayoutIds.search_words_view;
    }


    /**
     * Does nothing without a host holder. Otherwise it shows the history section with the store's
     * current words, or hides the whole section when there are none.
     */
    public final void refreshHistory() {
        if (this.historyCallback == null) return;

        SearchWordStore listener = this.historyCallback.getListener();
        LinkedList<String> historyWords = listener.words;
        if (!ListUtils.isEmpty(historyWords)) {
            setHistoryVisible(true);
            // This assigns the store's list object itself, so the adapter and the store share one
            // list until it is replaced.
            this.HISTORYAdapter.words = historyWords;
            this.HISTORYWordsLayout.refreshChildren();
        } else {
            setHistoryVisible(false);
        }
    }

    @Override
    public void initView(View rootView) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchKeywordHolder) {
            this.historyCallback = (SearchKeywordHolder) activity;
        }

        this.HISTORYWordsLayout = (TagLayout) findView(ViewIds.historyWordsLayout);
        this.RECOMMENDWordsLayout = (TagLayout) findView(ViewIds.recommendWordsLayout);
        this.HISTORYTextView = (TextView) findView(ViewIds.historyTextView);
        this.DELETEHISTORYWordButton = (TextView) findView(ViewIds.deleteHistoryWordButton);
        this.RECOMMENDTextView = (TextView) findView(ViewIds.recommendTextView);

        //历史记录搜索词, 推荐搜索词
        this.HISTORYWordsLayout.setAdapter(this.HISTORYAdapter = new HistoryTagAdapter(false));
        this.RECOMMENDWordsLayout.setAdapter(this.RECOMMENDAdapter = new HistoryTagAdapter(false));


        this.HISTORYWordsLayout.setItemClickListener(new TagLayout.ItemClickListener() {
            @Override
            public void onItemClick(int position, @NonNull View view) {
                // In edit mode a tap deletes the word: first from the store, which is then saved,
                // then from the adapter list. After that the layout is refreshed and the section
                // is hidden if no words remain.
                if (editMode) {
                    SearchWordStore listener = historyCallback.getListener();
                    listener.words.remove(view.getTag().toString());
                    listener.save();

                    HISTORYAdapter.words.remove(view.getTag().toString());
                    HISTORYWordsLayout.refreshChildren();

                    LinkedList<String> historyWords = SearchHistoryFragment.this.historyCallback.getListener().words;
                    if (ListUtils.isEmpty(historyCallback.getListener().words)) {
                        setHistoryVisible(false);
                    } else {
                        setHistoryVisible(true);
                    }
                } else {
                    // Outside edit mode a tap searches for the tapped word through the host.
                    historyCallback.search((String) view.getTag());
                }
            }
        });

        this.RECOMMENDWordsLayout.setItemClickListener(new TagLayout.ItemClickListener() {
            @Override
            public void onItemClick(int position, @NonNull View view) {
                historyCallback.search((String) view.getTag());
            }
        });

        this.DELETEHISTORYWordButton.setOnClickListener(this);
    }

    /**
     * The label, the tag row and the delete button are toggled together, so an empty history
     * leaves no header or button behind.
     */
    public final void setHistoryVisible(boolean visible) {
        this.HISTORYWordsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.HISTORYTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.DELETEHISTORYWordButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setRecommendVisible(boolean visible) {
        this.RECOMMENDWordsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.RECOMMENDTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == DELETEHISTORYWordButton) {
            // Each press flips between the normal and edit states. The button label switches
            // between its delete and cancel texts to match.
            editMode = !editMode;
            HISTORYAdapter.editMode = editMode;

            // rebind every tag so its delete icon follows the edit mode
            TagLayout layout = HISTORYWordsLayout;
            int childCount = layout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = layout.getChildAt(i);
                ViewActionHandler adapter = layout.getAdapter();
                adapter.bindView(child, i);
            }
            // After the rebind the children are cleared and a layout pass and redraw are
            // requested, so the row is rebuilt with the new delete-icon visibility.
            layout.clearChildren();
            layout.requestLayout();
            layout.invalidate();
            DELETEHISTORYWordButton.setText(editMode ? "取消" : "删除");
        }
    }

    /**
     * Showing a hidden fragment does not call onResume, so the history is re-read here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHistory();

        // The recommend section is hidden before each hot-word request and is only shown again by
        // onSuccess when words arrive.
        setRecommendVisible(false);

        SearchWordStore listener = this.historyCallback.getListener();
        // This fragment is the callback, so the result comes back through onSuccess or onFailure
        // below.
        listener.loadHotWords(this);
    }

    @Override
    public void onSuccess(Object response) {
        // The response is expected to be a list of strings. An empty list leaves the recommend
        // section hidden.
        List<String> words = (List<String>) response;
        if (!ListUtils.isEmpty(words)) {
            setRecommendVisible(true);

            this.RECOMMENDAdapter.words = words;
            this.RECOMMENDWordsLayout.refreshChildren();
        }
    }

    /**
     * A failed hot-word load is ignored, leaving the recommend section hidden.
     */
    @Override
    public void onFailure(int code, String message) {

    }
}

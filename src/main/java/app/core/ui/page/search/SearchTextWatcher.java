/*
 * Keeps the search screen in step with the input text. The clear button shows only while text
 * exists. Empty text shows the history fragment, and non-empty text shows suggestions and asks the
 * suggestion fragment to schedule a load.
 */
package app.core.ui.page.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rs.bs.img.search.SearchActivity;
import com.rs.bs.img.search.page.SearchSuggestFragment;

public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // One emptiness check drives both the clear button visibility and the choice of fragment.
        boolean isEmpty = TextUtils.isEmpty(charSequence.toString());
        activity.clearButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        if (isEmpty) {
            activity.switchFragment("SearchHistoryFragment");
        } else {
            // 切换到实时搜索建议页面
            activity.switchFragment("SearchSuggestFragment");
            // 触发实时搜索
            SearchSuggestFragment suggestFragment = activity.suggestFragment;
            // activity.suggestFragment can be null; then this text change schedules no load.
            if (suggestFragment != null) {
                suggestFragment.scheduleLoad();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

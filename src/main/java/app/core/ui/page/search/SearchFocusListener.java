/*
 * Switches SearchActivity to the suggestion fragment when the input gains focus while it holds
 * text. Losing focus, or gaining it with empty text, changes nothing.
 */
package app.core.ui.page.search;

import android.text.TextUtils;
import android.view.View;

import com.rs.bs.img.search.SearchActivity;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchActivity activity;

    public SearchFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(activity.inputEdit.getText())) {
            activity.switchFragment("SearchSuggestFragment");
        }
    }
}

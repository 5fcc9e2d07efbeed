/*
 * Runs a search from SearchActivity's input when the keyboard's search action is pressed.
 */
package app.core.ui.page.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rs.bs.img.search.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 获取用户输入的内容
            String userInput = activity.inputEdit.getText().toString().trim();

            // 如果输入为空，使用hint文字
            String searchKeyword = userInput;
            // Example: input of only spaces trims to "", so the trimmed hint text becomes the
            // keyword.
            if (TextUtils.isEmpty(userInput)) {
                searchKeyword = activity.inputEdit.getHint().toString().trim();
            }

            // 执行搜索
            activity.search(searchKeyword);
            // Returning true consumes the search action; any other action id returns false, so the
            // default editor handling still runs.
            return true;
        }
        return false;
    }
}

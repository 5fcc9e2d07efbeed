/*
 * Binds one suggestion row's position so a click looks up that suggestion in the adapter's list
 * and starts a search through the owning fragment's suggestProvider.
 */
package app.base.ui.image.search.suggest;

import android.view.View;

import com.rs.bs.img.search.page.SearchSuggestFragment;

public class SuggestItemClickListener implements View.OnClickListener {
    // 所属的 SuggestAdapter
    public final SearchSuggestFragment.SuggestAdapter owner;
    // 当前绑定的数据位置索引
    public final int position;

    public SuggestItemClickListener(SearchSuggestFragment.SuggestAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * 单击时把该位置的建议词交给 Fragment 的 suggestProvider。
     */
    @Override
    public void onClick(View v) {
        // 通过 adapter 取得所在的 Fragment，并传入点击位置的建议词
        owner.fragment.suggestProvider.search(owner.suggestions.get(position));
    }
}

/*
 * Opens the search screen from the album detail activity on click, using a plain intent that
 * carries no query or extras.
 */
package core.app.ui.album.detail;

import android.content.Intent;
import android.view.View;

import com.rs.bs.img.album.AlbumDetailActivity;
import com.rs.bs.img.search.SearchActivity;

/**
 * 搜索点击
 *
 */
public class SearchClickListener implements View.OnClickListener {

    public final AlbumDetailActivity activity;

    public SearchClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Closes the album detail screen when the bound view is clicked by finishing its activity.
 */
package core.app.ui.album.detail;

import android.view.View;

import com.rs.bs.img.album.AlbumDetailActivity;

/**
 * 返回点击事件
 *  
 */
public class BackClickListener implements View.OnClickListener {

    public final AlbumDetailActivity activity;

    public BackClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

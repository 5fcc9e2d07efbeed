/*
 * Fades the album header in as the app bar collapses, turning the bar's scroll offset into an
 * alpha for the activity.
 */
package core.app.ui.album.detail;

import com.google.android.material.appbar.AppBarLayout;
import com.rs.bs.img.album.AlbumDetailActivity;

/**
 * 滚动监听器
 *
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final AlbumDetailActivity activity;
    public final AppBarLayout layout;

    public int lastOffset;

    public AppBarOffsetListener(AlbumDetailActivity activity, AppBarLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A repeated offset is skipped, so the alpha is recomputed only when the bar actually
        // moves.
        if (lastOffset == verticalOffset) {
            return;
        }
        lastOffset = verticalOffset;
        float visibleHeight = layout.getTotalScrollRange() - Math.abs(verticalOffset);
        float visibleRatio = visibleHeight / layout.getTotalScrollRange();
        // Alpha is the collapsed share. With a range of 200 and an offset of -50, the visible
        // height is 150, the ratio is 0.75 and the alpha is 0.25.
        float alpha = 1 - visibleRatio;

        AlbumDetailActivity.setHeaderAlpha(activity, alpha);
    }
}

/*
 * Fades the search activity's toolbar in as the app bar collapses, mapping each new offset to an
 * alpha value.
 */
package common.core.mvp.image.search.bypic;

import com.google.android.material.appbar.AppBarLayout;
import com.rs.bs.img.search.bypic.PicSearchActivity;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PicSearchActivity activity;
    public final AppBarLayout appBar;
    public int lastOffset;
    public AppBarOffsetListener(PicSearchActivity activity, AppBarLayout appBarLayout) {
        this.activity = activity;
        this.appBar = appBarLayout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Repeated offsets are skipped. Because lastOffset starts at 0, a first callback at offset
        // 0 is skipped too.
        if (lastOffset == verticalOffset) return;
        lastOffset = verticalOffset;
        // 按折叠进度设置标题透明度
        float offset = (float) (appBar.getTotalScrollRange() - Math.abs(verticalOffset)) / (float) appBar.getTotalScrollRange();
        PicSearchActivity.setToolbarAlpha(activity, 1 - offset);
    }
}

/*
 * Maps the app bar's collapse offset to an alpha for the author page header. Fully expanded gives
 * 0 and fully collapsed gives 1, and an offset equal to the last one seen is skipped.
 */
package app.main.feature.ui.author;

import com.google.android.material.appbar.AppBarLayout;
import com.rs.bs.img.author.AuthorPageActivity;

public class AuthorOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final AuthorPageActivity activity;
    public final AppBarLayout layout;
    public int lastOffset;

    public AuthorOffsetListener(AuthorPageActivity activity, AppBarLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // lastOffset starts at 0, so a first callback at offset 0 also returns early.
        if (lastOffset == verticalOffset)
            return;
        lastOffset = verticalOffset;
        // Example: a scroll range of 200 and an offset of -50 give progress (200 - 50) / 200 =
        // 0.75, so the alpha is 0.25.
        float progress = ((float) layout.getTotalScrollRange() - Math.abs(verticalOffset)) / (float) layout.getTotalScrollRange();
        float alpha = 1f - progress;
        AuthorPageActivity.setHeaderAlpha(activity, alpha);
    }
}

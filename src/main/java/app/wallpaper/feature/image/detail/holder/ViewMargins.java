/*
 * Pairs a view with its layout params cast to MarginLayoutParams. Construction throws
 * ClassCastException if the params are of another type, and params is the view's own object rather
 * than a copy.
 */
package app.wallpaper.feature.image.detail.holder;

import android.view.View;
import android.view.ViewGroup;

public class ViewMargins {
    public View view;
    public ViewGroup.MarginLayoutParams params;

    public ViewMargins(View v) {
        view = v;
        params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }
}

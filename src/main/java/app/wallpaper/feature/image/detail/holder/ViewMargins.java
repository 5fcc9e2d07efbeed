package app.wallpaper.feature.image.detail.holder;

import android.view.View;
import android.view.ViewGroup;

public class ViewMargins {
    public View view;
    public ViewGroup.MarginLayoutParams layoutParams;

    public ViewMargins(View v) {
        view = v;
        // The view's layout params must be MarginLayoutParams. Any other type throws
        // ClassCastException here.
        layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }
}

/*
 * Three positions of a date relative to now, each paired with a display label and a color
 * resource.
 */
package app.main.ui.tool.anniversary.data;

import com.norvanor.tools.pan.R;

public enum TimeState {
    PAST("已经", R.color.g3),
    NOW("就在", R.color.bl),
    FUTURE("还差", R.color.bi);

    public final String label;
    public final int colorRes;

    TimeState(String label, int colorRes) {
        this.label = label;
        this.colorRes = colorRes;
    }
}

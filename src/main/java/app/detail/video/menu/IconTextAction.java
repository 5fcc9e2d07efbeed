/*
 * Callback for a menu entry given its index, icon view and label.
 */
package app.detail.video.menu;

import android.widget.ImageView;
import android.widget.TextView;

public interface IconTextAction {
    boolean onAction(int index, ImageView iconView, TextView textView);
}

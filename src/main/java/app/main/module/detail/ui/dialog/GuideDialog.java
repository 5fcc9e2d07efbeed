/*
 * Shows a one-time swipe hint dialog for the detail screen, separately for each media type. The
 * static show() call checks a stored preference flag before building the dialog, then sets that
 * flag. The first display for a type is therefore remembered across launches, and later calls do
 * nothing.
 */
package app.main.module.detail.ui.dialog;

import app.core.common.util.text.strings.StringUtils;
import app.base.common.data.prefs.SpHelper;
import image.widget.BaseDialog;
import app.common.res.ids.LayoutIds;
import app.base.app.resources.StyleRes;
import app.common.res.ids.ViewIds;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class GuideDialog extends BaseDialog {

    /**
     * Sets the bottom hint text only for mediaType 0 (pictures) or 1 (videos). Any other value
     * keeps whatever text the layout defines.
     */
    public GuideDialog(@NonNull Context context, int mediaType) {
        super(context, StyleRes.GuideDialogTheme);
        setContentView(LayoutIds.detail_dialog_guide_scroll);
        View container = findViewById(ViewIds.guide_container);
        TextView tv = findViewById(ViewIds.guide_bottom_tv);
        if (mediaType == 0) {
            tv.setText("上下滑动切换图片");
        } else if (mediaType == 1) {
            tv.setText("上下滑动切换视频");
        }
        // A tap anywhere on the guide container dismisses the dialog. Back and touches outside the
        // dialog also cancel it.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public static void show(Activity activity, int mediaType) {
        // Builds the key from the type, so mediaType 1 gives "has_show_guide_type_1" and each type
        // has its own flag.
        String key = StringUtils.concat("has_show_guide_type_", String.valueOf(mediaType));
        boolean show = SpHelper.getBoolean(key);
        if (!show) {
            new GuideDialog(activity, mediaType).show();
            // The flag is written as soon as the dialog is shown, not when it is dismissed.
            // Dismissing it at once still counts as seen.
            SpHelper.putBoolean(key, true);
        }
    }
}

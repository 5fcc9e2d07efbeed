/*
 * A click listener that dismisses the given UpdateDialog; UpdateDialog attaches it to its cancel
 * button.
 */
package app.core.module.update.ui;

import android.view.View;

public class DismissListener implements View.OnClickListener {
    public final UpdateDialog dialog;

    public DismissListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

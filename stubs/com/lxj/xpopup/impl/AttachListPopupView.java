// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): a list that opens under
// popupInfo.atView. A tap runs selectListener.onSelect(position, text), then dismisses the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Builds its rows with buildList and sets the window's top-left corner at the anchor's bottom-left
 * on screen; without atView the window keeps its top-left gravity and no offset. Unlike XPopup,
 * which uses nonzero bindLayoutId and bindItemLayoutId as custom layouts, this stub ignores both.
 */
public class AttachListPopupView extends BasePopupView {
    public String[] data;
    public int[] iconIds;
    public int contentGravity = Gravity.CENTER;
    public OnSelectListener selectListener;

    public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
    }

    @Override
    public void onCreate() {
        addView(buildList(this, null, data, iconIds, -1, contentGravity, selectListener));
    }

    @Override
    public int getPopupGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    public void placeWindow(Window window) {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = at[0];
        params.y = at[1] + anchor.getHeight();
        window.setAttributes(params);
    }

    /** one row per item; the checked row is marked; a tap selects and dismisses */
    public static LinearLayout buildList(final BasePopupView popup, CharSequence title, final String[] data,
                                         int[] iconIds, int checkedPosition, int gravity,
                                         final OnSelectListener listener) {
        Context context = popup.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(pad, pad, pad, pad);
            list.addView(titleView);
        }
        for (int i = 0; data != null && i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setTextSize(15);
            row.setGravity(gravity);
            row.setTextColor(i == checkedPosition ? Color.rgb(33, 150, 243) : Color.DKGRAY);
            row.setPadding(pad, pad, pad, pad);
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
                popup.dismiss();
            });
            list.addView(row);
        }
        return list;
    }
}

// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): a titled list at the bottom of
// the screen. A tap runs selectListener.onSelect(position, text), then dismisses the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    public CharSequence title;
    public String[] data;
    public int[] iconIds;
    public int checkedPosition = -1;
    public OnSelectListener selectListener;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    public void onCreate() {
        addView(AttachListPopupView.buildList(this, title, data, iconIds, checkedPosition,
                Gravity.CENTER, selectListener));
    }
}

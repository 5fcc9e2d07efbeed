// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): a spinner or bar with a title.
// Change title or loadingStyle, then call setup() to show the change on a popup already built.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * onCreate builds both a spinner and a horizontal bar, and setup shows only the one loadingStyle
 * names, hiding the title when it is empty. As in ConfirmPopupView, a nonzero bindLayoutId is
 * inflated unfilled, with the built box added after it.
 */
public class LoadingPopupView extends CenterPopupView {
    public enum Style { Spinner, ProgressBar }

    public final int bindLayoutId;
    public Style loadingStyle = Style.Spinner;
    public CharSequence title;
    public ProgressBar spinner;
    public ProgressBar bar;
    public TextView titleView;

    public LoadingPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    public void onCreate() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.rgb(48, 48, 48));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        spinner = new ProgressBar(getContext());
        bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(true);
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.WHITE);
        box.addView(spinner);
        box.addView(bar);
        box.addView(titleView);
        addView(box);
        setup();
    }

    public void setup() {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        spinner.setVisibility(loadingStyle == Style.Spinner ? View.VISIBLE : View.GONE);
        bar.setVisibility(loadingStyle == Style.ProgressBar ? View.VISIBLE : View.GONE);
    }
}

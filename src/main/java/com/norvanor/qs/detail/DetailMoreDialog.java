/*
 * Shows a bottom popup with a horizontal row of TextOption entries and a cancel button. The
 * constructor stores the options and listener. onCreate builds a BottomAdapter around this dialog
 * and the listener, and attaches it to the row along with a horizontal layout manager and spacing.
 * Only then does it add the options. Taps on an entry go through BottomAdapter, which may dismiss
 * this dialog, while the cancel view always dismisses it.
 */
package com.norvanor.qs.detail;

import app.detail.video.menu.IconTextAction;
import app.detail.video.menu.TextOption;
import com.base.common.util.view.ext.ViewUtils;
import com.base.module.main.R;
import app.util.AppUtils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;

import java.util.List;

public final class DetailMoreDialog extends BottomPopupView {
    public final List<TextOption> actions;
    public final IconTextAction listener;

    public final IconTextAction getListener() {
        return listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.detail_dialog_more;
    }

    @Override
    public void onCreate() {
        View contentView = findViewById(R.id.ll_root_view);
        TextView textView = findViewById(R.id.tv_cancel);
        // Spacing on the left of every item and on the right of the last one.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            // Converted once when the decoration is created, not on every layout pass.
            private final int offset = AppUtils.dpToPx(24F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = offset;
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // Example: with four options, only position 3 equals the count minus one, so only
                // that cell gets the extra right margin.
                if (pos == (adapter != null ? adapter.getItemCount() : 0) - 1) {
                    outRect.right = offset;
                }
            }
        };
        RecyclerView recyclerView = findViewById(R.id.more_icon);
        RecyclerArrayAdapter<TextOption> adapter = new BottomAdapter(getContext(),  this, listener);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        if (recyclerView != null) {
            Context context = getContext();
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so options sit side by side; false
            // keeps the normal, non-reversed order.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        }

        if (recyclerView != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        // The adapter is built even when the RecyclerView is absent, so the options are still
        // added but nothing displays them.
        adapter.addAll(actions);
        if (textView != null) {
            textView.setOnClickListener((v) -> onCancelClick( this,  v));
        }

        ViewUtils.adjustInsets(contentView);
    }

    public DetailMoreDialog(Context context, List<TextOption> actions, IconTextAction listener) {
        super(context);
        this.actions = actions;
        this.listener = listener;
    }

    public static final void onCancelClick(DetailMoreDialog dialog,  View it) {
        dialog.dismiss();
    }
}

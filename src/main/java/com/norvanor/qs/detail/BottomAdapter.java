/*
 * Fills a row of option cells, each showing an optional icon and a label from a TextOption, and
 * routes taps to an IconTextAction callback or closes the owning DetailMoreDialog.
 * onCreateItemViewHolder inflates one cell layout per item, setData binds a cell and attaches its
 * click listener, and the static onItemClick decides whether the dialog closes.
 */
package com.norvanor.qs.detail;

import app.detail.video.menu.IconTextAction;
import app.detail.video.menu.TextOption;
import com.base.module.main.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;

public final class BottomAdapter extends RecyclerArrayAdapter<TextOption> {

    /**
     * May be null; onItemClick then treats every tap as unhandled, so each tap closes the dialog.
     */
    public final IconTextAction callback;
    public final DetailMoreDialog dialog;

    public BottomAdapter(Context context, DetailMoreDialog dialog, IconTextAction callback) {
        super(context);
        this.dialog = dialog;
        this.callback = callback;
    }

    public final class ActionBottomViewHolder extends BaseViewHolder<TextOption> {
        public final ImageView iconView;
        public final TextView textView;

        @Override
        public void initView(Context context) {

        }

        /**
         * Both views are looked up once here so later binds reuse them; the inflated cell layout
         * must contain both ids.
         */
        public ActionBottomViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.iv_share_icon);
            this.iconView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_share_text);
            this.textView = (TextView) findViewById2;
        }

        @Override
        public void setData(TextOption textOption) {
            this.data = textOption;
            if (textOption != null) {
                // A zero value is skipped, so the icon view keeps whatever image it already had;
                // any other value is passed on as a drawable resource id.
                if (textOption.position != 0) {
                    this.iconView.setImageResource(textOption.position);
                }
                this.textView.setText(textOption.text);
                View view = this.itemView;
                // The listener is replaced on every bind, so a recycled cell reports the option it
                // currently shows.
                view.setOnClickListener((v) -> BottomAdapter.ActionBottomViewHolder.onItemClick(BottomAdapter.this, textOption, this, v));
            }
        }

        // The dialog is dismissed unless the callback reports the action as handled.
        public static final void onItemClick(
                BottomAdapter adapter,
                TextOption textOption,
                BottomAdapter.ActionBottomViewHolder holder,
                View it
        ) {
            IconTextAction callback = adapter.callback;
            if (callback == null) {
                adapter.dialog.dismiss();
            } else if (!callback.onAction(textOption.type, holder.iconView, holder.textView)) {
                adapter.dialog.dismiss();
            }

        }
    }

    @Override
    public BaseViewHolder<?> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the cell itself while the cell
        // still takes layout params from the parent.
        View itemView = LayoutInflater.from(parent == null ? null : parent.getContext()).inflate(R.layout.detail_more_dialog_item, parent, false);
        return (BaseViewHolder)(new ActionBottomViewHolder(itemView));
    }
}

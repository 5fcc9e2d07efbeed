/*
 * Binds anniversaries to list rows showing the title with a state label and colour, a day count,
 * and a date. A past date marked repeating is moved forward a year at a time to its next
 * occurrence, both for the count and for the shown date. The owner fills items and notifies the
 * adapter, and each row's clicks go to an ItemClickListener built with this adapter and the row's
 * holder.
 */
package com.norvanor.tools.tool.anniversary;

import app.util.AppUtils;
import app.core.common.util.text.strings.StringUtils;
import app.main.ui.tool.anniversary.ItemClickListener;
import app.main.ui.tool.anniversary.data.Anniversary;
import app.main.ui.tool.anniversary.data.TimeState;
import ui.filter.ItemPredicate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvanor.tools.pan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AnniItemAdapter extends RecyclerView.Adapter{
    public Context context;
    /**
     * Owned and mutated by the hosting fragment, which clears and refills it before notifying.
     */
    public List<Anniversary> items = new ArrayList<>();
    public ItemPredicate<Integer> clickPredicate;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the first parent and kept for later inflations.
        if (context == null) {
            context = parent.getContext();
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.dy, parent,false);
        ItemHolder itemHolder = new ItemHolder(itemView);
        // The click listener is attached once per holder at creation, not on every bind.
        itemHolder.rootView.setOnClickListener(new ItemClickListener(this, itemHolder));
        return itemHolder;
    }

    @Override
    @SuppressLint("")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        Anniversary anniversary = items.get(position);
        Calendar today = Calendar.getInstance();
        // today is normalised with Anniversary.clearTime so the comparisons below work on whole
        // days.
        Anniversary.clearTime(today);
        // state of the date relative to today and the day count to show
        Pair<TimeState, String> state;
        // There are three outcomes: earlier than today, exactly today (NOW, empty count), or later
        // (FUTURE with days left).
        if (anniversary.time < today.getTimeInMillis()) {
            if (anniversary.isRepeating()) {
                // repeating dates count down to their next yearly occurrence
                Calendar next = Calendar.getInstance();
                next.setTimeInMillis(anniversary.time);
                Anniversary.clearTime(next);
                // Example: a repeating date of 20 July 2019 with today 15 July 2024 advances to 20
                // July 2024, giving FUTURE and "5".
                while (next.getTimeInMillis() < today.getTimeInMillis()) {
                    next.set(Calendar.YEAR, next.get(Calendar.YEAR) + 1);
                }
                if (next.getTimeInMillis() == today.getTimeInMillis()) {
                    state = new Pair<>(TimeState.NOW, "");
                } else {
                    state = new Pair<>(TimeState.FUTURE,
                            String.valueOf((next.getTimeInMillis() - today.getTimeInMillis()) / 86400000L));
                }
            } else {
                // A non-repeating past date shows days elapsed, for example 3 for a date three
                // days before today.
                state = new Pair<>(TimeState.PAST,
                        String.valueOf((today.getTimeInMillis() - anniversary.time) / 86400000L));
            }
        } else if (anniversary.time == today.getTimeInMillis()) {
            state = new Pair<>(TimeState.NOW, "");
        } else {
            state = new Pair<>(TimeState.FUTURE,
                    String.valueOf((anniversary.time - today.getTimeInMillis()) / 86400000L));
        }
        itemHolder.titleView.setText(anniversary.title + state.first.label);
        // The colour comes from the state's resource, looked up through the application context.
        itemHolder.titleView.setBackgroundColor(AppUtils.appContext.getResources().getColor(state.first.colorRes));
        itemHolder.countView.setText(state.second);
        TextView dateView = itemHolder.dateView;
        StringBuilder builder = StringUtils.addStr("");
        Calendar current = Calendar.getInstance();
        Anniversary.clearTime(current);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(anniversary.time);
        Anniversary.clearTime(date);
        // The shown date repeats the year roll-forward so it matches the counted occurrence;
        // non-repeating dates show as stored.
        if (anniversary.isRepeating()) {
            while (date.getTimeInMillis() < current.getTimeInMillis()) {
                date.set(Calendar.YEAR, date.get(Calendar.YEAR) + 1);
            }
        }
        // Calendar.MONTH is zero-based, hence the +1. The parts are joined with empty strings, so
        // 20 July 2024 becomes "2024720".
        dateView.setText(builder.append(date.get(Calendar.YEAR) + "" + (date.get(Calendar.MONTH) + 1) + ""
                + date.get(Calendar.DAY_OF_MONTH)).toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three text views once per row so binding does not search the view tree again.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView dateView;
        public TextView countView;
        public TextView titleView;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            dateView = itemView.findViewById(R.id.cb);
            countView = itemView.findViewById(R.id.cc);
            titleView = itemView.findViewById(R.id.cd);
        }
    }
}

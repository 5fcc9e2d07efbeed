/*
 * Shows a fixed reference list of seven entries, which DecibelFragment's detail link opens in a
 * container activity. onViewCreated sets up the title bar, builds the entries as IntTriple values
 * of string resource ids in a set order, and hands them to a vertical RecyclerView through the
 * nested adapter. Each row shows the three strings of one triple in three TextViews.
 */
package com.norvanor.tools.tool.decible;

import app.ui.decibel.IntTriple;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.pan.R;

import java.util.ArrayList;
import java.util.List;

public class DecibelLevelFragment extends Fragment {

    public RecyclerView levelList;
    /**
     * Owned by the fragment and shared by reference with the adapter, which keeps the same list
     * object rather than a copy.
     */
    public final List<IntTriple> levelItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dh, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBar titleBar = view.findViewById(R.id.a1i);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the hosting activity instead of popping only this fragment.
                getActivity().finish();
            }
        });
        titleBar.setTitle(getResources().getString(R.string.bo));
        levelList = view.findViewById(R.id.hd);
        // Each IntTriple holds three string resource ids, bound later to the title, body and value
        // views in that order.
        IntTriple pain = new IntTriple(R.string.m_, R.string.m9, R.string.m8);
        IntTriple airCraft = new IntTriple(R.string.kc, R.string.kb, R.string.ka);
        IntTriple door = new IntTriple(R.string.d5, R.string.d4, R.string.d3);
        IntTriple vacuum = new IntTriple(R.string.iu, R.string.it, R.string.is);
        IntTriple rain = new IntTriple(R.string.in, R.string.im, R.string.il);
        IntTriple chirp = new IntTriple(R.string.fx, R.string.fw, R.string.fv);
        IntTriple rustle = new IntTriple(R.string.i_, R.string.i9, R.string.i8);

        // Insertion order is the display order; nothing sorts the list.
        levelItems.add(pain);
        levelItems.add(airCraft);
        levelItems.add(door);
        levelItems.add(vacuum);
        levelItems.add(rain);
        levelItems.add(chirp);
        levelItems.add(rustle);

        // Vertical and not reversed, so the first added entry appears at the top.
        levelList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        levelList.setAdapter(new DecibelLevelAdapter(getContext(), levelItems));
    }

    public static class DecibelLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final Context context;
        public final List<IntTriple> items;

        public DecibelLevelAdapter(@NonNull Context context, @NonNull List<IntTriple> items) {
            this.context = context;

            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Guards the cast; onCreateViewHolder only ever creates LevelViewHolder, so this check
            // skips nothing here.
            if (!(holder instanceof LevelViewHolder)) {
                return;
            }
            IntTriple triple = items.get(position);
            LevelViewHolder levelViewHolder = (LevelViewHolder) holder;
            // setText with an int treats it as a string resource id, so each field must be a valid
            // id or binding throws Resources.NotFoundException.
            levelViewHolder.titleText.setText(triple.first);
            levelViewHolder.bodyText.setText(triple.second);
            levelViewHolder.valueText.setText(triple.third);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent with attachToRoot false, so the row's layout params come
            // from the parent and RecyclerView attaches the row itself.
            return new LevelViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.dz, parent, false));
        }

        public static class LevelViewHolder extends RecyclerView.ViewHolder {

            public final TextView titleText;
            public final TextView bodyText;
            public final TextView valueText;

            /**
             * Looks up the three TextViews once per holder, so each bind only sets text.
             */
            public LevelViewHolder(@NonNull View itemView) {
                super(itemView);
                this.titleText = itemView.findViewById(R.id.x4);
                this.bodyText = itemView.findViewById(R.id.x3);
                this.valueText = itemView.findViewById(R.id.x2);
            }
        }
    }
}

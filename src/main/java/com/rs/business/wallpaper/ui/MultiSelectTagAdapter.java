/*
 * Binds a list of tag beans to checkbox rows and writes each toggle back into the bean's selected
 * field. The list passed to the constructor is kept, not copied, so callers read selections
 * directly from it. Rows marked vip show an extra label.
 */
package com.rs.business.wallpaper.ui;

import app.wallpaper.ui.listener.WallpaperTagBean;
import com.app.main.wallpaper.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MultiSelectTagAdapter extends RecyclerView.Adapter {

  public final List<WallpaperTagBean> tags;

  public MultiSelectTagAdapter(List<WallpaperTagBean> tags) {
    this.tags = tags;
  }

  @Override public int getItemCount() {
    return tags.size();
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final ViewHolder vh = (ViewHolder) holder;
    final WallpaperTagBean tag = tags.get(position);
    vh.checkBox.setText(tag.name);
    // The checked state is applied before the new listener is attached, so any listener still
    // attached from an earlier binding fires with the holder's current position and writes back
    // the same value.
    vh.checkBox.setChecked(tag.selected);
    if (tag.vip) {
      vh.vipTagView.setVisibility(View.VISIBLE);
    } else {
      vh.vipTagView.setVisibility(View.GONE);
    }
    vh.checkBox.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          // Uses the holder's live position instead of the bound one, so the listener still
          // updates the right bean after the holder is recycled. A negative value (no position) is
          // ignored.
          int tagPosition = vh.getAdapterPosition();
          if (tagPosition >= 0) {
            tags.get(tagPosition).selected = isChecked;
          }
        });
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    View root = inflater.inflate(R.layout.wp_item_dialog, viewGroup, false);
    return new ViewHolder(root);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    public CheckBox checkBox;
    public TextView vipTagView;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      checkBox = itemView.findViewById(R.id.checkBox);
      vipTagView = itemView.findViewById(R.id.vipTagView);
    }
  }
}

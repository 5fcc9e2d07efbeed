/*
 * Backs a three-column grid of images picked for upload. Each picked image gets a cell with a
 * delete button, and while fewer than maxCount are picked, one extra trailing cell shows an add
 * button. The owning fragment appends to selectedImages and this adapter removes from it. Cell
 * clicks are reported through listener with the cell index and whether the cell held an image.
 */
package com.rs.bs.img.mine.upload.image;

import app.core.common.net.api.model.ItemState;
import com.app.img.feature.R;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sizing.grid.util.GridSizeCalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * description: 已选图片适配器
 */

public final class SelectedImageAdapter extends RecyclerView.Adapter {

    /**
     * Side length in pixels of every cell, computed once by GridSizeCalculator from the smaller
     * screen dimension, 52 and a column count of 3. onCreateViewHolder forces each cell to this
     * square size.
     */
    public final int itemSize = GridSizeCalculator.itemSize(52.0F, AppUtils.getMinScreenSize(AppUtils.context), 3);
    public ArrayList<ItemState> selectedImages = new ArrayList<>();
    public OnImageClickListener listener;
    // 图集最大上限
    public int maxCount = 9;

    /**
     * Removes the image stored in the tapped delete button's tag. A tap whose tag is not an
     * ItemState does nothing, and the add cell's tag is cleared to null. The full reload is needed
     * because a removal can bring back the add cell.
     */
    public final View.OnClickListener deleteListener = v -> {
        if (v == null) {
            return;
        }
        Object tag = v.getTag();
        if (!(tag instanceof ItemState)) {
            return;
        }
        int index = selectedImages.indexOf(tag);
        if (index >= 0 && index < selectedImages.size()) {
            selectedImages.remove(index);
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell while the list is below the limit. With maxCount 9 and 4
        // images there are 5 cells; with 9 images there are 9 cells and no add cell.
        return maxCount > selectedImages.size() ? selectedImages.size() + 1 : maxCount;
    }

    /**
     * Returns 101 only for the add cell, which sits at index selectedImages.size(), and 100 for
     * every image cell. Both types inflate the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        // 如果超过上限，返回的为普通item顺序
        // 如果没有超过上限，返回的是带加号的item顺序
        if (maxCount > selectedImages.size() && position == selectedImages.size()) {
            return 101;
        }
        return 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;

        // Positions inside the list are image cells, and the only other position is the trailing
        // add cell. Every view's visibility is set in both branches because holders are recycled
        // between the two kinds.
        if (position >= 0 && position < selectedImages.size()) {
            h.deleteImage.setVisibility(View.VISIBLE);
            h.selectedImage.setVisibility(View.VISIBLE);
            h.imageMask.setVisibility(View.VISIBLE);
            h.addImage.setVisibility(View.GONE);

            h.deleteImage.setOnClickListener(deleteListener);
            final ItemState image = selectedImages.get(position);
            h.deleteImage.setTag(image);
            Glide
                    .with(h.itemView.getContext())
                    .load(image.largeUrl)
                    .transition(new DrawableTransitionOptions().crossFade(200))
                    .dontTransform()
                    .into(h.selectedImage);

            h.itemRoot.setOnClickListener(v -> {
                if (listener != null) {
                    // The index is looked up at click time, so the reported index matches the
                    // current list, and the click is dropped if the image is gone.
                    int index = selectedImages.indexOf(image);
                    if (index >= 0 && listener != null) {
                        listener.onImageClick(v, index, true);
                    }
                }
            });
        } else {
            h.deleteImage.setVisibility(View.GONE);
            h.deleteImage.setTag(null);
            h.selectedImage.setVisibility(View.GONE);
            h.imageMask.setVisibility(View.GONE);
            h.addImage.setVisibility(View.VISIBLE);

            h.itemRoot.setOnClickListener(v -> {
                if (listener != null) {
                    if (listener != null) {
                        listener.onImageClick(v, position, false);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context ctx = parent.getContext();

        final View root = LayoutInflater
                .from(ctx)
                .inflate(R.layout.item_choose_pic, parent, false);
        final ViewGroup.LayoutParams lp = root.getLayoutParams();
        if (lp != null) {
            // Makes each cell square at itemSize whatever size the layout declares. If the
            // inflated root has no layout params, the layout's own size is kept.
            lp.height = lp.width = this.itemSize;
        }
        return new ViewHolder(root);
    }

    public interface OnImageClickListener {
        /**
         * 点击事件
         * @param v view
         * @param position 索引
         * @param hasImage 是否有图片
         */
        void onImageClick(View v, int position, boolean hasImage);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public ImageView selectedImage;
        public ImageView imageMask;
        public ImageView deleteImage;
        public ImageView addImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView;
            this.selectedImage = itemView.findViewById(R.id.selected_image);
            this.imageMask = itemView.findViewById(R.id.image_mask);
            this.deleteImage = itemView.findViewById(R.id.delete_image);
            this.addImage = itemView.findViewById(R.id.add_image);
        }
    }
}

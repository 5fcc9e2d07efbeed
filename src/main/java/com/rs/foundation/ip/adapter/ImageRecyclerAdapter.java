/*
 * Shows the picker's image grid, optionally with a camera tile at position 0. Each cell is one
 * third of the min screen size tall. PickerConfig supplies the showCamera flag and the shared
 * selection list once at construction, while multiSelect is read on every bind. When the camera
 * tile is shown, adapter positions are one ahead of item indexes, and getItem maps them back.
 * Clicks on the camera tile, a thumbnail or the check area go to listener classes built from the
 * holder, the item and the position.
 */
package com.rs.foundation.ip.adapter;

import app.db.model.click.CameraClickListener;
import app.db.model.click.CheckClickListener;
import app.db.model.click.ThumbnailClickListener;
import app.db.model.item.ImageItem;
import app.db.model.LayoutIds;
import app.db.model.PickerConfig;
import app.db.model.ViewIds;
import app.util.AppUtils;
import app.image.loader.ImageLoader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * Used both as the cell height and as the square thumbnail load size, for example 1080 / 3 =
     * 360.
     */
    public final int itemHeight;

    public final boolean showCamera;

    public final PickerConfig config;
    public final Activity activity;
    public final LayoutInflater inflater;
    /**
     * The same list object as config.selectedImages, so selections made elsewhere show up on the
     * next bind.
     */
    public final ArrayList<ImageItem> selectedItems;

    public ArrayList<ImageItem> items;
    public OnItemClickListener listener;



    public ImageRecyclerAdapter(Activity activity, ArrayList<ImageItem> items) {
        this.activity = activity;
        // Null or empty input is replaced with a new list, so items is never null after
        // construction.
        this.items = (items == null || items.size() == 0)?new ArrayList<ImageItem>():items;
        itemHeight = AppUtils.getMinScreenSize(activity) / 3;
        config = PickerConfig.getInstance();
        // The camera tile is shown when the caller asked for it.
        showCamera = config.showCamera;
        selectedItems = config.selectedImages;
        inflater = LayoutInflater.from(activity);

    }




    public void setItems(ArrayList<ImageItem> items){
        // Uses the same normalization as the constructor, then redraws every cell.
        this.items = (items != null && items.size() != 0)?items:new ArrayList<ImageItem>();
        notifyDataSetChanged();
    }


    /**
     * With the camera tile, position 0 yields null and position 3 yields items[2]. Without it,
     * positions map directly. Any position past the end yields null.
     */
    public ImageItem getItem(int position){
        if(showCamera){
            if(position > 0 && position-1 < items.size()){
                return items.get(position - 1);
            }
        }else{
            if(position < items.size()){
                return items.get(position);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the camera tile when it is shown.
        return showCamera?items.size()+1:items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means the camera tile and type 1 an image. onCreateViewHolder depends on exactly
        // these values.
        return (showCamera && position == 0)?0:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof CameraViewHolder){
            final CameraViewHolder holder = (CameraViewHolder) viewHolder;
            // The camera tile is sized again on every bind to match the image cells.
            holder.cameraView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            holder.cameraView.setTag(null);
            holder.cameraView.setOnClickListener(new CameraClickListener(holder));
        }else if(viewHolder instanceof ImageViewHolder){
            final ImageViewHolder holder = (ImageViewHolder) viewHolder;
            final ImageItem item = getItem(position);
            // A missing item or empty path hides the cell instead of binding it.
            if(item == null || TextUtils.isEmpty(item.path)){
                holder.itemView.setVisibility(View.GONE);
                return;
            }

            holder.itemView.setVisibility(View.VISIBLE);
            // The path is stored as the row's tag.
            holder.itemView.setTag(item.path);
            holder.thumbnail.setOnClickListener(new ThumbnailClickListener(holder, item, position));



            // The check area gets its own listener, so tapping it is handled apart from tapping
            // the thumbnail.
            holder.checkMask.setOnClickListener(new CheckClickListener(holder, position, item));

            if(config.multiSelect){
                holder.checkBox.setVisibility(View.VISIBLE);
                // Membership relies on ImageItem equality against the shared selection list.
                if(selectedItems.contains(item)){
                    holder.mask.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(true);
                }else {
                    holder.mask.setVisibility(View.GONE);
                    holder.checkBox.setChecked(false);
                }
            }else{
                holder.checkBox.setVisibility(View.GONE);
            }
            ImageLoader.with(activity).load(item.loadPath).override(itemHeight,itemHeight).centerCrop().into(holder.thumbnail);
        }

    }
    /**
     * A viewType of 0 inflates the camera tile, and any other value inflates an image cell.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0)
            return new CameraViewHolder(inflater.inflate(LayoutIds.adapter_camera_item, parent, false));
        else
            return new ImageViewHolder(inflater.inflate(LayoutIds.adapter_image_list_item,parent,false));
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift by one when the camera tile is toggled.
        return position;
    }



    /**
     * An inner class, so it can read the adapter's itemHeight when it is created.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public View mask;
        public View rootView;
        public AppCompatCheckBox checkBox;
        public View checkMask;

        public ImageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            thumbnail = itemView.findViewById(app.common.res.ids.ViewIds.iv_thumb);
            mask = itemView.findViewById(app.common.res.ids.ViewIds.mask);
            checkMask = itemView.findViewById(app.common.res.ids.ViewIds.checkView);
            checkBox = itemView.findViewById(app.common.res.ids.ViewIds.cb_check);
            // Each image cell gets its height once, when the holder is created, not on every bind.
            itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder{


        public View cameraView;

        public CameraViewHolder(View cameraView) {
            super(cameraView);
            this.cameraView = cameraView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ImageItem item, int position);
    }
}

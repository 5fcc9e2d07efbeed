/*
 * Binds a list of ImageFolder entries into RecyclerView rows. Each row shows the folder name, its
 * image count, a square cover thumbnail and a check mark when the folder is selected. The folders
 * list is read directly by getItemCount and onBindViewHolder, so it must be assigned before the
 * adapter is attached. A row click is handed to a FolderClickListener built from the holder and
 * the folder.
 */
package com.rs.foundation.ip.adapter;

import app.db.model.click.FolderClickListener;
import app.db.model.picker.bean.ImageFolder;
import app.db.model.LayoutIds;
import app.db.model.ResourceIds;
import app.db.model.ViewIds;
import app.util.AppUtils;
import app.image.loader.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ImageFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public final Context context;
    public final int imageSize;
    public FolderListener listener;

    public List<ImageFolder> folders;


    public interface FolderListener{}


    public ImageFolderAdapter(Context context) {
        this.context = context;
        // Edge of the square cover thumbnail, one third of AppUtils.getMinScreenSize with integer
        // division; for example 1080 gives 360 and 1000 gives 333.
        imageSize = AppUtils.getMinScreenSize(context) / 3;
    }

    @Override
    public int getItemCount() {
        // A null folders list makes this throw, so it must be set before the RecyclerView asks for
        // a count.
        return folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageFolderViewHolder holder = (ImageFolderViewHolder) viewHolder;
        holder.bind(folders.get(i), i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ImageFolderViewHolder(viewGroup);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they stay stable only while the folder order does not
        // change.
        return position;
    }

    /**
     * An inner class, so bind can reach the adapter's context and imageSize.
     */
    public class ImageFolderViewHolder extends RecyclerView.ViewHolder{
        public final ImageView cover;
        public final TextView folderName;
        public final TextView imageCount;
        public final ImageView checkView;

        public ImageFolderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.adapter_folder_list_item,parent,false));
            cover = itemView.findViewById(app.common.res.ids.ViewIds.iv_cover);
            folderName = itemView.findViewById(app.common.res.ids.ViewIds.tv_folder_name);
            imageCount = itemView.findViewById(app.common.res.ids.ViewIds.tv_image_count);
            checkView = itemView.findViewById(app.common.res.ids.ViewIds.iv_folder_check);
        }


        public void bind(final ImageFolder folder, final int position){
            // A null entry hides the row instead of failing, and its old contents and click
            // listener are left untouched.
            itemView.setVisibility(folder == null?View.GONE:View.VISIBLE);
            if(folder != null){
                folderName.setText(folder.name);
                // The format string receives the number of images in the folder, for example 12.
                imageCount.setText(context.getString(ResourceIds.ip_folder_image_count,folder.images.size()));
                ImageLoader.with(context).load(folder.cover.loadPath).override(imageSize,imageSize).centerCrop().into(cover);
                checkView.setVisibility(folder.selected?View.VISIBLE:View.GONE);
                // The listener is replaced on every bind, so a reused holder never keeps the
                // previous folder.
                itemView.setOnClickListener(new FolderClickListener(this, folder));
            }
        }


    }



}

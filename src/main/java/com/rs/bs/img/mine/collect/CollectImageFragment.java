package com.rs.bs.img.mine.collect;

import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.StringRes2;
import app.common.res.ids.ViewIds;
import app.core.common.net.api.model.VideoDetail;
import app.core.ui.page.mine.action.ImageActionCallback;
import app.core.ui.page.mine.collect.CollectImageDownloadCallback;
import app.core.ui.page.mine.collect.CollectMigrateCallback;
import app.main.business.image.report.ImageReporter;
import app.main.feature.image.collect.data.ImageInfoQueryTask;
import app.common.util.data.json.JsonUtils;
import app.util.AppUtils;
import base.app.feature.media.collect.store.CollectFolder;
import base.app.feature.media.collect.store.CollectFolderDialog;
import base.app.feature.media.collect.store.CollectImageManager;
import com.base.common.ui.ColorIds;
import media.app.core.storage.db.orm.DbHelper;
import util.concurrent.ThreadManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.bs.img.action.collect.CollectImageInfo;
import com.rs.bs.img.mine.base.BaseActionImageFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the collected pictures of one folder (the folder tags come from CollectImageManager); mode 1
 * is the landscape page. In edit mode the chosen pictures can be moved to another folder
 * (CollectFolderDialog), downloaded or deleted. In cloud mode the pictures are the member's kept on the
 * server (/image/collect/v2/list, this project's route), otherwise those kept on the device (ImageInfoQueryTask).
 */
public class CollectImageFragment extends BaseActionImageFragment {
    public RecyclerView folderListView;
    public View moveButton;
    public View downloadButton;
    // 当前收藏夹
    public String folderName;

    @Override
    public int getLayoutId() {
        return LayoutIds.mine_collect_action_fragment;
    }

    /**
     * A copy of the chosen pictures, so leaving edit mode (which clears the selection) does not
     * empty a list still in use.
     */
    public static List<VideoDetail> getItems(CollectImageFragment fragment) {
        return new ArrayList<>(fragment.selectedImages);
    }

    public static void setSelectionMode(CollectImageFragment fragment, boolean selectionMode) {
        fragment.setEditMode(selectionMode);
    }

    public void setManageMode(boolean manageMode) {
        setEditMode(manageMode);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        folderName = CollectImageManager.getInstance().folders.get(0).name;
        moveButton = view.findViewById(ViewIds.moveButton);
        downloadButton = view.findViewById(ViewIds.downloadButton);
        moveButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        folderListView = view.findViewById(ViewIds.folderListView);
        folderListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        folderListView.setAdapter(new FolderAdapter());
    }

    @Override
    public void loadData() {
        ImageActionCallback callback = new ImageActionCallback(this);
        if (CollectImageManager.getInstance().isCloudEnabled()) {
            // The folder's pictures of this orientation are paged from the server, 100 per page.
            String url = ApiConfig.buildUrl("/image/collect/v2/list");
            ApiConfig.init();
            HashMap<String, String> params = new HashMap<>();
            params.put("folder_name", folderName);
            params.put("dimension", mode == 1 ? "1" : "0");
            params.put("offset", String.valueOf(pageNumber * 100));
            params.put("num", "100");
            ApiClient.getList(url, params, CollectImageInfo.class, callback);
            return;
        }
        ImageInfoQueryTask task = new ImageInfoQueryTask(CollectImageManager.getInstance(), folderName, mode == 1,
                pageNumber * 100, callback);
        ThreadManager.executor.execute(task);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if ((v == moveButton || v == downloadButton) && selectedImages.isEmpty()) {
            AppUtils.showShortToast("请先选择");
        } else if (v == moveButton && getActivity() != null) {
            CollectFolderDialog dialog = new CollectFolderDialog(getActivity());
            dialog.imageMode = true;
            dialog.imageItems = getItems(this);
            dialog.resultCallback = new CollectMigrateCallback(this);
            dialog.show();
        } else if (v == downloadButton) {
            showLoading();
            ImageReporter.fetchDownload(selectedImages.size(), new CollectImageDownloadCallback(this));
        }
    }

    @Override
    public void deleteItems(boolean all, List<VideoDetail> imageList) {
        final List<VideoDetail> chosen = new ArrayList<>(imageList);
        final CollectImageManager manager = CollectImageManager.getInstance();
        ThreadManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean failed = false;
                if (manager.isCloudEnabled()) {
                    // In the cloud each picture is removed as the detail page removes it.
                    for (VideoDetail image : chosen) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("data", JsonUtils.toJson(image));
                        params.put("action", "1");
                        try {
                            ApiClient.execute(ApiConfig.buildUrl("/image/collect/v1/addOrDelete"), params).close();
                            manager.syncedUrls.remove(image.getLargeUrl());
                        } catch (IOException e) {
                            e.printStackTrace();
                            failed = true;
                        }
                    }
                } else {
                    DbHelper.get().deleteList(chosen);
                }
                final boolean deleteFailed = failed;
                manager.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setEditMode(false);
                        resetPageAndReload();
                        if (deleteFailed) {
                            AppUtils.showShortToast("删除失败");
                        } else {
                            AppUtils.showToast(StringRes2.delete_success);
                        }
                    }
                });
            }
        });
    }

    /**
     * The folder tags; a tap shows that folder's pictures.
     */
    public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return CollectImageManager.getInstance().folders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.mine_collect_folder_tag_item, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CollectFolder folder = CollectImageManager.getInstance().folders.get(position);
            TextView nameView = holder.itemView.findViewById(ViewIds.folderNameView);
            nameView.setText(folder.name);
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(),
                    folder.name.equals(folderName) ? ColorIds.colorAccent : ColorIds.primaryText));
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    folderName = folder.name;
                    notifyDataSetChanged();
                    resetPageAndReload();
                }
            });
        }
    }
}

/*
 * Shows device images in a three-column grid grouped by folder. It first asks for read-storage
 * permission, then scans media on a background executor, and the result comes back through
 * onImagesLoaded. That method fills the folder list and opens the first folder, while tapping the
 * directory bar toggles the folder list. In single-select mode one tap on an image finishes; in
 * multi-select the OK button finishes with a copy of config.selectedImages. Every exit reports
 * through the shared PickerConfig singleton's notifyResult and then calls finish(); back and
 * denied permission report null.
 */
package com.rs.foundation.ip.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvanor.tools.pan.R;
import com.rs.foundation.ip.adapter.ImageFolderAdapter;
import com.rs.foundation.ip.adapter.ImageRecyclerAdapter;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.res.ids.ViewIds;
import app.db.model.LayoutIds;
import app.db.model.MediaLoader;
import app.db.model.MediaScanTask;
import app.db.model.PickerConfig;
import app.db.model.item.ImageItem;
import app.db.model.picker.bean.ImageFolder;
import app.permission.PermissionHelper;
import app.permission.PermissionRequester;
import util.concurrent.ThreadManager;

/**
 * 图片选择页: 读取媒体库的图片, 按文件夹显示; 单选时点一张即返回, 多选时勾选后点"完成";
 * 结果交给 PickerConfig 的回调
 */
public class ImagePickerTempActivity extends AppCompatActivity implements MediaLoader.Callback,
        ImageRecyclerAdapter.OnItemClickListener, ImageFolderAdapter.FolderListener, View.OnClickListener {

    /**
     * onActivityResult accepts a camera photo only under this request code.
     */
    public static final int REQUEST_CAMERA = 1001;

    /**
     * Shared picker state from PickerConfig.getInstance(): selection mode, selected images, camera
     * output file and the result callback.
     */
    public PickerConfig config;
    public ImageRecyclerAdapter imageAdapter;
    public ImageFolderAdapter folderAdapter;
    public RecyclerView folderList;
    public TextView dirText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_image_grid);
        config = PickerConfig.getInstance();
        RecyclerView grid = findViewById(ViewIds.recycler_view);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid starts with no list; showFolder supplies the images once the scan returns.
        imageAdapter = new ImageRecyclerAdapter(this, null);
        imageAdapter.listener = this;
        grid.setAdapter(imageAdapter);
        folderList = findViewById(ViewIds.recyclerView);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new ImageFolderAdapter(this);
        // An empty list lets the folder list be bound before the scan delivers folders.
        folderAdapter.folders = new ArrayList<>();
        folderAdapter.listener = this;
        folderList.setAdapter(folderAdapter);
        dirText = findViewById(ViewIds.tv_dir);
        findViewById(ViewIds.btn_back).setOnClickListener(this);
        findViewById(ViewIds.ll_dir).setOnClickListener(this);
        View okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        // The OK button exists only in multi-select, because single-select finishes on the item
        // tap itself.
        okButton.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        // The activity is both the Context and the MediaLoader.Callback, so scanned folders come
        // back to onImagesLoaded.
        final MediaLoader loader = new MediaLoader(this, this);
        PermissionHelper.getInstance().requestActivityPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionRequester() {
                    @Override
                    public void onGranted() {
                        // The scan runs off the main thread, and the current time is handed to
                        // MediaScanTask.
                        ThreadManager.executor.execute(new MediaScanTask(loader, System.currentTimeMillis()));
                    }

                    @Override
                    public void onDenied(String permission) {
                        // A denied permission still fires the caller's callback, with null, before
                        // the page closes.
                        config.notifyResult(null);
                        finish();
                    }
                });
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> folders) {
        // The scan result replaces the adapter's list; isEmpty() is called on it, so it must not
        // be null.
        folderAdapter.folders = folders;
        folderAdapter.notifyDataSetChanged();
        if (!folders.isEmpty()) {
            // The first folder is marked selected and shown by default; with no folders the grid
            // stays empty.
            folders.get(0).selected = true;
            showFolder(folders.get(0));
        }
    }

    /**
     * 网格改为显示这个文件夹的图片, 收起文件夹列表
     */
    public void showFolder(ImageFolder folder) {
        dirText.setText(folder.name);
        imageAdapter.setItems(folder.images);
        // The folder list is collapsed so the newly filled grid is visible.
        folderList.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, ImageItem item, int position) {
        // In multi-select a tap does nothing here; the result is collected from btn_ok instead.
        if (!config.multiSelect) {
            finishWithResult(Collections.singletonList(item));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_back) {
            config.notifyResult(null);
            finish();
        } else if (id == ViewIds.ll_dir) {
            // Each tap on the directory bar flips the folder list between shown and hidden.
            folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.btn_ok) {
            // A new list is built so the reported result does not share the config's own list.
            finishWithResult(new ArrayList<>(config.selectedImages));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is taken from cameraDir, treated as the output file, and only when the request
        // was the camera's, it succeeded, and the file is set.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && config.cameraDir != null) {
            ImageItem item = new ImageItem();
            item.path = config.cameraDir.getAbsolutePath();
            // path and loadPath both hold the photo's absolute path.
            item.loadPath = item.path;
            item.name = config.cameraDir.getName();
            finishWithResult(Collections.singletonList(item));
        }
    }

    /**
     * The success exit: it reports the images first, then closes the page.
     */
    public void finishWithResult(List<ImageItem> images) {
        config.notifyResult(images);
        finish();
    }
}

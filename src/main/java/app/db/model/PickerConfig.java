/*
 * Holds the image picker's options and selection state in one lazily created, process-wide object
 * that every caller shares. start registers a ResultCallback and then opens
 * ImagePickerTempActivity. Selection toggles go through notifySelectionChanged, which updates
 * selectedImages before telling each SelectionListener. notifyResult then hands the final list to
 * every registered ResultCallback. startCamera builds an image-capture intent whose output is a
 * timestamped file from createImageFile. Options stay as set until reset restores the field
 * defaults and clears the lists, though reset leaves settings untouched.
 */
package app.db.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.rs.foundation.ip.ui.ImagePickerTempActivity;
import com.rs.foundation.ip.view.CropImageView;

import androidx.core.content.FileProvider;

import app.db.model.item.ImageItem;
import app.db.model.picker.bean.ImageFolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import app.core.common.lib.tools.general.CommonUtils;

/**
 * 图片选择配置
 */
public class PickerConfig {
    /**
     * Public and writable, so other code can replace or null it; getInstance then builds a fresh
     * object on its next call.
     */
    public static PickerConfig instance;

    // 选择配置
    public boolean showCamera = true;
    public int maxSelectCount = 9;
    public boolean isCompress = false;
    public boolean enableCrop = true;
    public boolean allowGif = true; // 为 false 时不列出 gif 图片
    public boolean multiSelect = false;
    public int cropWidth = 800;
    public int cropHeight = 800;

    // 裁剪样式
    public CropImageView.Style cropStyle = CropImageView.Style.RECTANGLE;

    // 输出文件
    public File outputFile;
    public File cameraDir; // 拍照文件
    public ImageFolder lastItem;

    // 选中的图片列表
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();

    // 回调
    public List<SelectionListener> selectionListeners = new ArrayList<>();
    public List<ResultCallback> resultCallbacks = new ArrayList<>();
    /**
     * reset does not recreate or clear this object, so its values survive between picking
     * sessions.
     */
    public Dimensions settings = new Dimensions();

    /**
     * The outer null check skips the lock once an instance exists. The inner check stops two
     * threads that both saw null from each creating one.
     */
    public static PickerConfig getInstance() {
        if (instance == null) {
            synchronized (PickerConfig.class) {
                if (instance == null) {
                    instance = new PickerConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 启动图片选择
     */
    public static void start(@NonNull Context context, ResultCallback callback) {
        // Callbacks accumulate until reset, so calling start twice without reset makes
        // notifyResult reach both callbacks.
        getInstance().resultCallbacks.add(callback);
        context.startActivity(new Intent(context, ImagePickerTempActivity.class));
    }

    /**
     * 重置配置
     */
    public void reset() {
        // These values repeat the field initializers above, so a changed default must be changed
        // in both places.
        showCamera = true;
        maxSelectCount = 9;
        isCompress = false;
        enableCrop = true;
        allowGif = true;
        multiSelect = false;
        cropWidth = 800;
        cropHeight = 800;
        cropStyle = CropImageView.Style.RECTANGLE;
        outputFile = null;
        cameraDir = null;
        lastItem = null;
        selectedImages.clear();
        selectionListeners.clear();
        resultCallbacks.clear();
    }

    /**
     * 获取已选图片数量
     */
    public int getSelectedCount() {
        // Returns 0 if selectedImages has been set to null through the public field.
        return selectedImages == null ? 0 : selectedImages.size();
    }

    /**
     * 打开相机
     */
    public void startCamera(Activity activity, int requestCode) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            // With storage mounted, the photo goes under DCIM/camera on external storage;
            // otherwise it goes in the data directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cameraDir = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
            } else {
                cameraDir = Environment.getDataDirectory();
            }

            // After this line cameraDir names the photo file inside the directory, not the
            // directory itself.
            cameraDir = createImageFile(cameraDir, "IMG_", ".jpg");
            if (cameraDir != null) {
                Uri photoUri;
                // Up to API 23 a file Uri is passed as is. Newer levels get a FileProvider content
                // Uri, and getUriForFile throws if no provider with this package name plus
                // ".ImagePickerProvider" is declared.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    photoUri = Uri.fromFile(cameraDir);
                } else {
                    photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".ImagePickerProvider", cameraDir);
                    List<ResolveInfo> resInfoList = activity.getPackageManager()
                            .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Every activity that can handle the capture intent gets read and write
                    // access, since whichever camera app the user picks writes to this Uri.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, photoUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }
        } catch (Exception e) {
            // On any exception the intent below still starts, only without EXTRA_OUTPUT.
            e.printStackTrace();
        }
        activity.startActivityForResult(cameraIntent, requestCode);
    }

    /**
     * 创建图片文件
     */
    public static File createImageFile(File dir, String prefix, String suffix) {
        // Only the directories are made; the returned File is not created on disk.
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        // The name is prefix, then 8 date digits, an underscore and 6 time digits, then suffix, so
        // two calls within the same second yield the same name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String filename = prefix + format.format(new Date(System.currentTimeMillis())) + suffix;
        return new File(dir, filename);
    }

    // ==================== 回调接口 ====================

    public interface SelectionListener {
        /**
         * Called after selectedImages has already been updated for this change.
         */
        void onSelectionChanged(int position, ImageItem item, boolean isSelected);
    }

    /**
     * Each notifyResult call reaches each callback through exactly one of these two methods.
     */
    public interface ResultCallback {
        void onSuccess(List<ImageItem> images);
        void onError(String error);
    }

    // ==================== 回调通知 ====================

    public void notifySelectionChanged(int position, ImageItem item, boolean isSelected) {
        // A null item changes nothing and reaches no listener.
        if (item == null) return;
        if (isSelected) {
            // The same item can be added twice, and remove drops only its first equal entry;
            // maxSelectCount is not checked here.
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
        for (SelectionListener listener : selectionListeners) {
            listener.onSelectionChanged(position, item, isSelected);
        }
    }

    public void notifyResult(List<ImageItem> images) {
        // Callbacks stay registered after notifying, so they remain until reset clears them.
        if (CommonUtils.isEmpty(images)) {
            for (ResultCallback callback : resultCallbacks) {
                callback.onError("未选择图片");
            }
        } else {
            for (ResultCallback callback : resultCallbacks) {
                callback.onSuccess(images);
            }
        }
    }
}

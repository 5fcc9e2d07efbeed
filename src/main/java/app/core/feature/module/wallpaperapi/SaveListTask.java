package app.core.feature.module.wallpaperapi;

import app.core.base.service.ServiceImpl;
import app.service.ServiceManager;
import app.core.feature.module.wallpaperapi.model.ImageInfo;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

@ServiceImpl("com.rs.business.impl.WallpaperApiImpl")
public interface SaveListTask {
    /**
     * Looked up once through ServiceManager when the interface is first loaded, and shared by
     * every caller.
     */
    SaveListTask instance = ServiceManager.get(SaveListTask.class);

    void initialize(Context context);

    void start(Context context);

    void stop(Context context);

    void setName(Context context, String str);

    void pick(Fragment fragment, int requestCode);

    void pick(Fragment fragment, String title, List<String> datas, int requestCode);

    void pick(Fragment fragment, List<String> data, int requestCode);

    void setEnabled(boolean enabled);

    boolean isEnabled();

    boolean save(Activity activity, ImageInfo imageInfo, int requestCode);

    boolean saveAll(Activity activity, List<ImageInfo> imageInfos, int requestCode);

    void clearCache(Context context);
}

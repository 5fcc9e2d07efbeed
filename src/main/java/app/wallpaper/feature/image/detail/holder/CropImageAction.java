/*
 * Launches the crop screen for the holder's large image once storage permission is granted, and
 * shows a toast when permission is denied. onGranted puts the source URI, a cache-file output URI
 * and the styling colours into one extras bundle, then starts UCropActivity for a result. The
 * cropped image therefore comes back through the host activity's onActivityResult. The image menu
 * creates one instance per request, and only after checking that the context is an Activity and
 * the large URL is non-empty.
 */
package app.wallpaper.feature.image.detail.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.rs.bs.img.detail.image.ImageDetailHolder;
import com.rs.crop.UCropActivity;

import java.io.File;

import app.wallpaper.base.lib.R;
import app.permission.PermissionRequester;
import app.util.AppUtils;

public class CropImageAction extends PermissionRequester {
    public final ImageDetailHolder holder;

    public CropImageAction(ImageDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGranted() {
        //剪裁
        String url = holder.item.getLargeUrl();
        Uri inUri = Uri.parse(url);
        // Only a URL ending exactly in ".jpg" gets a JPEG temp name. "a.png", "a.webp" and "a.JPG"
        // all map to crop_temp.png, because the check is case-sensitive.
        String name = (url.endsWith(".png") || !url.endsWith(".jpg")) ? "crop_temp.png" : "crop_temp.jpg";
        Context context = holder.context;
        // The output name is fixed, so each crop overwrites the previous result in the cache
        // directory.
        Uri out = Uri.fromFile(new File(holder.context.getCacheDir(), name));
        // startActivityForResult needs an Activity, so with any other context the method returns
        // without doing anything or telling the user.
        if (context instanceof Activity) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("norvanor-crop.InputUri", inUri);
            bundle.putParcelable("norvanor-crop.OutputUri", out);

            Bundle options = new Bundle();
            options.putBoolean("norvanor-crop.FreeStyleCrop", true);
            options.putInt("norvanor-crop.ToolbarColor",
                    ContextCompat.getColor(context, R.color.black));
            options.putInt("norvanor-crop.StatusBarColor",
                    ContextCompat.getColor(context, R.color.black));
            options.putInt("norvanor-crop.UcropBottomActiveBackgroundColor",
                    ContextCompat.getColor(context, R.color.colorPrimary));

            options.putInt("norvanor-crop.UcropColorWidgetActive",
                    ContextCompat.getColor(context, R.color.colorPrimary));
            options.putInt("norvanor-crop.UcropColorControlsWidgetActive",
                    ContextCompat.getColor(context, R.color.white));
            options.putInt("norvanor-crop.UcropToolbarWidgetColor",
                    ContextCompat.getColor(context, R.color.white));

            options.putInt("norvanor-crop.DimmedLayerColor",
                    ContextCompat.getColor(context, R.color.black_trans15));
            options.putString("norvanor-crop.UcropToolbarTitleText", "");
            // Styling options are merged flat into the same extras as the two URIs, so every key
            // must keep the "norvanor-crop." prefix.
            bundle.putAll(options);

            Activity activity = ((Activity) context);
            intent.setClass(activity, UCropActivity.class);
            intent.putExtras(bundle);
            // request code for the crop result
            activity.startActivityForResult(intent, 69);
        }
    }

    @Override
    public void onDenied(String msg) {
        // On denial the method only shows a toast asking for storage permission and does not ask
        // again.
        AppUtils.showShortToast("请授权存储权限");
    }
}

/*
 * Shows one image full-screen in a zoomable SubsamplingScaleImageView and lets the user save it.
 * start puts the source string into the Intent under "data_url", and initView reads it back.
 * initView then pads the back, title and download views for the status and navigation bars.
 * Strings starting with "http" are loaded through Glide; anything else is loaded straight from a
 * local file path. A download click asks for storage permissions and, once they are granted, hands
 * imageUrl to PictureUtils.downloadPicture; a back click finishes the activity. findView memoises
 * lookups in viewCache, so repeated lookups return the same View instance.
 */
package com.rs.business.abs.page;

import com.rs.business.abs.R;
import com.app.main.common.picture.PictureUtils;
import app.common.business.base.page.ErrorConsumer;
import app.common.business.base.page.SaveResultConsumer;
import app.widget.ViewLayoutUtil;
import com.base.common.util.view.ext.ViewUtils;
import com.rs.business.ui.ext.util.CommonUtils;
import app.util.AppUtils;
import app.util.StatusBarUtil;
import app.permission.PermissionRequester;
import app.permission.PermissionHelper;
import image.widget.decode.ImageSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rs.foundation.ui.widget.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class SourceImageActivity extends BaseActivityWithoutPresenter implements View.OnClickListener {

    /**
     * Cache of views keyed by resource id, filled by findView; only views that were found are
     * stored, so an id missing from the layout is looked up again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Read from the launching Intent in initView; holds either an http(s) URL or a local file
     * path, and stays empty or null when nothing was passed, in which case download clicks do
     * nothing.
     */
    public String imageUrl;

    /**
     * A null context or an empty URL shows a toast instead of launching; the target class is a
     * parameter, so any activity reading the same extras can be started, and the title extra is
     * always empty.
     */
    public static final void start(Context context, Class<? extends Activity> activityClass, String url) {
        if (null == context || TextUtils.isEmpty(url)) {
            AppUtils.showShortToast("图片已不存在");
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("data_url", url);
        intent.putExtra("data_title", "");
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_origin_image;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView(Bundle savedInstanceState) {
        // Each of the three overlay controls gets a status-bar margin so it is not drawn under the
        // bar.
        StatusBarUtil.applyStatusBarMargin(findView(R.id.backView));
        StatusBarUtil.applyStatusBarMargin(findView(R.id.titleView));
        StatusBarUtil.applyStatusBarMargin(findView(R.id.downloadView));

        CommonUtils.setupNavigationBar(this);
        View navView = findView(R.id.downloadView);
        //按需加大下载按钮的底部边距
        if (null != navView && CommonUtils.hasNavigationBar(this.findView(R.id.downloadView).getContext())) {
            int notchWidth = CommonUtils.getNavigationBarHeight((Context) this.findView(R.id.downloadView).getContext());
            if (notchWidth >= 0) {
                View navigation = this.findView(R.id.downloadView);
                // Margins can only be read from MarginLayoutParams; with other layout params the
                // adjustment is skipped.
                if (navigation.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    int bottomMargin = ((ViewGroup.MarginLayoutParams) navigation.getLayoutParams()).bottomMargin;
                    ViewLayoutUtil.setMargins(navigation, -3, -3, -3, bottomMargin + notchWidth);
                }
            }
        }

        ((TextView) findView(R.id.downloadView)).setOnClickListener(SourceImageActivity.this);
        ((ImageView) findView(R.id.backView)).setOnClickListener(SourceImageActivity.this);

        imageUrl = getIntent().getStringExtra("data_url");
        getIntent().getStringExtra("data_title");

        // With no source the viewer stays blank; the click listeners are already attached, and
        // onClick repeats the empty check before downloading.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Every string starting with http, including https, goes through Glide; everything else is
        // treated as a filesystem path.
        if (imageUrl.startsWith("http")){
            //加载网络图片
            GlideUrl request = ViewUtils.toImageUrl(imageUrl);
            // download() yields the fetched image as a File instead of a decoded bitmap, so the
            // scale view can read it from a file Uri.
            RequestBuilder<File> requestBuilder = Glide.with(this).download(request);
            SimpleTarget target = new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object finalFile, Transition transition){
                            File file = (File) finalFile;
                            Uri uri = Uri.fromFile(file);
                            if (uri == null) {
                                throw new NullPointerException("Uri must not be null");
                            }
                            ((SubsamplingScaleImageView)findView(R.id.bigImageView)).setImage(new ImageSource(uri));
                            ((SubsamplingScaleImageView)findView(R.id.bigImageView)).setMinimumScaleType(1);
                        }
                    };
            // Starts the request, tied to this activity through Glide.with(this).
            requestBuilder.into(target);
        } else {
            // 加载本地图片
            File theFile = new File(imageUrl);
            // Local paths become a Uri through CommonUtils.getFileUri; a null result aborts
            // initView with a NullPointerException.
            Uri jpgUri = CommonUtils.getFileUri((Context) SourceImageActivity.this, theFile);
            if (jpgUri == null) {
                throw new NullPointerException("Uri must not be null");
            }
            ((SubsamplingScaleImageView)findView(R.id.bigImageView)).setImage(new ImageSource(jpgUri));
            ((SubsamplingScaleImageView)findView(R.id.bigImageView)).setMinimumScaleType(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the non-dark status bar setting holds after returning from
        // another screen.
        boolean isDarkFont = false;
        StatusBarUtil.setStatusBarDarkMode(this, isDarkFont);
    }

    @Override
    public void onClick(View v) {
        // View does not override equals, so this is an identity check against the instance
        // findView cached.
        if (Intrinsics.areEqual(v, (TextView) this.findView(R.id.downloadView))) {
            if(TextUtils.isEmpty(imageUrl)) return;
            // Read and write storage permissions are requested together; saving starts only from
            // onGranted, and a denial just shows a toast.
            final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            PermissionHelper.getInstance().requestActivityPermissions(this, permissions,new PermissionRequester(){
                @Override
                public void onGranted() {
                    downloadImage();  //存储权限获取成功
                }

                @Override
                public void onDenied(String reason) {
                    AppUtils.showShortToast("存储权限获取失败，请先授权");
                }
            });
        } else if (Intrinsics.areEqual(v, (ImageView) this.findView(R.id.backView))) {
            finish();
        }
    }

    public void downloadImage() {
        // SaveResultConsumer receives the save result and ErrorConsumer receives any failure; the
        // returned subscription is not kept.
        PictureUtils.downloadPicture(this, imageUrl).subscribe(new SaveResultConsumer(), new ErrorConsumer());
    }

    @Nullable
    public View findView(int id) {
        // Cache first, then findViewById.
        View theView = this.viewCache.get(id);

        if (theView != null) return theView;

        theView = this.findViewById(id);

        if (null == theView) return null;

        this.viewCache.put(id, theView);

        return theView;
    }
}

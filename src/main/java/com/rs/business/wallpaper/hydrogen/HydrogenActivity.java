/*
 * Lets the user turn one picked or passed-in image into a phone wallpaper built from two stacked
 * image views, a sharp one and a blurred one. Glide first loads the image with download progress
 * shown in a ring, and loadWallpaper then hands off to loadBlurredImage, which blurs off the main
 * thread and animates the photo view down to a starting height. After that the user drags the
 * boundary, flips which edge the photo hugs, and picks blur or colour items in a bottom panel
 * whose content is generated in the background when the panel opens. Public fields and flags
 * (wallpaperLoaded, wallpaperApplied, image size, height bounds, alignment) are the state shared
 * with the helper callback classes, each built with this activity. The composed container is then
 * captured as a bitmap to save, share or set as the wallpaper.
 */
package com.rs.business.wallpaper.hydrogen;

import com.bumptech.glide.Glide;
import okhttp.progress.ProgressListener;
import com.wallpaper.base.net.progress.ProgressRegistry;
import app.permission.PermissionHelper;
import app.db.model.PickerConfig;
import app.db.model.item.ImageItem;
import app.util.AppUtils;
import app.util.StatusBarUtil;
import app.core.common.net.api.ApiCallback;
import util.concurrent.ThreadManager;
import com.app.main.common.picture.SaveBitmapTask;
import app.module.wallpaper.R;
import app.hydrogen.callbacks.BitmapFadeAnimListener;
import app.hydrogen.callbacks.BlurCallbackTask;
import app.hydrogen.callbacks.BlurBitmapItem;
import app.hydrogen.callbacks.BlurWallpaperTask;
import app.hydrogen.callbacks.ColorFillCallback;
import core.app.business.wallpaper.hydrogen.ColorPlateItem;
import app.hydrogen.callbacks.ExpandAnimUpdater;
import app.hydrogen.callbacks.PaletteTask;
import app.hydrogen.callbacks.ShrinkAnimUpdater;
import app.module.wallpaper.hydrogen.ShrinkEndListener;
import app.hydrogen.callbacks.StringResultCallback;
import app.hydrogen.callbacks.TransitionEndListener;
import app.hydrogen.callbacks.TransitionHeightListener;
import app.hydrogen.callbacks.WallpaperBitmapCallback;
import app.hydrogen.callbacks.WallpaperSetCallback;
import app.module.wallpaper.util.view.ViewUtils;
import com.app.account.api.VipApi;
import app.widget.popup.dialog.DialogHelper;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.foundation.rv.layoutmanager.SafeLinearLayoutManager;
import com.rs.foundation.ui.widget.CircleProgressBar;
import com.rs.foundation.ui.widget.DragView;
import com.rs.foundation.ui.widget.EdgeTransparentGradientFrameLayout;
import com.rs.foundation.ui.widget.TouchFrameLayout;
import com.rs.foundation.ui.widget.photo.DragPhotoView;

import java.util.List;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import app.framework.lib.core.collection.utils.CollectionUtils;

/**
 * Hosts the wallpaper maker; it listens for drags on the boundary handle and for clicks and long
 * clicks on its own views.
 */
public class HydrogenActivity extends BaseActivityWithoutPresenter implements DragView.OnDragListener, View.OnClickListener, View.OnLongClickListener {

    /**
     * Intent extra key under which launch passes the image URL or path.
     */
    private static final String INTENT_DATA_URL = "intent_data_url";
    /**
     * Views are bound once in initView; they are public, and the helper callbacks are constructed
     * with this activity.
     */
    public DragPhotoView photoView;
    public DragPhotoView blurView;
    public DragView dragView;
    public View bottomContentDialog;
    public TextView useDescriptionText;
    public FrameLayout statusContainer;
    public CircleProgressBar progressBar;
    public TextView errorView;
    public View downloadButton;
    public View shareButton;
    public View setWallpaperButton;
    public TouchFrameLayout makeWallpaperContainer;
    public SwitchCompat blurTopSwitch;
    public RecyclerView colorPlateList;
    /**
     * Adapter for the colour palette row; its items list is cleared on a reset and refilled by
     * PaletteTask.
     */
    public ColorPlateAdapter colorPlateAdapter;
    public RecyclerView blurRadiusList;
    /**
     * Adapter for the blur choice row; its items list is cleared on a reset and refilled by
     * BlurWallpaperTask.
     */
    public BlurRadiusAdapter blurRadiusAdapter;

    public ImageView pureColorImage;
    public TextView gradientLineText;
    public AppCompatSeekBar blurSeekBar;
    public EdgeTransparentGradientFrameLayout gradientLayout;
    /**
     * Source of the current image; null or empty means the picker must supply one first.
     */
    @Nullable
    public String imageUrl;

    /**
     * Set true once the blurred image has been applied; it gates dragging, sharing and the
     * long-press retry.
     */
    public boolean wallpaperLoaded = false;

    /**
     * Set together with wallpaperLoaded when the blur is applied; loadBlurredImage does nothing
     * while either flag is true.
     */
    public boolean wallpaperApplied = false;
    public boolean pureColorShown = false;

    /**
     * Size of the displayed bitmap, zero until the first load succeeds; both must be positive
     * before any height animation runs.
     */
    public int imageWidth, imageHeight;
    /**
     * Drag bounds for the photo height, taken as 5/6 and 1/6 of the screen height; a 2400 px
     * screen gives 2000 and 400.
     */
    public int maxHeight, minHeight;

    /**
     * True means the photo grows from the top edge; the switch sets it to the opposite of its
     * checked state.
     */
    public boolean topAligned = true;

    /**
     * Current blur choice; if the adapter list no longer contains it, opening the panel
     * regenerates the list.
     */
    public BlurBitmapItem selectedItem;
    public ColorPlateItem selectedColor;

    /**
     * Does nothing for a null context; a null URL is allowed and makes initView open the picker
     * instead of loading.
     */
    public static void launch(Context context, @Nullable String imageUrl) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HydrogenActivity.class);
        intent.putExtra(INTENT_DATA_URL, imageUrl);
        // Starting from a non-Activity context needs a new task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity before initView runs.
        return R.layout.wp_hydrogen_activity_make;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The URL is read before anything else because the last step of this method chooses
        // between loading it and opening the picker.
        imageUrl = getIntent().getStringExtra(INTENT_DATA_URL);
        StatusBarUtil.fitRootView(titleBar);
        titleBar.setTitle("");
        titleBar.getBackButton().setColorFilter(Color.WHITE);
        titleBar.setRightTextDrawableRes(R.drawable.base_ic_camera);
        // Index 0 is the left compound drawable; it is tinted white and set back so the camera
        // icon matches the white back arrow.
        Drawable drawable = titleBar.getRightText().getCompoundDrawables()[0];
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        titleBar.getRightText().setCompoundDrawables(drawable, null, null, null);
        titleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only runs with an image already sized; clearing both adapter lists makes
                // the next panel opening regenerate them from scratch.
                if (!wallpaperApplied && wallpaperLoaded && imageWidth > 0 && imageHeight > 0) {
                    wallpaperApplied = true;
                    wallpaperLoaded = false;
                    pureColorShown = false;
                    selectedItem = null;
                    selectedColor = null;
                    List<ColorPlateItem> colorItems = colorPlateAdapter.items;
                    if (colorItems != null) {
                        colorItems.clear();
                        colorPlateAdapter.notifyDataSetChanged();
                    }
                    List<BlurBitmapItem> blurItems = blurRadiusAdapter.items;
                    if (blurItems != null) {
                        blurItems.clear();
                        blurRadiusAdapter.notifyDataSetChanged();
                    }
                    animateBottomDialog(false);
                    // The animator runs 0 to 1 over 280 ms and passes the screen height and the
                    // current photo height to the updater.
                    int from = AppUtils.getScreenHeight(HydrogenActivity.this);
                    int to = photoView.getHeight();
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(280);
                    animator.addUpdateListener(new ExpandAnimUpdater(HydrogenActivity.this, from, to));
                    animator.addListener(new ShrinkEndListener(HydrogenActivity.this));
                    animator.start();
                }
                // The picker opens on every tap, whether or not the reset above ran.
                requestWallpapers();
            }
        });
        photoView = findViewById(R.id.photo_view);
        blurView = findViewById(R.id.blur_view);
        dragView = findViewById(R.id.drag_view);
        bottomContentDialog = findViewById(R.id.bottom_content_dialog);
        ViewUtils.prepareView(bottomContentDialog);
        useDescriptionText = findViewById(R.id.useDescView);

        statusContainer = findViewById(R.id.status_container);
        progressBar = findViewById(R.id.progress);
        errorView = findViewById(R.id.error);
        downloadButton = findViewById(R.id.download_button);
        shareButton = findViewById(R.id.share_button);
        setWallpaperButton = findViewById(R.id.set_wallpaper_button);
        makeWallpaperContainer = findViewById(R.id.make_wallpaper_container);
        blurTopSwitch = findViewById(R.id.blurTopSwitch);
        colorPlateList = findViewById(R.id.color_plate);
        pureColorImage = findViewById(R.id.pure_color_image);
        blurRadiusList = findViewById(R.id.blur_dim_radius);
        gradientLineText = findViewById(R.id.gradatLineTextView);
        blurSeekBar = findViewById(R.id.gradatLineSeekBar);
        gradientLayout = findViewById(R.id.gradientLayout);

        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setScaleEnable(false);
        blurView.setScaleEnable(false);
        dragView.setOnDragListener(this);
        photoView.setOnClickListener(this);
        blurView.setOnClickListener(this);
        errorView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        setWallpaperButton.setOnClickListener(this);
        useDescriptionText.setOnClickListener(this);
        photoView.setOnLongClickListener(this);
        blurView.setOnLongClickListener(this);
        // Bounds are computed here, before any load starts, because the load result and onDrag
        // both depend on them.
        int screenHeight = AppUtils.getScreenHeight(this);
        maxHeight = screenHeight * 5 / 6;
        minHeight = screenHeight / 6;

        colorPlateList.setLayoutManager(new SafeLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorPlateAdapter = new ColorPlateAdapter();
        colorPlateList.setAdapter(colorPlateAdapter);
        colorPlateAdapter.selectListener = new ColorFillCallback(this);
        blurRadiusList.setLayoutManager(new SafeLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        blurRadiusAdapter = new BlurRadiusAdapter();
        blurRadiusList.setAdapter(blurRadiusAdapter);
        blurRadiusAdapter.selectListener = new WallpaperBitmapCallback(this);

        // The listener is attached before setProgress so that moving from 0 to 28 reports the
        // starting value to it; the range is 0 to 60.
        blurSeekBar.setMax(60);
        blurSeekBar.setOnSeekBarChangeListener(new TransitionHeightListener(this));
        blurSeekBar.setProgress(28);
        // With no image given, the picker supplies one; otherwise loading starts right away.
        if (TextUtils.isEmpty(imageUrl)) {
            requestWallpapers();
        } else {
            loadWallpaper();
        }
        blurTopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means the photo is anchored at the bottom.
                topAligned = !isChecked;
                if (topAligned) {
                    gradientLayout.setGradientStartDirection(EdgeTransparentGradientFrameLayout.FLAG_BOTTOM);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gradientLayout.getLayoutParams();
                    layoutParams.gravity = Gravity.TOP;
                    gradientLayout.setLayoutParams(layoutParams);
                    float v = photoView.getHeight();
                    // The handle's height is the photo height plus half its touch range, so it
                    // straddles the photo's lower edge; a photo of 800 with range 60 gives 830.
                    ViewUtils.layoutDragView(dragView, -3, (int) (v + dragView.getTouchRange() / 2.0f));
                } else {
                    gradientLayout.setGradientStartDirection(1);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gradientLayout.getLayoutParams();
                    layoutParams.gravity = Gravity.BOTTOM;
                    gradientLayout.setLayoutParams(layoutParams);
                    // When anchored at the bottom the photo's edge is screen height minus photo
                    // height from the top, so the handle height is computed from that.
                    float v = screenHeight - photoView.getHeight();
                    ViewUtils.layoutDragView(dragView, -3, (int) (v + dragView.getTouchRange() / 2.0f));
                }
            }
        });
    }

    /**
     * Created once and reused on later picker launches, so onDestroy can remove exactly this
     * instance from the picker's callbacks.
     */
    public PickerConfig.ResultCallback loadCallback;

    /**
     * Resets the shared picker config before setting single selection with cropping, no camera and
     * no compression, so options left by other screens do not carry over.
     */
    public final void requestWallpapers() {
        if (loadCallback == null) {
            loadCallback = new PickerConfig.ResultCallback() {
                @Override
                public void onSuccess(List<ImageItem> images) {
                    // Only the first returned image is used; its path replaces imageUrl and
                    // loading restarts.
                    imageUrl = images.get(0).path;
                    loadWallpaper();
                }

                @Override
                public void onError(String errorMsg) {
                    AppUtils.showShortToast(errorMsg);
                    // With no image ever chosen there is nothing to show, so the screen closes;
                    // otherwise the current image stays and the blur step is retried.
                    if (TextUtils.isEmpty(imageUrl)) {
                        finish();
                    } else {
                        loadBlurredImage();
                    }
                }
            };
        }
        final PickerConfig config = PickerConfig.getInstance();
        config.reset();
        config.enableCrop = true;
        config.showCamera = false;
        config.isCompress = false;
        config.maxSelectCount = 1;
        PickerConfig.start(HydrogenActivity.this, loadCallback);
    }

    /**
     * Does nothing for an empty URL; otherwise shows progress at 0, starts a Glide bitmap load
     * into photoView, and registers a progress listener for the same URL.
     */
    public final void loadWallpaper() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        updateProgress(0);
        // A local copy, so the Glide request and the progress registry use the same key even if
        // the field changes before the listener is registered.
        String imageUrl = HydrogenActivity.this.imageUrl;
        CustomViewTarget target = new CustomViewTarget(photoView) {
            @Override
            public void onResourceCleared(@Nullable Drawable placeholder) {
                photoView.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                Bitmap bitmap = (Bitmap) resource;
                statusContainer.setVisibility(View.GONE);
                imageWidth = bitmap.getWidth();

                // The loaded bitmap is passed through ViewUtils.blurBitmap before display; the
                // stored size comes from the result, not the download.
                Bitmap displayBitmap = ViewUtils.blurBitmap(HydrogenActivity.this, bitmap, false);
                photoView.setImageBitmap(displayBitmap);

                imageWidth = displayBitmap.getWidth();
                imageHeight = displayBitmap.getHeight();
                // Continues straight to the blur step now that imageWidth and imageHeight are
                // positive.
                loadBlurredImage();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                photoView.setImageDrawable(errorDrawable);
                statusContainer.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        };
        // Integer.MIN_VALUE is Glide's original-size marker, so with dontTransform the bitmap
        // arrives at full size and unchanged.
        Glide.with(this).asBitmap().load(imageUrl).dontTransform().override(Integer.MIN_VALUE).into(target);

        ProgressListener listener = new ProgressListener() {
            @WorkerThread
            @Override
            public void onProgress(int pro) {
                // Progress arrives on a worker thread, so the update is posted to the UI thread
                // through the progress bar.
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress(pro);
                    }
                });
            }

            @WorkerThread
            @Override
            public void onError(String message) {
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        statusContainer.setVisibility(View.GONE);
                    }
                });
            }
        };
        // The registry looks up this listener by URL to report download progress.
        ProgressRegistry.listeners.put(imageUrl, listener);
    }

    /**
     * Skipped once either flag is set, so repeated calls cannot stack blur tasks.
     */
    public final void loadBlurredImage() {
        if (wallpaperApplied || wallpaperLoaded) {
            return;
        }
        ApiCallback imageCallback = new ApiCallback() {

            @Override
            public void onError(String errorMsg) {
                AppUtils.showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(Object obj) {
                Bitmap result = (Bitmap) obj;
                blurView.setImageBitmap(result);

                // Checked again on delivery because the task finishes later and the state may have
                // changed meanwhile.
                if (!wallpaperApplied && !wallpaperLoaded && imageWidth > 0 && imageHeight > 0) {
                    ViewUtils.setViewVisibility(pureColorImage, View.GONE);
                    // The panel is hidden and the pure colour overlay removed before the photo
                    // settles at its starting height.
                    animateBottomDialog(false);

                    wallpaperApplied = true;
                    wallpaperLoaded = true;

                    int screenWidth = AppUtils.getMinScreenSize(HydrogenActivity.this);
                    int screenHeight = AppUtils.getScreenHeight(HydrogenActivity.this);
                    // Wide or square images start at their fitted height, at least minHeight;
                    // taller images start at 30% of the screen. A 1920x1080 image on a 1080 px
                    // wide screen gives 1080*1080/1920 = 607; a portrait image on a 2400 px screen
                    // gives 720.
                    final float ratio = imageHeight * 1.0f / imageWidth;
                    int initHeight;
                    if (ratio <= 1.0f) {
                        initHeight = (int) (imageHeight * screenWidth / imageWidth);
                        if (initHeight < minHeight) {
                            initHeight = minHeight;
                        }
                    } else {
                        initHeight = (int) (screenHeight * 0.3f);
                    }
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(320L);
                    animator.addUpdateListener(new ShrinkAnimUpdater(HydrogenActivity.this, screenHeight, initHeight));
                    animator.addListener(new TransitionEndListener(HydrogenActivity.this));
                    animator.start();
                }
            }
        };
        // The blur task runs on the shared executor and reports back through imageCallback.
        BlurCallbackTask callbackTask = new BlurCallbackTask(HydrogenActivity.this, 20, imageCallback);
        ThreadManager.EXECUTOR.execute(callbackTask);
    }

    /**
     * Slides the panel between 300 dp below its place and its place over 200 ms; showing goes from
     * 300 dp to 0, hiding from 0 to 300 dp.
     */
    public final void animateBottomDialog(final boolean show) {
        int fromY = AppUtils.dpToPx(300.0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomContentDialog, "translationY",
                new float[]{show ? fromY : 0, !show ? fromY : 0});
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                if (show) {
                    // The panel is made visible at the start of a show, so it is seen sliding in.
                    ViewUtils.setViewVisibility(bottomContentDialog, View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                if (!show) {
                    // Hiding sets it gone only after the slide, so the motion stays visible.
                    ViewUtils.setViewVisibility(bottomContentDialog, View.GONE);
                }
                if (show) {
                    // Each list is regenerated on show only when it is empty or no longer holds
                    // the current choice, so reopening the panel reuses existing items.
                    if (CollectionUtils.isEmpty(blurRadiusAdapter.items) || !blurRadiusAdapter.items.contains(selectedItem)) {
                        BlurWallpaperTask wallpaperTask = new BlurWallpaperTask(HydrogenActivity.this);
                        ThreadManager.EXECUTOR.execute(wallpaperTask);
                    }
                    if (CollectionUtils.isEmpty(colorPlateAdapter.items) || !colorPlateAdapter.items.contains(selectedColor)) {
                        PaletteTask paletteTask = new PaletteTask(HydrogenActivity.this);
                        ThreadManager.EXECUTOR.execute(paletteTask);
                    }
                }
            }
        });
        animator.setDuration(200).start();
    }

    /**
     * Static entry that lets other classes update progress on this activity.
     */
    public static void dispatchProgress(HydrogenActivity hydrogenActivity, int progress) {
        hydrogenActivity.updateProgress(progress);
    }

    public final void updateProgress(int progress) {
        // Exactly 100 hides the status area; any other value shows the ring with the error view
        // hidden.
        if (progress == 100) {
            statusContainer.setVisibility(View.GONE);
        } else {
            statusContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping either image toggles the panel based on its current visibility.
        if (v == photoView || v == blurView) {
            animateBottomDialog(!ViewUtils.isViewVisible(bottomContentDialog));
        } else if (v == errorView) {
            loadWallpaper();
        } else if (v == downloadButton) {

            // Saving needs a VIP account; otherwise a toast is shown and the VIP page opens with
            // the source tag hydrogen_download.
            if (VipApi.INSTANCE.isVip()) {
                // The composed container is saved to the album, as sharing does.
                Bitmap bitmap = ViewUtils.captureView(makeWallpaperContainer);
                // The save task runs only once storage permissions are granted; true is passed
                // here and false for sharing.
                PermissionHelper.getInstance().requestActivityPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new SaveBitmapTask(bitmap, true, HydrogenActivity.this, new ApiCallback<String>() {
                            @Override
                            public void onSuccess(String path) {
                                AppUtils.showShortToast("已保存到相册");
                            }

                            @Override
                            public void onError(String message) {
                                AppUtils.showShortToast(message);
                            }
                        }));
            } else {
                AppUtils.showShortToast("请开通会员后下载");
                VipApi.INSTANCE.openVipPage(HydrogenActivity.this, "hydrogen_download");
            }
        } else if (v == shareButton) {
            // Sharing is ignored until the blurred image is applied, and needs VIP like saving.
            if (wallpaperLoaded) {
                if (VipApi.INSTANCE.isVip()) {
                    Bitmap bitmap = ViewUtils.captureView(makeWallpaperContainer);
                    StringResultCallback callback = new StringResultCallback(HydrogenActivity.this);
                    PermissionHelper.getInstance().requestActivityPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            new SaveBitmapTask(bitmap, false, HydrogenActivity.this, callback));
                }else{
                    AppUtils.showShortToast("请开通会员后分享");
                    VipApi.INSTANCE.openVipPage(HydrogenActivity.this, "hydrogen_download");
                }
            }

        } else if (v == setWallpaperButton) {
            // A loading message is shown first; WallpaperSetCallback receives the result of
            // setting the captured bitmap.
            showLoading("壁纸设置中，请等待");
            Bitmap bitmap = ViewUtils.captureView(makeWallpaperContainer);
            WallpaperSetCallback wallpaperSetResult = new WallpaperSetCallback(HydrogenActivity.this);
            ViewUtils.setWallpaper(2, HydrogenActivity.this, bitmap, wallpaperSetResult);
        } else if (v == useDescriptionText) {
            // Shows a static usage dialog with a single dismiss button.
            DialogHelper.showDialog(HydrogenActivity.this, "使用说明",
                    "1，渐变过渡区域可上下拖动\n2，上部分可上下或左右滑动\n3，下部分可上下或左右滑动", "我知道了", null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE is set before super.onCreate so the window is secure from the start, which
        // blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        ViewUtils.makeStatusBarTransparent(this);
        ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorAccent));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The picker config is a shared singleton, so the callback is removed to stop it referring
        // to this finished activity.
        PickerConfig.getInstance().resultCallbacks.remove(loadCallback);
    }

    public boolean canDrag() {
        return false;
    }

    // Resizes the photo view between minHeight and maxHeight and keeps the drag handle at its edge
    @Override
    public boolean onDrag(float currentX, float currentY, float offsetX, float offsetY) {
        // No resizing until the blurred image is applied; returning false refuses the drag.
        if (!wallpaperLoaded) {
            return false;
        }
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        int height = params.height;
        // In top mode a positive offsetY grows the photo, in bottom mode a negative one does, so a
        // drag that pushes past a bound is refused before any layout change.
        if (topAligned) {
            if (height <= minHeight && offsetY < 0.0f) {
                return false;
            }
            if (height >= maxHeight && offsetY > 0.0f) {
                return false;
            }
        } else {
            if (height <= minHeight && offsetY > 0.0f) {
                return false;
            }
            if (height >= maxHeight && offsetY < 0.0f) {
                return false;
            }
        }

        // Top mode adds the offset and bottom mode subtracts it: height 800 with offsetY 30 gives
        // 830 at the top and 770 at the bottom. The result is then clamped, so 1990 plus 30 with a
        // bound of 2000 becomes 2000.
        int newHeight = (int) (topAligned ? (params.height + offsetY) : (params.height - offsetY));

        if (newHeight > maxHeight) {
            newHeight = maxHeight;
        } else if (newHeight < minHeight) {
            newHeight = minHeight;
        }
        params.height = newHeight;
        photoView.setLayoutParams(params);

        // The handle is resized with the same rule as the alignment switch so it keeps straddling
        // the photo's moving edge.
        ViewGroup.LayoutParams params2 = dragView.getLayoutParams();
        if (topAligned) {
            float v = newHeight;
            params2.height = (int) (v + dragView.getTouchRange() / 2.0f);
            dragView.setLayoutParams(params2);
        } else {
            float v = AppUtils.getScreenHeight(HydrogenActivity.this) - newHeight;
            params2.height = (int) (v + dragView.getTouchRange() / 2.0f);
            dragView.setLayoutParams(params2);
        }

        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        // Long-pressing the photo retries the blur step while it has not been applied; the press
        // is consumed for both image views.
        if (v == photoView) {
            if (!wallpaperLoaded) {
                loadBlurredImage();
            }
        }
        return true;
    }

    /**
     * Fades the pure colour image in from 0 to 1 when it is not shown, or out from 1 to 0 when it
     * is, over 300 ms; BitmapFadeAnimListener receives the target bitmap.
     */
    public static void startFadeAnimation(HydrogenActivity hydrogenActivity, Bitmap targetBitmap) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(hydrogenActivity.pureColorImage, "alpha",
                new float[]{hydrogenActivity.pureColorShown ? 0.0f : 1.0f,
                        !hydrogenActivity.pureColorShown ? 0.0f : 1.0f});
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(300L);
        objectAnimator.addListener(new BitmapFadeAnimListener(hydrogenActivity, targetBitmap));
        objectAnimator.start();
    }
}

/*
 * Provides a shared screen for image tools: it picks or receives one image, shows it with its
 * size, pixel dimensions and path, and leaves the actual processing to a subclass. onViewCreated
 * wires the views and the loading popup, then either takes a path from the launching intent or
 * opens the picker. Every chosen path goes through setImagePath, which drops the previous result
 * and calls processImage to fill the info text off the main thread. Subclasses supply
 * getProcessTag and showOptionsPopup, and report output through onImageResult, which dismisses the
 * popup, shows the result and saves it under the tag.
 */
package com.norvanor.tools.tool.process;

import app.base.util.io.file.ops.FileUtils;
import com.app.main.common.picture.PictureUtils;

import app.util.AppUtils;
import app.core.base.util.image.ImageSizeTask;
import app.db.model.item.ImageItem;
import app.db.model.PickerConfig;
import app.ui.process.ProcessResultCallback;
import com.lxj.xpopup.core.PopupInfo;

import app.image.loader.ImageLoader;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.pan.R;

import java.io.File;
import java.util.List;

public abstract class BaseImageProcessFragment extends Fragment {
    public ImageView imageView;
    public TextView infoText;
    public TextView fileText;
    public String imagePath;
    /**
     * Null until a processing run succeeds, and cleared again by setImagePath; the file label's
     * click handler uses it to choose between starting a run and opening the result.
     */
    public File imageFile;
    public BasePopupView loadingPopup;
    public TitleBar titleBar;
    /**
     * Created on the first picker launch and reused afterwards, so later picks share one callback.
     */
    public PickerConfig.ResultCallback pickListener;

    /**
     * These static helpers only forward to the instance methods of the given fragment.
     */
    public static void openImagePicker(BaseImageProcessFragment fragment) {
        fragment.startImagePicker();
    }

    public static void updateImageInfo(BaseImageProcessFragment fragment, String path) {
        fragment.processImage(path);
    }

    public static void applyImagePath(BaseImageProcessFragment fragment, String path) {
        fragment.setImagePath(path);
    }

    public abstract String getProcessTag();

    public abstract void showOptionsPopup();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dk, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared picker configuration that startImagePicker fills in.
        PickerConfig.getInstance().reset();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.nq);
        infoText = view.findViewById(R.id.a2r);
        fileText = view.findViewById(R.id.bm);

        Context context = getContext();
        PopupInfo popupInfo = new PopupInfo();
        // Tapping outside cannot close the loading popup, so it stays until onImageResult
        // dismisses it.
        popupInfo.isDismissOnTouchOutside = false;
        LoadingPopupView.Style style = LoadingPopupView.Style.Spinner;
        LoadingPopupView popupView = new LoadingPopupView(context, 0);
        popupView.title = null;
        popupView.setup();
        popupView.loadingStyle = style;
        popupView.setup();
        popupView.popupInfo = popupInfo;
        loadingPopup = popupView;
        titleBar = view.findViewById(R.id.a1i);
        titleBar.setBackClickListener(v -> getActivity().finish());
        titleBar.setTitle(getActivity().getIntent().getStringExtra("activity_title"));
        titleBar.setRightTextDrawableRes(R.drawable.d5);
        titleBar.getRightText().setOnClickListener(v -> startImagePicker());

        imageView.setOnClickListener(v -> startImagePicker());
        // Before any result exists, a tap asks the subclass for options, which starts processing;
        // afterwards it opens the result file.
        fileText.setOnClickListener(v -> {
            if (imageFile == null) {
                showOptionsPopup();
            } else {
                FileUtils.openFile(getContext(), imageFile.getPath());
            }
        });

        // A path passed by the caller skips the picker; an empty or missing extra opens the picker
        // at once.
        String path = getActivity().getIntent().getStringExtra("intent_image_path");
        if (TextUtils.isEmpty(path)) {
            startImagePicker();
        } else {
            setImagePath(path);
        }
    }

    /**
     * Resets the shared picker before setting it up for one cropped image without camera or
     * compression, so settings from earlier launches do not carry over.
     */
    public final void startImagePicker() {
        if (pickListener == null) {
            pickListener = new PickerConfig.ResultCallback() {
                @Override
                public void onSuccess(List<ImageItem> imageItems) {
                    // Only the first item is used, and maxSelectCount limits the pick to one
                    // image.
                    String path = imageItems.get(0).path;
                    setImagePath(path);
                }

                @Override
                public void onError(String s) {
                    // leave the screen when nothing has been picked yet
                    if (TextUtils.isEmpty(imagePath)) {
                        getActivity().finish();
                    }
                }
            };
        }
        PickerConfig config = PickerConfig.getInstance();
        config.reset();
        config.enableCrop = true;
        config.showCamera = false;
        config.isCompress = false;
        config.maxSelectCount = 1;
        PickerConfig.start(getView().getContext(), pickListener);
    }

    /**
     * The old result and its label are cleared first, so a new source image is never paired with a
     * processed file from an earlier one.
     */
    public final void setImagePath(String path) {
        this.imagePath = path;
        this.imageFile = null;
        fileText.setText("");

        processImage(path);
        // The currently shown drawable is the placeholder while the new image loads.
        ImageLoader.with(getContext()).load(imagePath).placeholder(imageView.getDrawable()).setCircle(true).options(new RequestOptions()).into(imageView);
    }

    public final void processImage(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // Runs once the task has the dimensions; because the coroutine is not tied to this
        // fragment, it does nothing if the fragment is detached or being removed.
        Function2<Integer, Integer, Object> block = (width, height) -> {
            if (isDetached() || isRemoving()) {
                return null;
            }
            long size = 0;
            try {
                size = FileUtils.getFileSize(new File(path));
            } catch (Exception e) {
                // size stays 0 when it cannot be read
            }
            String sizeStr = FileUtils.formatSize(size);
            // Width and height are joined with no separator, e.g. 1080 and 1920 give "10801920".
            String sizeP = width + "" + height;
            // Only the first match of the prefix is removed, e.g. "/storage/emulated/0/DCIM/a.jpg"
            // becomes "/DCIM/a.jpg".
            String pathStr = path.replaceFirst("/storage/emulated/0", "");
            infoText.setText(String.format(AppUtils.appContext.getString(R.string.d7), sizeStr, sizeP, pathStr));
            return null;
        };
        // reads the image dimensions in a coroutine and hands them to the block
        Ref.IntRef widthRef = new Ref.IntRef();
        Ref.IntRef heightRef = new Ref.IntRef();
        GlobalScope scope = GlobalScope.INSTANCE;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Both IntRefs start at 0 and go to the task together with the block; the job runs on the
        // IO dispatcher in GlobalScope.
        ImageSizeTask task = new ImageSizeTask(file, widthRef, heightRef, block, null);
        CoroutineStart start = CoroutineStart.DEFAULT;
        BuildersKt.launch(scope, dispatcher, start, task);
    }

    /**
     * Called by subclasses with the outcome of a run; a null file with success true still updates
     * the view but skips saving.
     */
    public void onImageResult(boolean success, File file) {
        BasePopupView popup = loadingPopup;
        // Dismissal is posted 100 ms later on the popup's own handler rather than done
        // immediately.
        popup.handler.postDelayed(() -> popup.dismiss(), 100L);
        if (success) {
            imageFile = file;
            fileText.setText("");
            // Loads the result file, not imagePath, so the view shows the output while imagePath
            // still names the source.
            ImageLoader.with(getContext()).load(file).setCircle(true).options(new RequestOptions()).into(imageView);
            if (imageFile != null) {
                // Copies the result into the pictures collection under the subclass tag, with
                // ProcessResultCallback receiving the outcome.
                PictureUtils.saveFileToPictures(getContext(), imageFile, getProcessTag(), new ProcessResultCallback(this));
            }
        } else {
            AppUtils.showToast(R.string.d6);
        }
    }
}

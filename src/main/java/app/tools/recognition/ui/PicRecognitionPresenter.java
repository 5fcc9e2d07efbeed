/*
 * Drives the image recognition screen. On view creation it opens a single-image picker, or
 * previews an image path passed in the launching intent. loadPreview stores the path, shows the
 * image and calls showLoading, which switches the fragment to its loading layout and runs the
 * recognition task on an IO thread, delivering results on the main thread. The stored path also
 * decides whether a picker error closes the screen.
 */
package app.tools.recognition.ui;

import app.ui.base.BasePresenter;
import app.util.AppUtils;
import app.db.model.item.ImageItem;
import app.db.model.PickerConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.recoginition.PicRecognitionFragment;

import java.util.List;

/**
 * 图片识别页面的 Presenter
 */

public class PicRecognitionPresenter extends BasePresenter<PicRecognitionFragment> {

    /**
     * Stays null until the first preview, which lets a failed or canceled first pick end the
     * activity.
     */
    public String imagePath;
    /**
     * Created on the first pick and reused for later picks.
     */
    public PickerConfig.ResultCallback imageLoader;

    public PicRecognitionPresenter(PicRecognitionFragment view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the shared picker configuration so this screen's settings do not carry over to
        // other users.
        PickerConfig.getInstance().reset();
    }

    /**
     * With no image path in the launching intent the picker opens at once, otherwise the given
     * image is previewed. The fragment calls this once its views exist.
     */
    public void onViewCreated() {
        PicRecognitionFragment view = this.view;
        view.titleBar.getRightText().setOnClickListener(view1 -> pickImage());
        String imgPath = view.getActivity().getIntent().getStringExtra("intent_image_path");
        if (TextUtils.isEmpty(imgPath)) {
            pickImage();
        } else {
            loadPreview(imgPath);
        }
    }

    public final void pickImage() {
        if (imageLoader == null) {
            imageLoader = new PickerConfig.ResultCallback() {
                @Override
                public void onSuccess(List<ImageItem> imageItems) {
                    // Only the first item is read, which matches the single-selection limit set in
                    // pickImage.
                    String imagePath = imageItems.get(0).path;
                    loadPreview(imagePath);
                }

                @Override
                public void onError(String errorMsg) {
                    // The activity closes only if no image has been previewed yet; after that, a
                    // failed pick keeps the current preview.
                    if (TextUtils.isEmpty(imagePath)) {
                        view.getActivity().finish();
                    }
                }
            };
        }
        PickerConfig config = PickerConfig.getInstance();
        // Reset comes before the flags so that values left in the singleton by other callers are
        // cleared first.
        config.reset();
        config.enableCrop = true;
        config.multiSelect = false;
        config.isCompress = false;
        config.maxSelectCount = 1;
        PickerConfig.start(view.getContext(), imageLoader);
    }

    public void showLoading() {
        Activity activity = view.getActivity();
        // Skips everything when there is no live activity, so no popup is shown and no
        // subscription is made.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        view.loadingPopup.show();
        view.contentFrame.setTranslationY(AppUtils.dp2px(250f));
        view.emptyText.setVisibility(View.GONE);
        view.resultContainer.setVisibility(View.GONE);

        // subscribeOn places the task on an IO thread even though it is written after observeOn,
        // and both consumers run on the main thread.
        Observable.create(new RecognitionTask(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RecognitionResultConsumer(this), new RecognitionErrorConsumer(this));
    }

    public void loadPreview(String imagePath) {
        this.imagePath = imagePath;
        Fragment fragment = view;
        // Memory and disk caching are both off, so the file at this path is always read again; a
        // load failure shows a color resource instead.
        Glide.with(fragment)
                .load(this.imagePath)
                .centerInside()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.color.i3)
                .dontTransform()
                .into(view.previewImage);
        // Every preview, whether it came from the intent or from the picker, starts a recognition
        // run at once.
        showLoading();
    }
}

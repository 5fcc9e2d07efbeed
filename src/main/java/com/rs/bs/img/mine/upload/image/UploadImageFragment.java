package com.rs.bs.img.mine.upload.image;

import app.core.common.net.api.model.ItemState;
import com.app.img.feature.R;
import app.img.feature.ui.mine.upload.image.ImagePickTask;
import app.img.feature.ui.mine.upload.image.UploadErrorHandler;
import app.img.feature.ui.mine.upload.image.ImageUploadTask;
import app.img.feature.ui.mine.upload.image.UploadSuccessHandler;
import com.app.img.feature.validate.ImageValidator;
import com.app.account.api.AccountApi;
import app.permission.PermissionHelper;
import app.db.model.PickerConfig;
import app.db.model.item.ImageItem;
import android.text.TextUtils;
import app.util.AppUtils;
import app.wallpaper.ui.base.util.keyboard.KeyboardUtils;
import app.widget.popup.dialog.DialogHelper;
import kotlin.collections.CollectionsKt;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.rs.bs.img.ImageSettings;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;

import java.util.ArrayList;
import java.util.List;
import app.core.common.lib.tools.general.CommonUtils;

/**
 * description: 上传图片
 */
public class UploadImageFragment extends BaseFragmentWithoutPresenter implements View.OnClickListener, PickerConfig.ResultCallback {

    // view
    public View addTagView;
    public View uploadButton;
    public View uploadRemindView;
    public View copyrightSourceView;

    public EditText titleInput;

    public RecyclerView recyclerView;

    // 适配器
    public SelectedImageAdapter adapter;

    // 输入弹框
    public InputConfirmPopupView tagPopup; // 标签
    public InputConfirmPopupView copyrightPopup; // 版权

    public BasePopupView loadingPopup;

    // 上传任务
    public Disposable uploadRequest;

    @Override
    public int getLayoutId() {
        return R.layout.upload_fragment_image;
    }

    @Override
    public void initView(View rootView) {
        titleInput = (EditText) findView(R.id.et_input_title);
        addTagView = findView(R.id.tv_add_tag);
        copyrightSourceView = findView(R.id.tv_copyright_source);
        uploadButton = findView(R.id.tv_upload_button);
        recyclerView = (RecyclerView) findView(R.id.rv_select_image);
        uploadRemindView = findView(R.id.tv_upload_remind);

        adapter = new SelectedImageAdapter();

        // 最大数量
        if (getArguments() != null) {
            // The "max_image" argument sets the limit, and the ImageSettings value is used when
            // that key is absent. With no arguments at all, the adapter keeps its own default of
            // 9.
            adapter.maxCount = getArguments().getInt("max_image", ImageSettings.getInstance().maxUploadImage);
        }

        // 点击事件
        adapter.listener = new SelectedImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(@Nullable View v, int position, boolean hasImage) {
                // Taps on an image cell are ignored; only the add cell opens the picker.
                if (hasImage) {
                    return;
                }
                UploadImageFragment fragment = UploadImageFragment.this;
                FragmentActivity activity = fragment.getActivity();
                int remain = adapter.maxCount - adapter.selectedImages.size();
                // The number of free slots, floored at zero, is passed to ImagePickTask. For
                // example, with a limit of 9 and 7 images picked it gets 2.
                int count = remain <= 0 ? 0 : remain;
                PermissionHelper.getInstance()
                        .requestContextPermissions(activity,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE"},
                                new ImagePickTask(fragment, count));
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));

        // 注册点击事件
        uploadRemindView.setOnClickListener(this);
        addTagView.setOnClickListener(this);
        copyrightSourceView.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // 点击隐藏键盘
        titleInput.clearFocus();
        // Together with the clearFocus above, this runs for every click handled here, before any
        // dialog or popup opens.
        KeyboardUtils.hideSoftInput(getActivity());

        if (v == uploadRemindView) {
            // 上传须知
            DialogHelper.showDialog(v.getContext(), "上传须知",
                    "1，尊重版权，请注明版权来源，请不要上传被禁止转载的内容\n" +
                            "2，遵守法律，禁止上传各类违规违法内容，包括色情淫秽图片等\n" +
                            "3，壁纸宽度不能小于1000像素\n" +
                            "4，头像宽度不能小于800像素",
                    "我知道了", null);
        } else if (v == uploadButton) {
            // A user who is not logged in is sent to the account page and nothing is uploaded, so
            // the click must be repeated after login.
            if (!AccountApi.INSTANCE.isLogin()) {
                // 未登录
                AccountApi.INSTANCE.openAccountPage(getContext());
                return;
            }
            ArrayList<ItemState> selectedImages = adapter.selectedImages;

            if (CommonUtils.isEmpty(selectedImages)) {
                // 尚未选择图片
                AppUtils.showShortToast("请选择素材");
                return;
            }
            // A new upload starts only when there is no previous one or its Disposable reports
            // disposed; otherwise the click is a no-op. The work runs on an IO thread, and the
            // success and error handlers run on the main thread. The loading popup is created on
            // first use and re-shown on later uploads.
            if (uploadRequest == null || uploadRequest.isDisposed()) {
                // 上传
                if (loadingPopup == null) {
                    loadingPopup = DialogHelper.createLoadingPopup(getContext(), "上传中...");
                } else {
                    loadingPopup.show();
                }

                // 标题
                final String title = getTextTrimmed(titleInput);
                // 标签
                final String mTags;
                if (tagPopup != null) {
                    // Tags typed with spaces become a comma list, so "a b c" gives "a,b,c". Tags
                    // and source stay null if their popup was never opened.
                    mTags = TextUtils.join(",", getTextTrimmed(tagPopup.getEditText()).split(" "));
                } else {
                    mTags = null;
                }
                // 版权来源
                final String source;
                if (copyrightPopup != null) {
                    source = getTextTrimmed(copyrightPopup.getEditText());
                } else {
                    source = null;
                }

                // 开始异步请求
                uploadRequest = Single
                        .create(new ImageUploadTask(this, selectedImages, title, mTags, source))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(new UploadSuccessHandler(this))
                        .doOnError(new UploadErrorHandler(this))
                        .subscribe();
            }
        } else if (v == copyrightSourceView) {
            // Each input popup is built once and only re-shown afterwards, so the text typed
            // earlier stays and is read again at upload time.
            if (copyrightPopup == null) {
                copyrightPopup = DialogHelper.showInputDialog(getContext(),
                        "版权来源", "", "请输入作者或原图链接", null);
            }
            copyrightPopup.show();
        } else if (v == addTagView) {
            if (tagPopup == null) {
                tagPopup = DialogHelper.showInputDialog(getContext(),
                        "添加标签", "", "多个标签请用空格拆分", null);
            }
            tagPopup.show();
        }
    }

    /**
     * Drops this fragment from PickerConfig's result callbacks, so later picker results no longer
     * reach it after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除选图结果监听
        PickerConfig.getInstance().resultCallbacks.remove(this);
    }

    public static String getTextTrimmed(EditText e) {
        return e.getText().toString().trim();
    }

    @Override
    public void onSuccess(List<ImageItem> medias) {
        // Null or empty picker results change nothing.
        if (CommonUtils.isEmpty(medias)) {
            return;
        }

        // Images rejected by ImageValidator are only counted here and reported once, after the
        // loop.
        int invalidVid = 0; // 不合法资源
        for (ImageItem image : medias) {
            // 封装一下
            ItemState entity = new ItemState();
            entity.largeUrl = image.path;
            entity.width = image.width;
            entity.height = image.height;
            if (ImageValidator.isValid(entity)) {
                // 跳过已选中的图片
                if (adapter.selectedImages.size() > 0) {
                    // The new path is compared with the largeUrl of every image already selected,
                    // including ones added earlier in this same loop, so duplicates are skipped
                    // silently.
                    Iterable<ItemState> images = adapter.selectedImages;
                    ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));
                    for (ItemState item : images) {
                        paths.add(item.largeUrl);
                    }
                    if (CollectionsKt.toList((Iterable) paths).contains(entity.largeUrl)) {
                        continue;
                    }
                }
                // 添加到 RecyclerView 列表中
                int size = adapter.selectedImages.size();
                adapter.selectedImages.add(entity);
                // While the list stays below the limit, the add cell survives, so one insert
                // notification is enough. When this image fills the last slot, the add cell
                // disappears and a full reload is needed. With maxCount 9, adding the ninth image
                // (size 8) takes the full reload.
                if (size + 1 < adapter.maxCount) adapter.notifyItemInserted(size); else adapter.notifyDataSetChanged();
            } else {
                ++invalidVid;
            }
        }
        if (invalidVid > 0) {
            final int invalidNum = invalidVid;
            // The toast is shown 500 ms later. The count is copied into a final local so the
            // Runnable can read it.
            titleInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showShortToast(invalidNum + "张素材不符合收录规则，已自动跳过");
                }
            }, 500L);
        }
    }

    @Override
    public void onError(String msg) {

    }
}

package com.rs.bs.img.mine.upload.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;

import com.app.account.api.AccountApi;
import app.core.common.net.api.model.VideoInfo;
import app.main.base.util.media.helper.Utils;
import app.permission.PermissionHelper;
import app.util.AppUtils;
import app.util.CachedState;
import util.concurrent.ThreadManager;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.main.ui.mine.upload.video.tasks.PublishVideoTask;
import app.main.ui.mine.upload.video.tasks.UploadCompletedToastConsumer;
import app.main.ui.mine.upload.video.tasks.UploadErrorConsumer;
import app.main.ui.mine.upload.video.tasks.ErrorToastConsumer;
import app.main.ui.mine.upload.video.tasks.UploadFinishedConsumer;
import app.main.ui.mine.upload.video.tasks.VideoProcessAndUpdateTask;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import app.widget.popup.dialog.DialogHelper;
import app.wallpaper.ui.base.util.keyboard.KeyboardUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UploadVideoFragment extends BaseFragmentWithoutPresenter implements View.OnClickListener {
    //视频帧图片
    public Bitmap coverBitmap;
    public View addVideoView;
    public ImageView coverImageView;
    public ImageView videoIconView;
    public EditText titleInput;
    public View uploadButton;
    public View addTagView;
    public View uploadRemindView;
    public View copyrightSourceView;
    /**
     * The loading popup is created on the first upload tap and the same instance is shown again on
     * later taps.
     */
    public BasePopupView uploadingPopup;
    public InputConfirmPopupView copyrightPopup;
    public InputConfirmPopupView tagPopup;
    /**
     * Holds the current upload subscription; a tap only starts a new upload when this is null or
     * disposed, so repeated taps while one is live do not start a second.
     */
    public Disposable uploadTask;

    public String videoPath;
    /**
     * A non-null videoItem sends upload down the VideoProcessAndUpdateTask branch.
     */
    public VideoInfo videoItem;

    @Override
    public int getLayoutId() {
        return LayoutIds.upload_fragment_video;
    }

    /**
     * Skips empty paths and paths that neither start with "http" nor pass Utils.isLocalVideo.
     * Otherwise it decodes a frame on ThreadManager.executor and posts the result back through
     * coverImageView.
     */
    public final void loadVideoFrame(final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!path.startsWith("http") && !Utils.isLocalVideo(path)) {
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    final Bitmap frameAtTime;
                    try {
                        retriever.setDataSource(path);
                        // getFrameAtTime takes microseconds, so 1000 * 1L asks for the frame 1 ms
                        // into the video; the long literal makes the argument a long.
                        frameAtTime = retriever.getFrameAtTime(1000 * 1L);
                    } finally {
                        // Releasing in finally frees the retriever even when setDataSource or
                        // frame extraction throws.
                        retriever.release();
                    }
                    coverImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cover is set on the UI thread, where onClick reads it. If
                            // extraction throws, a toast is shown and the previous cover stays.
                            coverBitmap = frameAtTime;
                            setCoverVisible(true);
                            coverImageView.setImageBitmap(frameAtTime);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    coverImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showShortToast("视频读取失败");
                        }
                    });
                }
            }
        };
        ThreadManager.executor.execute(run);
    }

    @Override
    public void initView(View view) {
        addVideoView = findViewById(ViewIds.addVideoView);
        coverImageView = findViewById(ViewIds.coverImageView);
        videoIconView = findViewById(ViewIds.videoIconView);
        titleInput = findViewById(ViewIds.et_input_title);
        uploadButton = findViewById(ViewIds.tv_upload_button);
        addTagView = findViewById(ViewIds.tv_add_tag);
        copyrightSourceView = findViewById(ViewIds.tv_copyright_source);
        uploadRemindView = findViewById(ViewIds.tv_upload_remind);
        uploadRemindView.setOnClickListener(this);
        addTagView.setOnClickListener(this);
        copyrightSourceView.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        addVideoView.setOnClickListener(this);
        coverImageView.setOnClickListener(this);
        // "video_title" sets the title first. When "data_video" is present, its description
        // overwrites the title and its preview URL becomes the path; otherwise the path comes from
        // "video_url".
        if(getActivity() != null) {
            Intent intent = getActivity().getIntent();
            String videoTitle = intent.getStringExtra("video_title");
            titleInput.setText(videoTitle);
            if(intent.hasExtra("data_video")) {
                videoItem = (VideoInfo) intent.getSerializableExtra("data_video");
                videoPath = videoItem.getPreviewUrl();
                titleInput.setText(videoItem.getDescription());
            }else {
                videoPath = intent.getStringExtra("video_url");
            }
        }
        // With no path, loadVideoFrame returns at once and no cover is set.
        loadVideoFrame(videoPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used when the picker is started in onClick; cancelled or failed
        // picks leave the current state untouched.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // The old cover is cleared before decoding, so if the new frame fails to load,
            // coverBitmap stays null and the upload tap shows the choose-material toast instead of
            // sending the previous cover.
            coverBitmap = null;
            setCoverVisible(false);
            videoPath = Utils.getPathFromUri(getContext(), data.getData());
            loadVideoFrame(videoPath);
        }
    }

    /**
     * Switches between the add-video placeholder and the cover with its video icon. The hidden
     * cover and icon use INVISIBLE, so they keep their layout space.
     */
    public final void setCoverVisible(boolean show) {
        if (show) {
            addVideoView.setVisibility(View.GONE);
            coverImageView.setVisibility(View.VISIBLE);
            videoIconView.setVisibility(View.VISIBLE);
        } else {
            addVideoView.setVisibility(View.VISIBLE);
            coverImageView.setVisibility(View.INVISIBLE);
            videoIconView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first drops focus from the title and hides the keyboard before dispatching
        // on the clicked view.
        titleInput.clearFocus();
        KeyboardUtils.hideSoftInput(getActivity());
        if (v == uploadButton) {
            // The edit branch needs only a cover, with no login or size check. The frame's width
            // and height go to VideoProcessAndUpdateTask.
            if (videoItem != null) {
                if (coverBitmap == null) {
                    AppUtils.showShortToast("请选择素材");
                } else {
                    int width = coverBitmap.getWidth();
                    int height = coverBitmap.getHeight();
                    if (uploadingPopup == null) {
                        uploadingPopup = DialogHelper.createLoadingPopup(getContext(), "上传中...");
                    } else {
                        uploadingPopup.show();
                    }
                    // A new task is built only when none exists or uploadTask.isDisposed() returns true.
                    if (uploadTask == null || uploadTask.isDisposed()) {
                        final String title = titleInput.getText().toString().trim();
                        // The title is trimmed when the task is built, so later edits to the field
                        // do not reach an upload already running.
                        uploadTask = Single.create(new VideoProcessAndUpdateTask(this, width, height, title))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess(new UploadFinishedConsumer(this)).doOnError(new UploadErrorConsumer(this)).subscribe();
                    }
                }
            } else if(!CachedState.cachedFlag && !AccountApi.INSTANCE.isLogin()){
                AppUtils.showShortToast("请先登录");
                AccountApi.INSTANCE.openAccountPage(getContext());
            } else {
                if (coverBitmap == null) {
                    AppUtils.showShortToast("请选择素材");
                } else if (!app.media.video.upload.VideoUploadHelper.isValidSize(coverBitmap.getWidth(), coverBitmap.getHeight())) {
                    AppUtils.showShortToast("素材尺寸不符合要求");
                } else {
                    if (uploadingPopup == null) {
                        uploadingPopup = DialogHelper.createLoadingPopup(getContext(), "上传中...");
                    } else {
                        uploadingPopup.show();
                    }
                    if (uploadTask == null || uploadTask.isDisposed()) {
                        final String title = titleInput.getText().toString().trim();
                        // Success and error consumers both receive this fragment and run on the
                        // main thread because of observeOn.
                        uploadTask = Single.create(new PublishVideoTask(this, title))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess(new UploadCompletedToastConsumer(this)).doOnError(new ErrorToastConsumer(this)).subscribe();
                    }
                }
            }
        } else if (v == addVideoView || v == coverImageView) {
            // Without read-storage permission the tap only shows a toast; no permission request is
            // made here.
            if (!PermissionHelper.getInstance().hasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
                AppUtils.showShortToast("请授权存储权限");
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.GET_CONTENT");
            // Asks for an mp4 video; the chosen item comes back in onActivityResult under request
            // code 111.
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4");
            startActivityForResult(intent, 111);

        } else if (v == uploadRemindView) {
            // The notice lists the upload rules, including minimum widths of 720 px for portrait
            // and 1000 px for landscape video.
            DialogHelper.showDialog(v.getContext(), "上传须知", "1.尊重版权，请注明版权来源，请不要上传被禁止转载的内容\n2.遵守法律，禁止上传各类违规违法内容，包括色情淫秽图片等\n3.竖屏视频宽度不能小于720像素\n4.横屏视频宽度不能小于1000像素", "我知道了", null);
        } else if (v == copyrightSourceView) {
            // Both input popups are built on first tap with no confirm listener and reused
            // afterwards.
            if (copyrightPopup == null) {
                copyrightPopup = DialogHelper.showInputDialog(v.getContext(), "版权来源", null, "请输入作者或原图链接", (OnInputConfirmListener) null);
            } else {
                copyrightPopup.show();
            }
        } else if (v == addTagView) {
            if (tagPopup == null) {
                tagPopup = DialogHelper.showInputDialog(getContext(), "添加标签", null, "多个标签请用空格拆分", (OnInputConfirmListener) null);
            } else {
                tagPopup.show();
            }
        }
    }
}

/*
 * Lets the user write a feedback message with an optional contact, attach gallery images, and send
 * it through FeedbackApi. The chosen images live in imageItems, and refreshImageViews rebuilds the
 * whole thumbnail row from that list after every change. Tapping a tile stores its position in
 * selectedImageIndex and opens the gallery. onActivityResult compresses the picked image and
 * either replaces that slot or appends a new item. Delete buttons remove entries from the same
 * list, and submit serializes the stored paths to JSON.
 */
package com.rs.bs.img.mine.feedback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.shared.app.main.R;
import app.img.feature.ui.mine.feedback.FeedbackApi;
import app.img.feature.ui.mine.feedback.FeedbackCallback;
import app.main.data.remote.image.ImageCompressor;
import app.core.common.net.api.model.FeedbackInfo;
import com.shared.core.feature.hooks.PageHooks;
import com.app.core.platform.common.util.AppActions;
import app.wallpaper.ui.common.util.intent.IntentUtils;
import app.main.base.util.media.helper.Utils;
import app.common.business.service.core.AppSettingsHolder;
import com.rs.business.abs.settings.BaseSettings;
import app.util.AppUtils;
import app.base.common.data.json.JsonHelper;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import image.widget.GalleryLauncher;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rs.bs.img.ImageSettings;
import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.foundation.rv.adapter.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Has no presenter: view lookup, listeners and image state all live in initView and the inner
 * holder class.
 */
public class FeedbackActivity extends BaseActivityWithoutPresenter {

    public EditText inputContentView;
    public TextView contentNumView;
    public TextView qqGroupTextView;
    public EditText inputContactView;
    public LinearLayout imageListLayout;
    public TextView imageNumView;
    public TextView contactServiceView;
    public TextView submitButton;

    /**
     * Holds only real attachments with a non-empty path; the placeholder add tile is never stored
     * here, so its size is the attachment count.
     */
    public final List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Set on each tile tap before the gallery opens and read when the result arrives; a value of
     * -1, or any out-of-range value, means the picked image is appended.
     */
    public int selectedImageIndex;


    /**
     * Rebuilds every tile from scratch instead of updating views in place, so a new holder is
     * inflated for each item on every call.
     */
    public final void refreshImageViews() {
        imageListLayout.removeAllViews();
        // Works on a copy so the add tile can be appended for display without entering imageItems.
        // For example, two images give three tiles while the counter shows 2; four images give
        // four tiles and no add tile.
        List<ImageItem> imageItems = new ArrayList<>(this.imageItems);
        // an "add" tile is shown while fewer than four images are chosen
        if (imageItems.size() < 4) {
            imageItems.add(new ImageItem(R.drawable.base_ic_add));
        }
        for (ImageItem imageItem : imageItems) {
            ImageViewHolder viewHolder = new ImageViewHolder(imageListLayout, R.layout.mine_feedback_holder_image);
            imageListLayout.addView(viewHolder.itemView);
            viewHolder.bind(imageItem);
        }
        // Counts this.imageItems rather than the local copy, so the add tile is excluded from the
        // number.
        imageNumView.setText(this.imageItems.size() + "");
    }


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_feedback;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("");
        imageListLayout = findViewById(R.id.imageListLayout);
        inputContactView = findViewById(R.id.inputContactView);
        contentNumView = findViewById(R.id.contentNumView);
        imageNumView = findViewById(R.id.imageNumView);
        inputContentView = findViewById(R.id.inputContentView);
        qqGroupTextView = findViewById(R.id.qqGroupTextView);
        contactServiceView = findViewById(R.id.contactServiceView);
        submitButton = findViewById(R.id.submitButton);
        // The group number is shown only when configured, but the view is hidden a few lines below
        // regardless.
        String qqGroupNum = ImageSettings.getInstance().feedbackQqGroupNum;
        if (!TextUtils.isEmpty(qqGroupNum)) {
            qqGroupTextView.setText("" + qqGroupNum);
        }
        PageHooks.onPageInit();
        qqGroupTextView.setVisibility(View.GONE);
        inputContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the visible character count on every edit, including text that is set
                // programmatically.
                contentNumView.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty message blocks submission; the contact field and images may be empty.
                if (TextUtils.isEmpty(inputContentView.getText().toString())) {
                    AppUtils.showShortToast("");
                    return;
                }
                FeedbackInfo feedbackInfo = new FeedbackInfo();
                feedbackInfo.contactInfo = inputContactView.getText().toString();
                feedbackInfo.detailInfo = inputContentView.getText().toString();
                // imageUrlList is left unset when no image is attached, rather than sent as an
                // empty JSON array.
                if (imageItems.size() > 0) {
                    List<String> imagePaths = new ArrayList<>();
                    for (ImageItem imageItem : imageItems) {
                        imagePaths.add(imageItem.path);
                    }
                    // These are the local paths produced by ImageCompressor, serialized as a JSON
                    // array of strings.
                    feedbackInfo.imageUrlList = JsonHelper.toJson(imagePaths);
                }
                // The outcome is handled by FeedbackCallback, which receives this activity.
                FeedbackApi.submit(feedbackInfo, new FeedbackCallback(FeedbackActivity.this));
            }
        });
        String wxNum = AppSettingsHolder.getSettings(BaseSettings.class).wxServiceNum;
        contactServiceView.setText("" + wxNum);
        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap shows the account number, tries to open WeChat and copies the number to
                // the clipboard for pasting there.
                AppUtils.showLongToast("" + wxNum + "");
                AppActions.openWeChat(FeedbackActivity.this);
                IntentUtils.copyToClipboard(FeedbackActivity.this, wxNum);
            }
        });
        qqGroupTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // The intent carries only data and no action; any failure to parse or resolve
                    // it is caught and answered with a toast.
                    intent.setData(Uri.parse(ImageSettings.getInstance().feedbackQqGroupUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    AppUtils.showShortToast("");
                }
            }
        });
        // Draws the initial row, which is just the add tile because imageItems starts empty.
        refreshImageViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick leaves the list and selectedImageIndex untouched.
        if (resultCode == RESULT_OK) {
            String path = Utils.getPathFromUri(this, intent.getData());
            ImageCompressor.compress(new File(path), ImageCompressor.ScaleType.MIDDLE)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String compressPath) throws Exception {
                            // A valid index replaces the tapped image's path in place; otherwise,
                            // as when the add tile was tapped, the compressed image is appended.
                            if (selectedImageIndex >= 0 && selectedImageIndex < imageItems.size()) {
                                imageItems.get(selectedImageIndex).path = compressPath;
                            } else {
                                imageItems.add(new ImageItem(compressPath));
                            }
                            refreshImageViews();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable ex) throws Exception {
                            AppUtils.showShortToast("");
                        }
                    });
        }
    }

    /**
     * Holders are created fresh on each refresh and bound once, so item always refers to the entry
     * drawn by this tile.
     */
    public class ImageViewHolder extends BaseViewHolder<ImageItem> {
        public ImageItem item;
        public ImageView imageView;
        public ImageView deleteView;

        public ImageViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bind(ImageItem item) {
            this.item = item;
            // A non-empty path means a real image, loaded by Glide with small rounded corners. An
            // empty path means the add tile, drawn from resId with padding and a tint and with no
            // delete button.
            if (!TextUtils.isEmpty(item.path)) {
                Glide.with(itemView).load(item.path).transform(new RoundedCorners(2)).format((DecodeFormat.PREFER_RGB_565)).into(imageView);
                deleteView.setVisibility(View.VISIBLE);
                // Tint and padding are cleared explicitly so a real thumbnail fills the tile
                // untinted.
                imageView.setImageTintList(null);
                imageView.setPadding(0, 0, 0, 0);
            } else {
                int padding = AppUtils.dpToPx(22.0F);
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.lineColor)));
                imageView.setImageResource(item.resId);
                deleteView.setVisibility(View.GONE);
            }
        }

        @Override
        public void initViews(Context context) {
            imageView = findViewById(R.id.imageView);
            deleteView = findViewById(R.id.deleteView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lookup uses ImageItem.equals, which compares only path. The add tile's null
                    // path matches no stored item, so it yields -1 and the pick is appended; an
                    // existing image yields its position and is replaced.
                    int index = getActivity().imageItems.indexOf(item);
                    selectedImageIndex = index;
                    // 2092 is the request code answered in onActivityResult
                    GalleryLauncher.openGallery(FeedbackActivity.this, null, 2092);
                }
            });
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove also matches by path, so when two entries share a path the first one
                    // is removed.
                    getActivity().imageItems.remove(item);
                    refreshImageViews();
                }
            });
        }

        final FeedbackActivity getActivity() {
            return FeedbackActivity.this;
        }
    }

    /**
     * Represents either a picked image (path) or the add placeholder (resId); only one of the two
     * fields is set by each constructor.
     */
    public static class ImageItem {
        public int resId;
        public String path;

        public ImageItem(String path) {
            this.path = path;
        }

        public ImageItem(int resId) {
            this.resId = resId;
        }

        /**
         * Equality and hash ignore resId and depend only on path, which is what indexOf and remove
         * in the holder rely on.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ImageItem)) return false;
            ImageItem imageItem = (ImageItem) o;
            return TextUtils.equals(path, imageItem.path);
        }

        @Override
        public int hashCode() {
            return Objects.hash(path);
        }
    }

}

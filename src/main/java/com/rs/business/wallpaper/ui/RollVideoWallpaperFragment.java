/*
 * Lets the user pick up to 15 videos and apply them as a rolling video wallpaper. Tapping the add
 * cell asks for storage permissions through RollVideoApplyAction with request code 33. The picked
 * video returns in onActivityResult, where its path, size and first frame are stored in a
 * ShortcutBadge that is appended unless that path is already chosen. onClick turns the badges into
 * ImageInfo items and applies them with request code 32. The activity finishes either at once when
 * that call returns true or later when result 32 arrives.
 */
package com.rs.business.wallpaper.ui;

import com.app.account.api.VipApi;
import app.permission.PermissionHelper;
import app.util.AppUtils;
import app.wallpaper.ui.LayoutIds;
import app.wallpaper.ui.ViewIds;
import app.core.feature.module.wallpaperapi.WallpaperApi;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.core.wallpaper.common.util.helper.CommonUtils;
import app.core.common.net.api.model.ShortcutBadge;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.main.feature.data.utils.WallpaperUtils;
import app.core.wallpaper.media.video.RollVideoApplyAction;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.business.abs.page.BaseFragmentWithoutPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each selected video is held as a ShortcutBadge: label is the file path, color and resId carry
 * the two dimensions, and icon is a preview frame.
 */
public class RollVideoWallpaperFragment extends BaseFragmentWithoutPresenter implements View.OnClickListener {

    public RecyclerView selectedVideoRecyclerView;
    public SelectedVideoAdapter videoAdapter;

    public View submitButton;

    @Override
    public int getLayoutId() {
        return LayoutIds.wp_fragment_roll_video_wallpaper;
    }

    @Override
    public void initView(final View rootView) {
        submitButton = findViewById(app.common.res.ids.ViewIds.submitButton);
        selectedVideoRecyclerView = findViewById(app.common.res.ids.ViewIds.rv_select_image);
        videoAdapter = new SelectedVideoAdapter();
        videoAdapter.maxCount = 15;
        // Uses the nested VideoSelectionListener, whose boolean tells a chosen video apart from
        // the add cell.
        videoAdapter.selectionListener = new VideoSelectionListener() {
            @Override
            public void onItemClick(@Nullable final View view, final int pos, final boolean isSelectedItem) {
                // Tapping an already chosen video does nothing; only the add cell starts a pick.
                if (isSelectedItem) {
                    return;
                }
                // 选择视频
                final RollVideoWallpaperFragment fragment = RollVideoWallpaperFragment.this;
                PermissionHelper.getInstance()
                        .requestFragmentPermissions(fragment
                                , new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                }, new RollVideoApplyAction(fragment, 33));
            }
        };
        selectedVideoRecyclerView.setAdapter(videoAdapter);
        selectedVideoRecyclerView.setLayoutManager(
            new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored for both request
        // codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 32:
                    AppUtils.showShortToast("设置壁纸完成");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case 33:
                    // The same Uri serves twice: it is resolved to a file path here and read
                    // directly by the retriever below.
                    Uri uri = data.getData();
                    String sourcePath = CommonUtils.getPathFromUri(getActivity(), uri);
                    // A Uri that resolves to no path, or to a file that does not exist, is dropped
                    // without touching the list.
                    if (TextUtils.isEmpty(sourcePath) || !CommonUtils.fileExists(sourcePath)) {
                        break;
                    }
                    // wh.first goes into color and wh.second into resId. onClick passes them to
                    // ImageInfo in that same order, so both places must stay aligned.
                    Pair<Integer, Integer> wh = WallpaperUtils.getVideoSize(sourcePath);
                    ShortcutBadge media = new ShortcutBadge();
                    media.color = wh.first;
                    media.resId = wh.second;
                    media.label = sourcePath;
                    // Grabs the sync frame closest to time 0 as the thumbnail; if reading fails,
                    // icon stays unset but the video is still added, and release runs in either
                    // case.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(getContext(), uri);
                        media.icon = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try { retriever.release(); } catch (Exception e) { e.printStackTrace(); }
                    }
                    // 已选过同一路径的视频时不再添加
                    if (videoAdapter.selectedVideos.size() > 0) {
                        List<String> selectedPaths = new ArrayList<>();
                        for (ShortcutBadge selected : videoAdapter.selectedVideos) {
                            selectedPaths.add(selected.label);
                        }
                        if (selectedPaths.contains(media.label)) {
                            return;
                        }
                    }
                    // size is taken before the add and is the new item's index: with 13 chosen, 14
                    // < 15 so only position 13 is inserted; with 14 chosen, the list reaches
                    // maxCount and the whole adapter is refreshed instead.
                    int size = videoAdapter.selectedVideos.size();
                    videoAdapter.selectedVideos.add(media);
                    if (size + 1 < videoAdapter.maxCount) videoAdapter.notifyItemInserted(size); else videoAdapter.notifyDataSetChanged();
                    break;
                default:
            }
        }
    }

    @Override
    public void onClick(final View view) {
        if (view == submitButton) {
            // The VIP check runs before the selection is checked, so non-members are sent to the
            // membership page even with nothing chosen.
            if (!VipApi.INSTANCE.isVip()) {
                AppUtils.showShortToast("请开通会员后使用");
                VipApi.INSTANCE.openVipPage(getContext(), "roll_image_wallpaper");
                return;
            }
            List<ShortcutBadge> selectedVideos = videoAdapter.selectedVideos;
            if (CollectionUtils.isEmpty(selectedVideos)) {
                AppUtils.showShortToast("请选择素材");
            } else {
                ArrayList<ImageInfo> mediaItems = new ArrayList<>();
                for (ShortcutBadge videoInfo : selectedVideos) {
                    // ImageInfo takes the path, null, then the two stored dimensions.
                    mediaItems.add(new ImageInfo(videoInfo.label, null, videoInfo.color, videoInfo.resId));
                }
                // A true return means the wallpaper is already applied, so the fragment finishes
                // here; otherwise onActivityResult case 32 shows the toast and finishes.
                boolean save = WallpaperApi.instance.requestPermissions(getActivity(), mediaItems, 32);
                if (save) {
                    AppUtils.showShortToast("设置壁纸完成");
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 选视频列表的点击; isVideo 为 true 时点的是已选的视频, false 时是末尾的添加格
     */
    public interface VideoSelectionListener extends SelectedVideoAdapter.SelectionListener {
        void onItemClick(View view, int position, boolean isVideo);
    }

}

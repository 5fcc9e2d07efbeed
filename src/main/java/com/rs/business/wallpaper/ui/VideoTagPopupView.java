/*
 * Centered popup for picking network video tags from the fragment's tagList. onCreate marks the
 * saved tags as selected on the fragment's own tag objects and hands that list to a multi-select
 * adapter. The confirm button collects the selected items and applies a VIP check. It then saves
 * mode 10 with the chosen tags and refreshes the fragment's hint before closing.
 */
package com.rs.business.wallpaper.ui;

import app.util.AppUtils;
import com.app.account.api.VipApi;
import app.wallpaper.ui.LayoutIds;
import app.wallpaper.ui.ViewIds;
import app.wallpaper.ui.listener.WallpaperTagBean;
import app.main.feature.data.utils.WallpaperUtils;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;
import core.app.common.store.prefs.PrefsHelper;

public class VideoTagPopupView extends CenterPopupView {

    /**
     * Source of tagList and target of updateSourceHint after confirming.
     */
    public final SmartVideoWpFragment fragment;

    public VideoTagPopupView(SmartVideoWpFragment videoWpFragment, Context context) {
        super(context);
        this.fragment = videoWpFragment;
    }

    @Override
    public int getImplLayoutId() {
        return LayoutIds.wp_dialog_category;
    }

    @Override
    public void onCreate() {
        RecyclerView recyclerView = findViewById(app.common.res.ids.ViewIds.recyclerView);
        TextView tvConfirm = findViewById(com.norvanor.tools.R$id.btnConfirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        List<WallpaperTagBean> selects = WallpaperUtils.getVideoTags();
        // Saved tags are matched with equals against tagList; the flags are set on the fragment's
        // shared objects, so they stay on those items after the popup closes.
        if (selects != null && this.fragment.tagList != null) {
            for (WallpaperTagBean selected : selects) {
                for (WallpaperTagBean item : this.fragment.tagList) {
                    if (selected.equals(item)) {
                        item.selected = true;
                    }
                }
            }
        }

        MultiSelectTagAdapter tagAdapter = new MultiSelectTagAdapter(this.fragment.tagList);
        recyclerView.setAdapter(tagAdapter);

        tvConfirm.setOnClickListener(v -> {
            List<WallpaperTagBean> selectedList = new ArrayList<>();
            boolean vipTag = false;
            // Reads the flags from the same list the adapter shows, so the adapter's selections
            // are what gets saved.
            for (WallpaperTagBean item : this.fragment.tagList) {
                if (item.selected) {
                    selectedList.add(item);
                    vipTag = vipTag || item.vip;
                }
            }

            // Without VIP access, any vip tag or more than one selection is refused, and the
            // vip-tag message takes priority; one free tag, or none, passes.
            if ((vipTag || selectedList.size() > 1) && !VipApi.INSTANCE.canShowVip()) {
                if (vipTag) {
                    AppUtils.showShortToast("请开通会员后使用");
                    VipApi.INSTANCE.openVipPage(this.getContext(), "smart_wp_vip_tag");
                } else {
                    AppUtils.showShortToast("请开通会员后使用多选功能");
                    VipApi.INSTANCE.openVipPage(this.getContext(), "smart_wp_multi_tag");
                }
                return;
            }

            // Confirming always switches the source to mode 10. An empty list is saved as is,
            // which updateSourceHint shows as the mode 9 label, and the preload entry is cleared
            // along with the tag change.
            PrefsHelper.putInt("video_wallpaper_source_mode", 10);
            PrefsHelper.putObject("video_wallpaper_net_tag_list", selectedList);
            PrefsHelper.remove("change_preload_url");
            this.fragment.updateSourceHint();
            dismiss();
        });
    }

}

/*
 * Shows a centered popup where the user picks one or more network image tags, and saves that
 * choice. onCreate marks the fragment's tags that are already in the saved selection and binds
 * them to a MultiSelectTagAdapter. On confirm it gathers the selected tags and checks them against
 * the VIP rule. If they pass, it stores the tag-category source mode and the tag list, then has
 * the fragment redraw its source label.
 */
package com.rs.business.wallpaper.ui;

import com.app.business.wallpaper.R;
import app.wallpaper.ui.listener.WallpaperTagBean;
import app.main.feature.data.utils.WallpaperUtils;
import app.util.AppUtils;
import com.app.account.api.VipApi;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;
import com.app.core.store.prefs.PrefsStore;

public class CategoryTagPopupView extends CenterPopupView {
    /**
     * The tag objects belong to this fragment, so the selected flags set here and by the adapter
     * are read straight back from the fragment's list.
     */
    public final SmartWpFragment fragment;

    public CategoryTagPopupView(SmartWpFragment smartWpFragment, Context context) {
        super(context);
        this.fragment = smartWpFragment;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.wp_dialog_category;
    }

    @Override
    public void onCreate() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView btnConfirm = findViewById(R.id.btnConfirm);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Saved tags are matched to the fragment's tags through WallpaperTagBean.equals. This loop
        // only sets flags to true and never clears flags left from an earlier opening.
        List<WallpaperTagBean> selectTags = WallpaperUtils.getNetImageTags();
        if (selectTags != null && this.fragment.tags != null) {
            for (WallpaperTagBean t : selectTags) {
                for (WallpaperTagBean b : this.fragment.tags) {
                    if (t.equals(b)) {
                        b.selected = true;
                    }
                }
            }
        }
        MultiSelectTagAdapter adapter = new MultiSelectTagAdapter(this.fragment.tags);
        recyclerView.setAdapter(adapter);

        btnConfirm.setOnClickListener(v -> {
            List<WallpaperTagBean> selectResults = new ArrayList<>();
            boolean needCheckVip = false;
            for (WallpaperTagBean t : this.fragment.tags) {
                if (t.selected) {
                    selectResults.add(t);
                    if (t.vip) {
                        needCheckVip = true;
                    }
                }
            }
            // Saving skips the VIP check only when no VIP tag is chosen and at most one tag is
            // selected. For example, one ordinary tag is saved at once. Two ordinary tags are
            // saved only if canShowVip() returns true, and otherwise lead to the multi-select
            // prompt.
            if ((!needCheckVip && selectResults.size() <= 1) || (VipApi.INSTANCE.canShowVip())) {
                // sourceModeValues[1] is 10, the mode that updateSourceText treats as tag-based.
                PrefsStore.putInt("wallpaper_image_source_mode", SmartWpFragment.sourceModeValues[1]);
                PrefsStore.putList("wallpaper_net_image_tag_list", selectResults);
                PrefsStore.remove("change_preload_url");

                this.fragment.updateSourceText();
                dismiss();
            } else {
                // When a VIP tag is chosen together with several tags, the VIP message wins over
                // the multi-select one.
                if (needCheckVip) {
                    AppUtils.showShortToast("请开通会员后使用");
                    VipApi.INSTANCE.openVipPage(getContext(), "smart_wp_vip_tag");
                } else {
                    AppUtils.showShortToast("请开通会员后使用多选功能");
                    VipApi.INSTANCE.openVipPage(getContext(), "smart_wp_multi_tag");
                }
            }
        });
    }
}

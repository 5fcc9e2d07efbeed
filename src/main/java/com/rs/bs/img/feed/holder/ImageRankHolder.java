/*
 * Binds a ranking block: a title, a "look more" link and up to six ImageElementView cells in two
 * rows. initView finds the views and works out one cell width and height from the screen size. It
 * sizes both rows and installs one shared click listener on every cell. bind hides the whole item
 * unless the group has at least three children. It binds the first three cells and shows cells
 * four to six only when the data exists. Clicking a cell opens the detail screen on the group's
 * own children rather than the full feed list.
 */
package com.rs.bs.img.feed.holder;

import com.base.common.util.view.ext.ViewUtils;
import app.widget.ViewLayoutUtil;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.VideoDetail;
import app.util.AppUtils;
import app.core.module.image.feed.bean.TitledItemGroup;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;
import app.common.res.ids.ViewIds;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;
import app.common.res.ids.LayoutIds;
import com.sizing.grid.util.GridSizeCalculator;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.rs.bs.img.rank.ImageRankActivity;
import com.rs.foundation.rv.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行视图
 */
public class ImageRankHolder extends BaseViewHolder<Object> {
    /**
     * The six cells are filled in index order from the group's children, first to sixth.
     */
    public ImageElementView firstElementView;
    public ImageElementView secondElementView;
    public ImageElementView thirdElementView;
    public ImageElementView fourthElementView;
    public ImageElementView fifthElementView;
    public ImageElementView sixthElementView;
    public View firstLineLayout;
    public View secondLineLayout;
    public TextView titleView;
    public View lookMoreView;
    
    public final FeedListData listData;
    public final FeedActions callback;
    
    /**
     * Despite its name, this holds the cell width. It is passed as parentWidth to
     * ImageElementView.bind.
     */
    public int paddingPx;
    public int cellHeight;
    
    public ImageRankHolder(ViewGroup parent, FeedListData listData, FeedActions callback) {
        super(parent, LayoutIds.feed_item_image_rank);
        this.listData = listData;
        this.callback = callback;
    }
    
    @Override
    public void bind(Object data) {
        // Storing the group in data lets the listeners from initView read the current binding,
        // because they are created once and reused as the holder is recycled.
        TitledItemGroup rankItem = (TitledItemGroup) data;
        this.data = rankItem;
        if (rankItem == null
            || rankItem.children == null
            || rankItem.children.size() < 3) {
            ViewUtils.setVisibility(itemView, View.GONE);
            return;
        }
        titleView.setText(rankItem.title);
        ViewUtils.setVisibility(itemView, View.VISIBLE);
        
        List<ItemState> list = rankItem.children;
        {
            ItemState itemInfo = list.get(0);
            firstElementView.bind(listData, callback, itemInfo, paddingPx, cellHeight);
        }
        
        {
            ItemState itemInfo = list.get(1);
            secondElementView.bind(listData, callback, itemInfo, paddingPx, cellHeight);
        }
        {
            ItemState itemInfo = list.get(2);
            thirdElementView.bind(listData, callback, itemInfo, paddingPx, cellHeight);
        }
        // Missing fourth to sixth slots become INVISIBLE rather than GONE, so they still take up
        // their space and the remaining cells keep their positions in the second row.
        if (list.size() >= 4) {
            ItemState itemInfo = list.get(3);
            ViewUtils.setVisibility(fourthElementView, View.VISIBLE);
            fourthElementView.bind(listData, callback, itemInfo, paddingPx, cellHeight);
        } else {
            ViewUtils.setVisibility(fourthElementView, View.INVISIBLE);
        }
        
        if (list.size() >= 5) {
            ItemState itemInfo = list.get(4);
            ViewUtils.setVisibility(fifthElementView, View.VISIBLE);
            fifthElementView.bind(listData, callback, itemInfo, paddingPx, cellHeight);
        } else {
            ViewUtils.setVisibility(fifthElementView, View.INVISIBLE);
        }
        
        if (list.size() >= 6) {
            ItemState itemInfo = list.get(5);
            ViewUtils.setVisibility(sixthElementView, View.VISIBLE);
            sixthElementView.bind(listData, callback, itemInfo, paddingPx, cellHeight);
        } else {
            ViewUtils.setVisibility(sixthElementView, View.INVISIBLE);
        }
    }
    
    @Override
    public void initView(Context context) {
        firstElementView = findView(ViewIds.firstElementView);
        secondElementView = findView(ViewIds.secondElementView);
        thirdElementView = findView(ViewIds.thirdElementView);
        fourthElementView = findView(ViewIds.fourElementView);
        fifthElementView = findView(ViewIds.fiveElementView);
        sixthElementView = findView(ViewIds.sixElementView);
        
        firstLineLayout = findView(ViewIds.firstLineLayout);
        secondLineLayout = findView(ViewIds.secondLineLayout);
        
        titleView = findView(ViewIds.titleView);
        lookMoreView = findView(ViewIds.lookMoreView);
        
        // The cell width comes from GridSizeCalculator for a spacing of 40, the shortest screen
        // side and 3 columns.
        float spacing = 40;
        paddingPx = GridSizeCalculator.itemSize(spacing, AppUtils.getMinScreenSize(itemView.getContext()), 3);
        // Each row is about 14/9 as tall as a cell is wide; a 300 px cell gives (int)(300 *
        // 1.5555556) = 466.
        cellHeight = (int) (paddingPx * 1.5555556F);
        ViewLayoutUtil.setSize(firstLineLayout, -3, cellHeight);
        ViewLayoutUtil.setSize(secondLineLayout, -3, cellHeight);
        
        // The link reads the title and dateType of the bound group, so it depends on bind having
        // stored a TitledItemGroup in data.
        lookMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageRankActivity.start(getContext(), ((TitledItemGroup) data).title, ((TitledItemGroup) data).dateType);
            }
        });
        
        // One listener is shared by all six cells. Because a View holds a single click listener,
        // this one replaces the handler each ImageElementView set on itself in its constructor.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                if (!(v instanceof ImageElementView)) {
                    return;
                }
                VideoDetail imageInfo = ((ImageElementView) v).getImageInfo();
                // The children are copied into a new ArrayList, which gives the detail screen a
                // list of its own. The index is then found by reference, with 0 used if the item
                // is not found.
                ArrayList<VideoDetail> originData = new ArrayList<>(((TitledItemGroup) data).children);
                int position = 0;
                for (int i = 0; i < originData.size(); i++) {
                    if (originData.get(i) == imageInfo) {
                        position = i;
                        break;
                    }
                }
                AnchorInfo pointer = AnchorInfo.fromView(v, imageInfo, position);
                // The Activity is found the same way as in ImageElementView: the view's context
                // directly, or the base of one ContextWrapper. If neither is an Activity, the
                // click does nothing.
                if (v.getContext() instanceof Activity) {
                    ImageDetailActivity.start((Activity) v.getContext(), originData, pointer, callback);
                } else if (v.getContext() instanceof ContextWrapper) {
                    Context baseContext = ((ContextWrapper) v.getContext()).getBaseContext();
                    if (baseContext instanceof Activity) {
                        ImageDetailActivity.start((Activity) baseContext, originData, pointer, callback);
                    }
                }
            }
        };
        
        firstElementView.setOnClickListener(listener);
        secondElementView.setOnClickListener(listener);
        thirdElementView.setOnClickListener(listener);
        fourthElementView.setOnClickListener(listener);
        fifthElementView.setOnClickListener(listener);
        sixthElementView.setOnClickListener(listener);
    }
}

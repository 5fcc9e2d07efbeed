/*
 * Shows images in a two-column staggered grid fed page by page by the presenter. initView wires
 * the list, adapter and load-more footer, onViewCreated asks for the first page, and the
 * presenter's callbacks onImagesLoaded and onLoadFailed either fill the adapter or switch the list
 * to its empty, error or footer states. Swipe refresh resets the presenter's page, reaching the
 * end asks for the next page, and presenter.page advances after each non-empty batch. The
 * loadingMore flag, shared by onRetry, onUserChange and the load callbacks, decides whether a
 * retry opens the VIP page instead of loading.
 */
package com.rs.bs.img.feed;

import com.base.common.util.view.ext.ViewUtils;
import app.widget.ViewLayoutUtil;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.VideoDetail;
import app.util.CachedState;
import app.util.AppUtils;
import app.refresh.adapter.loadmore.LoadMoreListener;
import app.refresh.adapter.loadmore.LoadMoreHelper;
import com.app.account.api.EmptyApiStub;
import com.app.account.api.VipApi;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.wallpaper.feature.image.detail.holder.ViewRef;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import com.sizing.grid.util.GridSizeCalculator;
import com.widget.helper.dialog.LoadMoreFooters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.rs.business.abs.rv.BaseImageHolder;
import com.rs.foundation.rv.SimpleRecyclerView;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;
import com.rs.foundation.rv.layoutmanager.SafeStaggeredGridLayoutManager;
import com.rs.foundation.rv.swipe.SwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import app.core.common.lib.tools.general.CommonUtils;

public abstract class BaseFlowImageFragment<T extends BaseFlowImageTask> extends BaseFeedCommonFragment<T> implements LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
	public ImageAdapter adapter;
	public SimpleRecyclerView recyclerView;
	/**
	 * When true, onRetry opens the VIP page instead of retrying, and onUserChange restarts
	 * load-more once canShowVip allows it; the load callbacks set it back to false.
	 */
	public boolean loadingMore;
	public View errorMoreContainer;
	public View notVipMoreContainer;

	@Override
	public int getLayoutId() {
		return LayoutIds.flow_image_fragment;
	}

	@Override
	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onUpButtonClick() {
		recyclerView.scrollToPosition(0);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		recyclerView = view.findViewById(ViewIds.recycler_view);
		// Two vertical spans; onUpdateImagePosition relies on this when it reads the second entry
		// of the last-visible positions.
		recyclerView.setLayoutManager(new SafeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setRefreshListener(this);
		recyclerView.setOnPageStatusListener(this);
		adapter = new ImageAdapter(getContext());
		adapter.setLoadMoreListener(this);
		recyclerView.setAdapter(adapter);


		LoadMoreFooters.register(recyclerView);
		LoadMoreFooters.register(adapter);

		// Both containers sit inside the adapter's load-more footer, and onLoadFailed makes one of
		// them visible and hides the other.
		errorMoreContainer = adapter.footerView.findViewById(ViewIds.errorMoreContainer);
		notVipMoreContainer = adapter.footerView.findViewById(ViewIds.notVipMoreContainer);

		recyclerView.scrollListeners.add(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// In batch mode the up button is left as it is while scrolling.
				if (batchMode) {
					return;
				}
				if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
					int[] position = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
					if (position.length > 0) {
						// Uses the first visible position of the first span: resting at position
						// 12 or later shows the up button, and resting at 11 or earlier hides it.
						if (position[0] >= 12) {
							setUpButtonVisible(true);
						} else {
							setUpButtonVisible(false);
						}
					}
				}
			}
		});

		recyclerView.setupLoadMore();
	}

	@Override
	public void showLoadingView() {
		recyclerView.showLoading();
	}

	@Override
	public void showErrorView() {
		recyclerView.showError();
	}

	@Override
	public List<VideoDetail> getImageList() {
		return adapter.getAllData();
	}

	@Override
	public void onRetry() {
		// A retry from the load-more footer while loadingMore is set goes to the VIP page and
		// loads nothing.
		if (loadingMore) {
			VipApi.INSTANCE.openVipPage(getContext(), "load_more_flow");
			return;
		}
		if (adapter.loadMore == null) {
			throw new NullPointerException("You should invoking setLoadMore() first");
		}

		((LoadMoreHelper) adapter.loadMore).loadMore();
		presenter.loadPage();
	}

	@Override
	public void enableLoadMore() {
		recyclerView.setupLoadMore();
	}

	@Override
	public void onRefresh() {
		// Only resets the presenter's page; the new data comes back through onImagesLoaded, which
		// clears the adapter for the first page.
		presenter.resetPage();
	}

	@Override
	public void onReload() {
		presenter.reload();
	}


	@Override
	public void onLoadMore() {
		presenter.loadPage();
	}

	public boolean isSizeVisible() {
		return true;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public void onLoadMoreError() {

	}

	@Override
	public void onLoadError() {
		presenter.reload();

	}

	/**
	 * Handles four cases. An empty first page clears the grid and shows the empty view, and an
	 * empty later page stops load-more. A non-empty first page replaces the old items, and a later
	 * page is appended. For example, a first page of 20 items with one null clears the adapter,
	 * adds 19 and moves presenter.page on by one.
	 */
	public void onImagesLoaded(List<ItemState> data) {
		recyclerView.setRefreshing(false);
		if (CommonUtils.isEmpty(data)) {
			if (presenter.isFirstPage()) {
				adapter.clear();
				recyclerView.showEmpty();
			} else {
				loadingMore = false;
				adapter.stopMore();
			}
		} else {
			if (presenter.isFirstPage()) {
				adapter.clear();
				loadingMore = false;
			}
			// Items pass through isValid, which subclasses can override; the base version drops
			// only nulls.
			List list = new ArrayList<>(data.size());
			for (ItemState image : data) {
				if (isValid(image)) {
					list.add(image);
				}
			}
			adapter.addAll(list);
			// The page moves on only after a non-empty batch, so an empty or failed load leaves
			// the same page to be asked for again.
			presenter.page++;
		}
	}

	@Subscribe
	public void onUpdateImagePosition(ViewRef event) {
		VideoDetail imageView = event.detail;
		if (imageView == null) {
			return;
		}
		List<VideoDetail> list = adapter.getAllData();
		if (CommonUtils.isEmpty(list)) {
			return;
		}
		ArrayList<VideoDetail> images = (ArrayList<VideoDetail>) list;
		int index = -1;
		for (int i = 0, size = images.size(); i < size; i++) {
			if (images.get(i) == imageView) {
				index = i;
			}
		}
		if (index < 0) {
			return;
		}
		boolean needScroll = false;
		if (index >= 0) {
			if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
				int first;

				first = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null)[0];

				int[] positions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
				int last = positions[1];

				// The range runs from the first visible item of span 0 to the last visible item of
				// span 1, so an item inside it needs no scroll.
				if (index < first || index > last) {
					needScroll = true;
				}
				if (needScroll) {
					// Scrolls to the item before the target, so index 30 scrolls to 29; index 0
					// has no earlier item and scrolls the inner list straight to 0.
					int prevPosition = index - 1;
					if (prevPosition >= 0) {
						recyclerView.scrollToPosition(prevPosition);
					} else {
						recyclerView.getRecyclerView().scrollToPosition(index);
					}
				}
			}
		}
	}

	@Subscribe
	public void onUserChange(EmptyApiStub event) {
		// When a user-change event arrives while loadingMore is set and canShowVip returns true,
		// the flag is cleared and the footer restarts load-more.
		if (loadingMore) {
			if (VipApi.INSTANCE.canShowVip()) {
				loadingMore = false;
				if (adapter.loadMore == null) {
					throw new NullPointerException("You should invoking setLoadMore() first");
				}
				((LoadMoreHelper) adapter.loadMore).loadMore();
			}
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first page is requested once the view exists, so the adapter and list from initView
		// are ready for the result.
		this.presenter.loadPage();
	}

	public class ImageAdapter extends RecyclerArrayAdapter<VideoDetail> {

		public ImageAdapter(Context context) {
			super(context);
		}

		@Override
		public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			return new ImageHolder(parent);
		}
	}

	public class ImageHolder extends BaseImageHolder implements View.OnClickListener, View.OnLongClickListener {
		public VideoDetail item; // 图片信息
		public ImageView imageView;
		public TextView sizeView;
		public View maskView;
		public View shadowView;
		public AppCompatCheckBox checkBox;

		public ImageHolder(ViewGroup parent) {
			super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_image_flow, parent, false));
		}

		@Override
		public void setData(Object data) {
			item = (VideoDetail) data;
			if (item == null) {
				return;
			}
			// The cell width comes from the smaller screen side split into two columns. The height
			// keeps the image's ratio: for example, 1080 x 1920 at width 500 gives 888. When
			// either size is 0 or less it falls back to 16:9, so 16 * 500 / 9 gives 888 by integer
			// division.
			int width = AppUtils.getMinScreenSize(getContext());
			int itemWidth = GridSizeCalculator.itemSize(12.0f, width, 2);
			int itemHeight;
			if (item.getWidth() > 0 && item.getHeight() > 0) {
				itemHeight = (int) (1.0f * item.getHeight() / item.getWidth() * itemWidth);
			} else {
				itemHeight = 16 * itemWidth / 9;
			}
			ViewLayoutUtil.setSize(itemView, -3, itemHeight);
			// Glide is given the computed cell size, so the decoded bitmap matches the cell and no
			// transform is applied.
			Glide.with(imageView)
					.load(ViewUtils.toImageUrl(item.getCoverUrl()))
					.placeholder(placeholderDrawable)
					.dontTransform()
					.override(itemWidth, itemHeight)
					.into(imageView);

			sizeView.setText(item.getWidth() + " x " + item.getHeight());

			// Mask and checkbox show only in batch mode, and the checkbox mirrors the item's
			// isPremium value.
			if (batchMode) {
				maskView.setVisibility(View.VISIBLE);
				checkBox.setVisibility(View.VISIBLE);
			} else {
				maskView.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
			}
			checkBox.setChecked(item.isPremium());
		}

		@Override
		public void onClick(View view) {
			if (view == itemView) {
				// The detail screen gets a copy of the current list, and the anchor uses the
				// item's position in it, found by indexOf.
				ArrayList<VideoDetail> list = new ArrayList<>(adapter.getAllData());
				AnchorInfo info = AnchorInfo.fromView(view, item, list.indexOf(item));
				if (view.getContext() instanceof Activity) {
					ImageDetailActivity.start((Activity) view.getContext(), list, info, null);
				}
			}
		}

		@Override
		public boolean onLongClick(View view) {
			if (CachedState.cachedFlag) {
				throw null;
			}
			loadFirstPage();
			// Returns false, so the long press is reported as not consumed.
			return false;
		}

		@Override
		public void initViews(Context context) {
			imageView = itemView.findViewById(ViewIds.image);
			shadowView = itemView.findViewById(ViewIds.shadowView);
			sizeView = itemView.findViewById(ViewIds.sizeView);
			maskView = itemView.findViewById(ViewIds.mask);
			checkBox = itemView.findViewById(ViewIds.checkBoxView);
			// The size label and its shadow are only switched on here, never hidden; subclasses
			// return false from isSizeVisible to leave the layout's own visibility.
			if (isSizeVisible()) {
				shadowView.setVisibility(View.VISIBLE);
				sizeView.setVisibility(View.VISIBLE);
			}
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);

			// A checkbox tap stores the checked state as the item's favorite flag, then calls
			// loadMore.
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					item.setFavorite(checkBox.isChecked());
					loadMore();
				}
			});
		}
	}

	public boolean isValid(ItemState image) {
		return image != null;
	}


	/**
	 * 展示错误信息提示
	 */
	public void onLoadFailed(int errorCode, String errorMessage) {
		// A failed first page shows the full error view. A failed later page keeps the loaded
		// items and shows the error in the footer, where code 1001 selects the not-VIP container
		// and any other code selects the error container. The message is shown as a toast in both
		// cases.
		recyclerView.setRefreshing(false);
		if (presenter.isFirstPage()) {
			recyclerView.showError();
		} else {
			loadingMore = false;
			((LoadMoreHelper) adapter.loadMore).showError();
			if (errorCode == 1001) {
				notVipMoreContainer.setVisibility(View.VISIBLE);
				errorMoreContainer.setVisibility(View.INVISIBLE);
			} else {
				notVipMoreContainer.setVisibility(View.INVISIBLE);
				errorMoreContainer.setVisibility(View.VISIBLE);
			}
		}
		AppUtils.showShortToast(errorMessage);
	}

}

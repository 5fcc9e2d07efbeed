/*
 * Supplies the result pager with one page per RecognitionItem, and each page title is the item's
 * name. Page views live in ItemHolder objects that are reused. destroyItem puts a page's holder on
 * the recycled list, and instantiateItem takes the first one from it before inflating a new one.
 * Each page shows either the description, icon and percent score, or only the percent with a fixed
 * suffix when the item lacks a description or image URL.
 */
package com.norvanor.tools.tool.recoginition;

import app.image.loader.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import app.core.common.util.text.strings.StringUtils;
import app.tools.recognition.ui.RecognitionResult.RecognitionItem;
import app.tools.recognition.ui.ResultItemClickListener;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.norvanor.tools.pan.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ResultPagerAdapter extends PagerAdapter {

	/**
	 * Holders of pages the pager has destroyed, waiting to be reused.
	 */
	public LinkedList<ItemHolder> recycled = new LinkedList<>();

	public List<RecognitionItem> items = new ArrayList<>();

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
		// a new items list is fully redrawn.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		return items.get(position).name;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ItemHolder holder;
		if (recycled.size() == 0) {
			holder = new ItemHolder(container.getContext(), container);
		} else {
			holder = recycled.removeFirst();
		}
		// A position past the end of items leaves the holder's contents as they were.
		if (position < items.size()) {
			RecognitionItem item = items.get(position);
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();

			StringBuilder builder = StringUtils.addStr("");
			// The score is scaled to a percentage and truncated to two decimals, so 0.87654
			// becomes 8765.4, then 8765, and is shown as "87.65%".
			builder.append((int) (item.score * 100.0 * 100.0) / 100.0F).append("%");
			String percent = builder.toString();

			// Without a description or image URL, the title drops its right-of rule so it fills
			// the row and shows the percent plus a fixed suffix.
			if (TextUtils.isEmpty(item.baikeInfo.description) || TextUtils.isEmpty(item.baikeInfo.imageUrl)) {
				p.removeRule(RelativeLayout.RIGHT_OF);
				holder.titleText.setText(percent + "\uff0c\u70b9\u51fb\u67e5\u770b\u66f4\u591a");
				holder.percentText.setVisibility(View.GONE);
				holder.iconView.setVisibility(View.GONE);
			} else {
				p.addRule(RelativeLayout.RIGHT_OF, R.id.nm);
				holder.titleText.setText(item.baikeInfo.description);
				ImageLoader.with(holder.iconView).load(item.baikeInfo.imageUrl).options(new RequestOptions())
						.placeholder(R.color.i3).centerCrop().into(holder.iconView);
				holder.percentText.setText(percent);
				holder.percentText.setVisibility(View.VISIBLE);
				holder.iconView.setVisibility(View.VISIBLE);
			}
			holder.titleText.setLayoutParams(p);
			// A new click listener is set each time, so a reused holder always answers for its
			// current item.
			holder.root.setOnClickListener(new ResultItemClickListener(holder, item));
		}
		container.addView(holder.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return holder.root;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		View view = (View) obj;
		container.removeView(view);
		// This relies on the ItemHolder constructor tagging its root view with the holder.
		ItemHolder holder = (ItemHolder) view.getTag();
		recycled.add(holder);
	}

	public static class ItemHolder {
		public final View root;
		public final TextView titleText;
		public final TextView percentText;
		public final ImageView iconView;

		/**
		 * The layout is inflated without attaching it, and instantiateItem adds it to the
		 * container itself.
		 */
		public ItemHolder(Context context, ViewGroup container) {
			ContextWrapper wrapper = new ContextWrapper(context);
			root = LayoutInflater.from(wrapper).inflate(R.layout.dp, container, false);
			titleText = root.findViewById(R.id.tq);
			percentText = root.findViewById(R.id.to);
			iconView = root.findViewById(R.id.tp);
			root.setTag(this);
		}
	}

}

/*
 * Shows the results of recognizing a picture in a title bar, a preview image, an empty-state text,
 * and a tabbed ViewPager with one page per recognition item. initView binds the views, links the
 * tabs to the pager, and builds a spinner loading popup. It then styles the title bar and finally
 * calls the presenter's onViewCreated. The presenter later calls updateResults, which replaces the
 * adapter's list, switches between the empty text and the results, returns to the first page,
 * dismisses the loading popup and slides the content frame back into place. The presenter made by
 * createPresenter is cast to PicRecognitionPresenter wherever this class calls into it.
 */
package com.norvanor.tools.tool.recoginition;

import app.ui.base.BasePresenter;
import app.util.StatusBarUtil;
import app.widget.ViewLayoutUtil;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.lxj.xpopup.core.PopupInfo;
import app.tools.recognition.ui.PicRecognitionPresenter;
import app.tools.recognition.ui.RecognitionResult.RecognitionItem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.business.abs.page.BaseFragment;
import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.pan.R;

import java.util.ArrayList;
import java.util.List;

public class PicRecognitionFragment extends BaseFragment {

	public TitleBar titleBar;
	public ImageView previewImage;

	public FrameLayout contentFrame;
	public TextView emptyText;
	public LinearLayout resultContainer;

	public TabLayout tabLayout;
	public ViewPager viewPager;
	public ResultPagerAdapter adapter;

	/**
	 * Built once in initView and dismissed in updateResults after results arrive.
	 */
	public BasePopupView loadingPopup;

	@Override
	public int getLayoutId() {
		return R.layout.dl;
	}

	@Override
	public BasePresenter createPresenter() {
		return new PicRecognitionPresenter(this);
	}

	@Override
	public void initView(View root) {
		previewImage = root.findViewById(R.id.nq);
		titleBar = root.findViewById(R.id.a1i);
		contentFrame = root.findViewById(R.id.kf);
		emptyText = root.findViewById(R.id.a2o);
		resultContainer = root.findViewById(R.id.ov);
		tabLayout = root.findViewById(R.id.a0a);
		viewPager = root.findViewById(R.id.a4h);

		// The tabs take their labels from the adapter's getPageTitle, which is each item's name.
		tabLayout.setupWithViewPager(viewPager);
		adapter = new ResultPagerAdapter();
		viewPager.setAdapter(adapter);

		Context context = getContext();
		PopupInfo popupInfo = new PopupInfo();
		// The loading popup is shown without a dimmed background.
		popupInfo.hasShadowBg = false;
		LoadingPopupView.Style style = LoadingPopupView.Style.Spinner;
		LoadingPopupView loadingView = new LoadingPopupView(context, 0);
		loadingView.title = null;
		loadingView.setup();
		loadingView.loadingStyle = style;
		loadingView.setup();
		loadingView.popupInfo = popupInfo;
		loadingPopup = loadingView;
		// A tap on the empty-state text asks the presenter to show loading again.
		emptyText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((PicRecognitionPresenter) presenter).showLoading();
			}
		});

		ViewLayoutUtil.setPadding(getActivity().findViewById(R.id.u1), -3, 0, -3, -3);
		// The title bar gets top padding equal to the status bar height, so its content sits below
		// the status bar.
		ViewLayoutUtil.setPadding(titleBar, -3, StatusBarUtil.getStatusBarHeight(getContext()), -3, -3);

		titleBar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		titleBar.setTitle(getActivity().getIntent().getStringExtra("activity_title"));
		titleBar.setRightTextDrawableRes(R.drawable.d5);

		previewImage.setAlpha(1);
		// At fraction 0 the evaluator returns its start value, so iconColor is white, and the back
		// button, title and right text all use it.
		int iconColor = ArgbEvaluatorCompat.getInstance().evaluate(0, Color.WHITE, getResources().getColor(R.color.bh));
		titleBar.getBackButton().setColorFilter(iconColor);
		titleBar.getTitleText().setTextColor(iconColor);
		titleBar.getRightText().setTextColor(iconColor);
		// The left compound drawable of the right text is tinted with the same color and set back
		// on the view so the tint shows.
		Drawable tintDrawable = titleBar.getRightText().getCompoundDrawables()[0];
		tintDrawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
		titleBar.getRightText().setCompoundDrawables(tintDrawable, null, null, null);
		((PicRecognitionPresenter) presenter).onViewCreated();
	}

	public void updateResults(List<RecognitionItem> list) {
		// A null or empty list clears the pages and shows the empty text, and the result container
		// keeps its current visibility.
		if (list == null || list.isEmpty()) {
			ArrayList<RecognitionItem> emptyItems = new ArrayList<>();
			adapter.items = emptyItems;
			adapter.notifyDataSetChanged();
			emptyText.setVisibility(View.VISIBLE);
		} else {
			// A new list replaces the adapter's list, so later changes to the caller's list do not
			// reach the pager.
			ArrayList<RecognitionItem> newItems = new ArrayList<>();
			adapter.items = newItems;
			newItems.addAll(list);
			adapter.notifyDataSetChanged();
			emptyText.setVisibility(View.GONE);
			resultContainer.setVisibility(View.VISIBLE);
		}
		// The pager always returns to the first result without animation, and then the loading
		// state is cleared.
		viewPager.setCurrentItem(0, false);
		loadingPopup.dismiss();
		contentFrame.animate().translationY(0).start();
	}

}

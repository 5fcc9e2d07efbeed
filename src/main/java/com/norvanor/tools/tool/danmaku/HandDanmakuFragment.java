/*
 * Shows the configured danmaku as one full-screen TextView. start puts a DanmakuConfig into the
 * argument bundle and opens this fragment in FragmentContainerActivity. onCreateView reads it
 * back, sets orientation, fullscreen, keep-screen-on and full brightness on the host window, and
 * returns a scrolling or a centered text view. onResume unlocks the window and isChecked resets
 * the brightness.
 */
package com.norvanor.tools.tool.danmaku;

import core.tools.feature.danmaku.model.DanmakuConfig;
import ui.filter.CheckFilter;
import app.widget.ViewLayoutUtil;
import core.util.android.ui.window.helper.WindowHelper;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvanor.tools.base.FragmentContainerActivity;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.widget.tools.MarqueeTextView;

/**
 * 手持弹幕显示界面
 */
public class HandDanmakuFragment extends Fragment implements CheckFilter {

	/**
	 * Null arguments open nothing; the config travels as a Serializable under "config".
	 */
	public static void start(Context context, DanmakuConfig config) {
		if (context == null || config == null) {
			return;
		}
		Bundle args = new Bundle();
		args.putSerializable("config", config);
		FragmentContainerActivity.start(context, HandDanmakuFragment.class, args);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		DanmakuConfig config = (DanmakuConfig) getArguments().getSerializable("config");
		// Without a config the activity is finished and a blank View is returned instead.
		if (config == null) {
			getActivity().finish();
			return new View(getContext());
		}

		if (config.landscape) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Passing 0 for both animations turns off the transition animation.
		getActivity().overridePendingTransition(0, 0);

		// 全屏显示
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 保持屏幕常亮
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 调整屏幕亮度
		Window window = getActivity().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Maximum brightness applies to this window only; isChecked clears it again.
		params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		window.setAttributes(params);

		// 设置内边距
		ViewLayoutUtil.setPadding(getActivity().findViewById(R.id.u1), 0, 0, 0, 0);

		// The instanceof check further down depends on which class is created here.
		TextView textView;
		if (config.scrollMode) {
			textView = new MarqueeTextView(getContext());
		} else {
			textView = new TextView(getContext());
		}
		textView.setText(config.text);
		textView.setTypeface(null, Typeface.BOLD);
		textView.setTextColor(config.textColor);

		// With one float argument the size is in sp: textSize 10 gives (10 + 5) * 3.3 = 49.5 sp.
		textView.setTextSize((config.textSize + 5) * 3.3f);
		textView.setIncludeFontPadding(false);
		// 背景颜色设置
		if (!config.rainbow) {
			textView.setBackgroundColor(config.backgroundColor);
		} else {
			// ArgbEvaluator blends each color channel separately, where plain int interpolation of
			// packed colors would not.
			ObjectAnimator animator = ObjectAnimator.ofInt(textView, "backgroundColor",
					0xF0B035DC,
					0xF00034FE,
					0xF00061FE,
					0xF000B4BE,
					0xF03F9C2A,
					0xF0E85B0A);
			animator.setDuration(8000L);
			animator.setEvaluator(new ArgbEvaluator());
			// Each pass takes 8 seconds and then reverses, so the colors sweep forward and back
			// without a jump.
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setRepeatMode(ValueAnimator.REVERSE);
			animator.start();
		}

		// 设置滚动
		if (textView instanceof MarqueeTextView) {
			MarqueeTextView danmaku = (MarqueeTextView) textView;
			textView.setGravity(Gravity.CENTER_VERTICAL);
			// A higher speed gives a smaller value: speed 100 gives 45 * 15 = 675, and speed 20
			// gives 45 * 95 = 4275.
			int speed = 45 * (115 - config.speed);
			danmaku.setRndDuration(speed);
			danmaku.setScrollFirstDelay(0);
			danmaku.marqueeEnabled = true;
			danmaku.repeatEnabled = true;
			danmaku.startMarquee();
		} else {
			textView.setGravity(Gravity.CENTER);
		}

		return textView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Pairs with the lockWindow call made by the config screen just before this fragment
		// starts.
		WindowHelper.unlockWindow(getActivity());
	}

	/**
	 * Clears the brightness override set in onCreateView and always returns false.
	 */
	@Override
	public boolean isChecked() {
		// 恢复亮度自动调节
		Window window = getActivity().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		window.setAttributes(params);
		return false;
	}
}

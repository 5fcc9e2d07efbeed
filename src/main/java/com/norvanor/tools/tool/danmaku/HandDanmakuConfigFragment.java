/*
 * Lets the user edit the handheld danmaku settings, then saves them and opens the display screen.
 * A single DanmakuConfig in config is loaded from preferences under "hand_danmaku_config", or
 * created fresh, and every handler writes to it. The radio groups, the color dialogs and the
 * rainbow button change config at once. The text and the two seek bar values are copied in only
 * when confirm is pressed, which then saves config under the same key and passes it to
 * HandDanmakuFragment.start.
 */
package com.norvanor.tools.tool.danmaku;

import core.colorpicker.wheel.ColorWheel;
import core.colorpicker.wheel.builder.ColorPickerClickListener;
import core.colorpicker.wheel.builder.ColorPickerDialogBuilder;
import core.colorpicker.wheel.builder.ColorPickerOkListener;
import core.tools.feature.danmaku.model.DanmakuConfig;
import core.util.android.ui.window.helper.WindowHelper;
import app.base.common.data.prefs.SpHelper;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.pan.R;

/**
 * 手持弹幕配置界面
 */
public class HandDanmakuConfigFragment extends Fragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	public TitleBar titleBar;
	public EditText textInput;
	public ImageView clearButton;
	public SeekBar textSizeSeekBar;
	public SeekBar speedSeekBar;
	public ViewGroup textColorButton;
	public ImageView textColorPreview;
	public ViewGroup backgroundColorButton;
	public ImageView backgroundColorPreview;
	public ImageView solidColorIcon;
	public ViewGroup rainbowButton;
	public ImageView rainbowIcon;
	public RadioGroup scrollModeGroup;
	public RadioGroup orientationGroup;
	public View confirmButton;

	/**
	 * Loaded in onViewCreated before any listener is attached, so every handler below can rely on
	 * it being non-null.
	 */
	public DanmakuConfig config;
	/**
	 * Built on first click and reused after that, so each dialog takes its initial color from
	 * config only once.
	 */
	public AlertDialog textColorDialog;
	public AlertDialog backgroundColorDialog;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.de, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		titleBar = view.findViewById(R.id.a1i);
		textInput = view.findViewById(R.id.ji);
		clearButton = view.findViewById(R.id.na);
		textSizeSeekBar = view.findViewById(R.id.w8);
		speedSeekBar = view.findViewById(R.id.w9);
		textColorButton = view.findViewById(R.id.h3);
		textColorPreview = view.findViewById(R.id.ny);
		backgroundColorButton = view.findViewById(R.id.h0);
		backgroundColorPreview = view.findViewById(R.id.n6);
		solidColorIcon = view.findViewById(R.id.n7);
		rainbowButton = view.findViewById(R.id.h1);
		rainbowIcon = view.findViewById(R.id.n9);
		scrollModeGroup = view.findViewById(R.id.tv);
		orientationGroup = view.findViewById(R.id.tu);
		confirmButton = view.findViewById(R.id.eb);

		// 读取配置
		config = SpHelper.getObject("hand_danmaku_config", DanmakuConfig.class);
		// When nothing is saved yet, a new DanmakuConfig is used with whatever defaults its
		// constructor gives.
		if (config == null) {
			config = new DanmakuConfig();
		}

		titleBar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back in the title bar finishes the whole host activity.
				getActivity().finish();
			}
		});
		titleBar.setTitle(getActivity().getIntent().getStringExtra("activity_title"));

		textInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 如果文本框有内容，则显示清除按钮
				clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Listeners are attached before the stored values are pushed into the views, so the
		// setText and setChecked calls below also run the watcher and onCheckedChanged, which only
		// write back values config already holds.
		scrollModeGroup.setOnCheckedChangeListener(this);
		orientationGroup.setOnCheckedChangeListener(this);
		confirmButton.setOnClickListener(this);
		textColorButton.setOnClickListener(this);
		backgroundColorButton.setOnClickListener(this);
		rainbowButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		textInput.setText(config.text);
		textSizeSeekBar.setProgress(config.textSize);
		speedSeekBar.setProgress(config.speed);
		textColorPreview.setBackgroundColor(config.textColor);
		backgroundColorPreview.setBackgroundColor(config.backgroundColor);
		// Mirrors the loaded rainbow flag into the two icons and writes the same value back into
		// config.
		setRainbowMode(config.rainbow);
		((RadioButton) view.findViewById(config.scrollMode ? R.id.t7 : R.id.t6)).setChecked(true);
		((RadioButton) view.findViewById(config.landscape ? R.id.t5 : R.id.t8)).setChecked(true);
	}

	/**
	 * 滚动模式，横竖屏切换
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each group maps to one boolean that is true only for one specific button; checking any
		// other button in scrollModeGroup sets scrollMode to false.
		if (group == scrollModeGroup) {
			config.scrollMode = checkedId == R.id.t7;
		} else if (group == orientationGroup) {
			config.landscape = checkedId == R.id.t5;
		}
	}

	@Override
	public void onClick(View view) {
		if (view == confirmButton) {
			// 确定按钮被点击
			config.text = textInput.getText().toString();
			config.textSize = textSizeSeekBar.getProgress();
			config.speed = speedSeekBar.getProgress();

			// The matching WindowHelper.unlockWindow call is in HandDanmakuFragment.onResume.
			WindowHelper.lockWindow(getActivity());

			// Saved before launching, so the next visit reloads these settings, including the live
			// radio and color changes.
			SpHelper.putObject("hand_danmaku_config", config);
			HandDanmakuFragment.start(getContext(), config);
		} else if (view == textColorButton) {
			// 文本颜色被点击
			if (textColorDialog == null) {
				// A picked color reaches config only through the OK listener below; Cancel has no
				// listener, so it leaves config and the preview untouched.
				ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(getContext());
				builder.dialogBuilder.setTitle("请选择字体颜色");
				builder.initialColor(config.textColor);
				builder.colorShape(ColorWheel.ColorShape.CIRCLE);
				builder.colorPickerView.setDensity(7);
				ColorPickerClickListener listener = new ColorPickerClickListener() {
					@Override
					public void onColorPicked(DialogInterface dialog, int color, Integer[] allColors) {
						config.textColor = color;
						textColorPreview.setBackgroundColor(color);
					}
				};
				builder.dialogBuilder.setPositiveButton("确认", new ColorPickerOkListener(builder, listener));
				builder.dialogBuilder.setNegativeButton("取消", null);
				textColorDialog = builder.create();
			}
			textColorDialog.show();
		} else if (view == backgroundColorButton) {
			// 背景颜色被点击
			if (backgroundColorDialog == null) {
				ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(getContext());
				builder.dialogBuilder.setTitle("请选择背景颜色");
				builder.initialColor(config.backgroundColor);
				builder.colorShape(ColorWheel.ColorShape.CIRCLE);
				builder.colorPickerView.setDensity(7);
				ColorPickerClickListener listener = new ColorPickerClickListener() {
					@Override
					public void onColorPicked(DialogInterface dialog, int color, Integer[] allColors) {
						// Picking a solid background turns rainbow off; apart from the initial
						// load this is the only call that passes false, since the rainbow button
						// only enables it.
						setRainbowMode(false);
						config.backgroundColor = color;
						backgroundColorPreview.setBackgroundColor(color);
					}
				};
				builder.dialogBuilder.setPositiveButton("确认", new ColorPickerOkListener(builder, listener));
				builder.dialogBuilder.setNegativeButton("取消", null);
				backgroundColorDialog = builder.create();
			}
			backgroundColorDialog.show();
		} else if (view == rainbowButton) {
			// 彩虹色被点击
			setRainbowMode(true);
		} else if (view == clearButton) {
			// 清空文本内容
			textInput.setText(null);
		}
	}

	/**
	 * 设置彩虹模式
	 */
	public final void setRainbowMode(boolean enable) {
		// Keeps config.rainbow and the icons in step, with exactly one of the solid and rainbow
		// icons visible.
		config.rainbow = enable;
		if (enable) {
			solidColorIcon.setVisibility(View.GONE);
			rainbowIcon.setVisibility(View.VISIBLE);
		} else {
			solidColorIcon.setVisibility(View.VISIBLE);
			rainbowIcon.setVisibility(View.GONE);
		}
	}
}

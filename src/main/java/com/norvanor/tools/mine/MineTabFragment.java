/*
 * Builds the profile tab: rows that open screens, account flows, sharing, a cache cleaner,
 * dark-mode switches and a reward-ad prompt. initView binds the views and registers the fragment
 * as the one click and checked-change listener. onClick and onCheckedChanged then dispatch by
 * comparing the source view to the stored fields. Cache size is measured on
 * ThreadManager.cacheThreadPool and posted back to the UI thread through clearCacheView. The
 * isUpdatingSwitches flag keeps the switch states set in initView from being written back as a
 * night-mode change.
 */
package com.norvanor.tools.mine;

import com.ads.sdk.reward.ConfirmListenerAdapter;
import app.mine.reward.MineRewardVideoListener;
import app.util.AppUtils;
import app.util.ThrottleHelper;
import com.base.core.util.system.clipboard.ClipboardHelper;
import util.concurrent.ThreadManager;
import app.common.business.base.examine.ExamineState;
import app.wallpaper.ui.common.util.intent.IntentUtils;
import app.base.util.io.file.ops.FileUtils;

import com.app.account.api.AccountApi;
import com.app.account.api.VipApi;
import com.app.feature.ad.AdConfigManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import app.feature.update.dialog.DialogHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.norvanor.tools.ad.SkipAdGuideDialog;
import com.norvanor.tools.config.AppSettings;
import com.norvanor.tools.pan.R;
import com.rs.account.DeleteAccountActivity;
import com.rs.account.reward.RewardActivity;
import com.rs.bs.img.mine.collect.CollectActivity;
import com.rs.bs.img.mine.download.DownloadActivity;
import com.rs.bs.img.mine.feedback.FeedbackActivity;
import com.rs.bs.img.mine.history.HistoryActivity;
import com.rs.bs.img.mine.upload.UploadWorksActivity;

import java.io.File;

import kotlin.jvm.functions.Function0;

public class MineTabFragment extends BaseFragmentWithoutPresenter implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	public View watchAdView;
	public View downloadView;
	public View historyView;
	public View uploadView;
	public View feedbackView;
	public View collectView;
	public View accountView;
	public View vipView;
	public View rewardView;
	public View deleteAccountView;
	public View clearCacheView;
	public View aboutView;
	public View shareView;
	public View groupView;
	public View adView;
	public View qqView;
	public SwitchCompat followSystemSwitch;
	public SwitchCompat darkModeSwitch;
	public TextView darkModeText;
	public View followSystemHintView;
	public TextView cacheSizeText;

	/**
	 * True while initView sets up the switches; onCheckedChanged returns early while it is set.
	 */
	public boolean isUpdatingSwitches;

	@Override
	public int getLayoutId() {
		return (R.layout.ef);
	}

	@Override
	public void initView(View view) {
		// Raised before any listener is registered and before updateNightModeUi, so the initial
		// setChecked calls do not reach DialogHelper.setNightMode.
		isUpdatingSwitches = true;

		clearCacheView = getView(R.id.ei);
		followSystemSwitch = (SwitchCompat) getView(R.id.r1);
		cacheSizeText = (TextView) getView(R.id.ek);
		followSystemHintView = getView(R.id.qy);
		darkModeSwitch = (SwitchCompat) getView(R.id.qz);
		darkModeText = (TextView) getView(R.id.r0);
		aboutView = getView(R.id.r);
		shareView = getView(R.id.vq);
		groupView = getView(R.id.tt);
		adView = getView(R.id.fy);
		qqView = getView(R.id.jo);
		watchAdView = getView(R.id.a55);
		downloadView = getView(R.id.mine_download);
		historyView = getView(R.id.mine_history);
		uploadView = getView(R.id.mine_upload);
		feedbackView = getView(R.id.mine_feedback);
		collectView = getView(R.id.mine_collect);
		accountView = getView(R.id.mine_account);
		vipView = getView(R.id.mine_vip);
		rewardView = getView(R.id.mine_reward);
		deleteAccountView = getView(R.id.mine_delete_account);
		// The entrance settings: 1 shows the row
		vipView.setVisibility(AppSettings.getInstance().vipEntrance == 1 ? View.VISIBLE : View.GONE);
		rewardView.setVisibility(AppSettings.getInstance().rewardEntrance == 1 ? View.VISIBLE : View.GONE);

		clearCacheView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		groupView.setOnClickListener(this);
		adView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		watchAdView.setOnClickListener(this);
		downloadView.setOnClickListener(this);
		historyView.setOnClickListener(this);
		uploadView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		collectView.setOnClickListener(this);
		accountView.setOnClickListener(this);
		vipView.setOnClickListener(this);
		rewardView.setOnClickListener(this);
		deleteAccountView.setOnClickListener(this);
		darkModeSwitch.setOnCheckedChangeListener(this);
		followSystemSwitch.setOnCheckedChangeListener(this);

		// Walks the disk cache folder off the main thread; the result is posted through
		// clearCacheView so the TextView is only touched on the UI thread.
		Runnable getSizeRunnable = new Runnable() {
			@Override
			public void run() {
				final String cacheSize = getCacheSize(getContext());
				clearCacheView.post(new Runnable() {
					@Override
					public void run() {
						cacheSizeText.setText(cacheSize);
					}
				});
			}
		};
		ThreadManager.cacheThreadPool.execute(getSizeRunnable);

		updateNightModeUi();
		isUpdatingSwitches = false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Changes made while isUpdatingSwitches is set are ignored.
		if (isUpdatingSwitches) {
			return;
		}

		// Turning follow-system on stores MODE_NIGHT_FOLLOW_SYSTEM; turning it off stores
		// MODE_NIGHT_NO regardless of the dark switch. updateNightModeUi then re-reads the stored
		// mode to refresh both switches, the hint and the label.
		if (buttonView == followSystemSwitch) {
			if (isChecked) {
				DialogHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
			} else {
				DialogHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			}
			updateNightModeUi();
		} else if (buttonView == darkModeSwitch) {
			// Checked maps to MODE_NIGHT_YES and unchecked to MODE_NIGHT_NO.
			DialogHelper.setNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == clearCacheView) {
			Runnable clearRunnable = new Runnable() {
				@Override
				public void run() {
					// Glide.clearDiskCache must run off the main thread, so the thread check comes
					// before it. Running this runnable on the pool passes the check, while running
					// it on the UI thread would throw IllegalArgumentException.
					Glide glide = Glide.get(getContext());
					if (!Util.isOnBackgroundThread()) {
						throw new IllegalArgumentException("You must call this method on a background thread");
					}
					glide.clearDiskCache();

					// Re-measures after clearing so the label shows what is left.
					final String s = getCacheSize(getContext());
					clearCacheView.post(new Runnable() {
						@Override
						public void run() {
							cacheSizeText.setText(s);
						}
					});
				}
			};
			ThreadManager.cacheThreadPool.execute(clearRunnable);
		} else if (v == aboutView) {
			startActivity(new Intent(getContext(), AboutActivity.class));
		} else if (v == downloadView) {
			startActivity(new Intent(getContext(), DownloadActivity.class));
		} else if (v == historyView) {
			startActivity(new Intent(getContext(), HistoryActivity.class));
		} else if (v == uploadView) {
			startActivity(new Intent(getContext(), UploadWorksActivity.class));
		} else if (v == feedbackView) {
			startActivity(new Intent(getContext(), FeedbackActivity.class));
		} else if (v == collectView) {
			startActivity(new Intent(getContext(), CollectActivity.class));
		} else if ((v == accountView || v == deleteAccountView) && !AccountApi.INSTANCE.isLogin()) {
			AccountApi.INSTANCE.openAccountPage(getContext());
		} else if (v == accountView) {
			AccountApi.INSTANCE.openUserInfoPage(getContext());
		} else if (v == deleteAccountView) {
			startActivity(new Intent(getContext(), DeleteAccountActivity.class));
		} else if (v == vipView) {
			VipApi.INSTANCE.openVipPage(getContext(), "mine");
		} else if (v == rewardView) {
			startActivity(new Intent(getContext(), RewardActivity.class));
		} else if (v == qqView) {
			// The intent carries only data and no action, so the target is whatever handles that
			// URI. Any failure to start it, including a null or unmatched URI, is caught and
			// reported with a short toast.
			try {
				Intent intent = new Intent();
				intent.setData(Uri.parse(AppSettings.getInstance().joinQqGroupUrl));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (Exception e) {
				AppUtils.showShortToast("打开QQ失败");
			}
		} else if (v == groupView) {
			ClipboardHelper.copyAndOpen(getContext(), AppSettings.getInstance().rewardAlipayAccount);
		} else if (v == adView) {
			// Outside taps dismiss the guide dialog and no shadow is drawn behind it.
			PopupInfo popupConfig = new PopupInfo();
			popupConfig.isDismissOnTouchOutside = true;
			popupConfig.hasShadowBg = false;
			BasePopupView dialog = new SkipAdGuideDialog(getContext());
			// attach the popup options, then show the dialog
			dialog.popupInfo = popupConfig;
			dialog.show();
		} else if (v == shareView) {
			// If the chooser cannot start, the share text is copied to the clipboard instead and a
			// toast says so.
			try {
				Intent textIntent = new Intent(Intent.ACTION_SEND);
				textIntent.setType("text/plain");
				textIntent.putExtra(Intent.EXTRA_TEXT, AppSettings.getInstance().appShareText);
				startActivity(Intent.createChooser(textIntent, "分享到"));
			} catch (Throwable t) {
				IntentUtils.copyToClipboard(getContext(), AppSettings.getInstance().appShareText);
				AppUtils.showShortToast("已复制到剪切板");
			}
		} else if (v == watchAdView) {
			final String codeId = AdConfigManager.getInstance().getConfig().donateAdId;
			// ThrottleHelper.throttleWeekly gets the key "settings_watch_ad" and two callbacks.
			// The first shows a confirm popup whose confirm loads the ad; the second loads the ad
			// with no popup. Both use the same codeId read from the ad config before throttling.
			ThrottleHelper.throttleWeekly("settings_watch_ad", new Function0() {
				@Override
				public Object invoke() {
					Context context = getContext();
					PopupInfo popupConfig = new PopupInfo();
					// Confirming loads the reward ad.
					ConfirmListenerAdapter confirmListener = new ConfirmListenerAdapter(new Function0() {
						@Override
						public Object invoke() {
							loadRewardAd(MineTabFragment.this, codeId, null);
							return null;
						}
					});
					ConfirmPopupView dialog = new ConfirmPopupView(context, 0);
					// title, content, then the empty texts and listeners of the confirm popup
					dialog.title = "温馨提示";
					dialog.content = "开发不易，点击广告可帮助我们获取微薄的收入，非常感谢您的支持";
					dialog.hint = null;
					dialog.cancelText = null;
					dialog.confirmText = null;
					dialog.cancelListener = null;
					dialog.confirmListener = confirmListener;
					dialog.isHideCancel = false;
					dialog.popupInfo = popupConfig;
					dialog.show();
					return null;
				}
			}, new Function0() {
				@Override
				public Object invoke() {
					loadRewardAd(MineTabFragment.this, codeId, null);
					return null;
				}
			});
		}
	}

	/**
	 * Derives both switches from the stored default mode. FOLLOW_SYSTEM checks only the follow
	 * switch and hides the hint; YES checks only the dark switch and shows the hint; NO leaves
	 * both unchecked and shows the hint. setChecked notifies onCheckedChanged whenever the state
	 * actually changes.
	 */
	public final void updateNightModeUi() {
		boolean followSystem = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
		boolean darkEnabled = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
		followSystemSwitch.setChecked(followSystem);
		if (followSystem) {
			followSystemHintView.setVisibility(View.GONE);
		} else {
			followSystemHintView.setVisibility(View.VISIBLE);
		}
		darkModeSwitch.setChecked(darkEnabled);
		darkModeText.setText(darkEnabled ? "深色模式已打开" : "深色模式已关闭");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// These entries are hidden while ExamineState.examinePassed is set. Nothing in this class
		// makes them visible again.
		if (isVisibleToUser && ExamineState.examinePassed) {
			adView.setVisibility(View.GONE);
			watchAdView.setVisibility(View.GONE);
			qqView.setVisibility(View.GONE);
		}
	}

	/**
	 * Static helper that takes the fragment explicitly. It asks the ad SDK for permissions with
	 * the fragment's context and builds the loader with the application context. It then passes
	 * the fragment and the optional listener, null from both callers here, to
	 * MineRewardVideoListener, which receives the load result.
	 */
	public static void loadRewardAd(final MineTabFragment fragment, String codeId,
									final TTRewardVideoAd.RewardAdInteractionListener listener) {
		TTAdManager ttAdManager = TTAdSdk.getAdManager();
		ttAdManager.requestPermissionIfNecessary(fragment.getContext());
		TTAdNative ttAdNative = ttAdManager.createAdNative(AppUtils.appContext);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setAdLoadType(TTAdLoadType.LOAD)
				.build();
		ttAdNative.loadRewardVideoAd(adSlot, new MineRewardVideoListener(fragment, listener));
	}

	/**
	 * Sizes the image_manager_disk_cache folder under the app cache dir and formats the byte count
	 * with FileUtils.formatSize. It returns "" if anything throws, so the label goes blank instead
	 * of failing.
	 */
	public String getCacheSize(Context context) {
		String cacheSize = "";
		try {
			long cacheTotalSize = 0;
			File cacheFile = new File(context.getCacheDir() + "/image_manager_disk_cache");
			cacheTotalSize = getDirSize(cacheFile);
			cacheSize = FileUtils.formatSize(cacheTotalSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheSize;
	}

	/**
	 * Recursively sums file lengths; directory entries add nothing themselves. A missing or
	 * unreadable dir gives listFiles null and counts as 0. For example, a 300-byte file plus a
	 * subfolder holding 200 bytes returns 500. An exception stops only the current level's loop
	 * and returns its partial sum.
	 */
	public final long getDirSize(File dir) {
		long size = 0;
		try {
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isDirectory()) {
						size += getDirSize(file);
					} else {
						size += file.length();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
}

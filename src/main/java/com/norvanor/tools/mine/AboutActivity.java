/*
 * Shows an about screen with the app version and sends taps on its rows to an update check, in-app
 * web pages or a clipboard copy. initView binds each row and makes the activity their single click
 * listener. onClick then compares the tapped view by identity against the stored fields.
 */
package com.norvanor.tools.mine;

import app.util.AppUtils;
import app.common.business.service.core.ApiConfig;
import app.wallpaper.ui.common.util.intent.IntentUtils;
import app.feature.update.dialog.DialogHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.business.abs.web.WebViewActivity;
import com.norvanor.tools.pan.R;

public class AboutActivity extends BaseActivityWithoutPresenter implements View.OnClickListener {
	public TextView versionText;
	public View updateView;

	public View copyrightView;
	public View privacyView;
	public View userAgreementView;
	public TextView beianNumberView;

	@Override
	public int getLayoutId() {
		return (R.layout.ai);
	}

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		versionText = findViewById(R.id.s);
		updateView = findViewById(R.id.t);

		copyrightView = findViewById(R.id.i9);
		privacyView = findViewById(R.id.sr);
		userAgreementView = findViewById(R.id.a43);
		beianNumberView = findViewById(R.id.cg);

		updateView.setOnClickListener(this);
		copyrightView.setOnClickListener(this);
		privacyView.setOnClickListener(this);
		userAgreementView.setOnClickListener(this);
		beianNumberView.setOnClickListener(this);

		// The registration-number row is hidden right after its listener is set, and while hidden
		// it receives no taps.
		beianNumberView.setVisibility(View.GONE);

		// the version name is cached after the first lookup
		String versionName;
		// Reads the shared cached name first. On a miss it fetches package info and stores its
		// versionName in AppUtils.cachedVersionName, so later screens skip the lookup. If package
		// info is null, versionName stays null and String.format renders "Vnull"; "1.2.3" would
		// render "V1.2.3".
		if (!TextUtils.isEmpty(AppUtils.cachedVersionName)) {
			versionName = AppUtils.cachedVersionName;
		} else if (AppUtils.getPackageInfo2() == null) {
			versionName = null;
		} else {
			versionName = AppUtils.getPackageInfo2().versionName;
			AppUtils.cachedVersionName = versionName;
		}
		versionText.setText(String.format("V%s", versionName));
	}

	@Override
	public void onClick(View v) {
		// A separate if, outside the chain below; the update view matches none of the later
		// branches, so only the update check runs for it.
		if (v == updateView) {
			DialogHelper.checkUpdate(this, false);
		}

		if (v == copyrightView) {
			WebViewActivity.start(this, "file:///android_asset/web/copyright.html");
		} else if (v == privacyView) {
			ApiConfig.getPrivacyPageUrl();
			WebViewActivity.start(this, "https://activity.example/toolPrivacy.html");
		} else if (v == userAgreementView) {
			ApiConfig.getPrivacyUrl();
			WebViewActivity.start(this, "https://activity.example/toolPrivacy.html");
		} else if (v == beianNumberView) {
			// Copies the label text first, shows a notice, then opens the registry site in the web
			// view.
			IntentUtils.copyToClipboard(this, beianNumberView.getText().toString());
			AppUtils.showLongToast("备案号已复制到剪切板");
			WebViewActivity.start(this, "https://beian.miit.gov.cn/");
		}
	}
}

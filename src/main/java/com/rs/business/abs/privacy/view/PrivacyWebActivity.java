/*
 * Shows a privacy web page in a WebView. start() launches the activity with a "url" extra.
 * onCreate binds the views, sets up the status bar, enables JavaScript and cookies, installs the
 * privacy web clients and loads that URL. The back key first steps back through the WebView's
 * history and closes the screen only when there is no earlier page.
 */
package com.rs.business.abs.privacy.view;

import app.base.app.resources.LayoutRes2;
import app.base.app.resources.ViewIds;
import app.common.base.core.privacy.dialog.PrivacyWebChromeClient;
import app.common.base.core.privacy.dialog.PrivacyWebViewClient;
import app.util.StatusBarUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public final class PrivacyWebActivity extends AppCompatActivity {
   public View btnBack;
   public TextView titleView;
   public WebView webView;

   /**
    * The back button's lambda calls this; the clicked view is ignored.
    */
   public static final void onBackClick(PrivacyWebActivity activity, View view) {
      activity.finish();
   }

   @Override
   @SuppressLint({"SetJavaScriptEnabled"})
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.supportRequestWindowFeature(10);
      this.setContentView(app.common.res.ids.LayoutIds.base_activity_privacy_web);
      StatusBarUtil.fitRootView(this.findViewById(ViewIds.rootView));
      StatusBarUtil.setTranslucentStatusBar(this);
      StatusBarUtil.setStatusBarDarkMode(this, true);
      this.webView = this.findViewById(ViewIds.webview);
      this.btnBack = this.findViewById(ViewIds.btn_back);
      this.titleView = this.findViewById(ViewIds.title);

      // The settings and cookie rules are applied before loadUrl, so the first page load already
      // uses them.
      WebSettings webSettings = this.webView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      webSettings.setMixedContentMode(0);
      // Cookies are accepted globally, as third-party cookies for this WebView, and for
      // file-scheme URLs.
      CookieManager.getInstance().setAcceptCookie(true);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptThirdPartyCookies(this.webView, true);
      CookieManager.setAcceptFileSchemeCookies(true);
      this.webView.setLayerType(2, null);
      this.webView.setWebChromeClient(new PrivacyWebChromeClient(this));
      this.webView.setWebViewClient(new PrivacyWebViewClient());
      this.btnBack.setOnClickListener(view -> onBackClick(this, view));
      // If the extra is missing, nothing is loaded and the WebView stays blank; start() never
      // sends a null url.
      String url = this.getIntent().getStringExtra("url");
      if (url != null) {
         this.webView.loadUrl(url);
      }

   }

   @Override
   public void onBackPressed() {
      // Back walks the web history first; the activity finishes only when the WebView has no
      // earlier page.
      if (this.webView.canGoBack()) {
         this.webView.goBack();
      } else {
         this.finish();
      }

   }

   public static final void start(Context context, String url) {
      // A null url launches nothing, so an activity started from here always has a url extra.
      if (url != null) {
         Intent intent = new Intent(context, PrivacyWebActivity.class);
         intent.putExtra("url", url);
         context.startActivity(intent);
      }

   }
}

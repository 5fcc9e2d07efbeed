package com.rs.business.abs.web;

import app.util.AppUtils;
import app.util.StatusBarUtil;
import app.wallpaper.ui.common.util.intent.IntentUtils;
import com.base.common.ui.ColorIds;
import app.base.app.resources.DrawableIds;
import app.base.app.resources.LayoutRes2;
import app.base.app.resources.ResourceIds;
import app.base.app.resources.ViewIds;
import app.wallpaper.ui.res.web.MoreMenuListener;
import app.base.business.common.web.WebViewCloser;
import app.base.business.common.web.WebViewFinishTask;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.business.abs.title.TitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import core.app.common.store.prefs.PrefsHelper;

public class WebViewActivity extends BaseActivityWithoutPresenter {
    public TitleBar titleBar;
    public WebView webView;
    public View loadingView;
    public BasePopupView morePopup;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Written as a side effect of buildRefererHeaders, holding the host of the last URL passed to
     * it.
     */
    public String refererHost;

    public final Map<String, String> buildRefererHeaders(String url) {
        HashMap<String, String> refererMap = new HashMap<>();

        String referer = null;
        try {
            refererHost = Uri.parse(url).getHost();
            referer = PrefsHelper.getStringOrDefault(refererHost, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (referer != null)
            refererMap.put("Referer", referer);

        return refererMap;
    }

    @Override
    public int getLayoutId() {
        return app.common.res.ids.LayoutIds.base_acitivy_web;
    }

    public final void openInBrowser(String url) {
        IntentUtils.startActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView before the base teardown, which releases its resources while the
        // activity still exists.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        // Back first steps through WebView history and closes the screen only when there is none;
        // returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack())//向后浏览webView
                webView.goBack();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(ViewIds.titleBar);
        StatusBarUtil.fitRootView(titleBar);
        loadingView = findViewById(ViewIds.web_container_loading_view);
        coordinatorLayout = findViewById(ViewIds.coordinatorLayout);
        webView = findViewById(ViewIds.webView);
        // All settings and clients are installed before any URL is loaded below, so the first page
        // already uses them.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持JavaScript
        webSettings.setBuiltInZoomControls(true);// 支持手势缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);//是否阻塞加载网络图片  协议http or https
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //允许加载http+https混合的内容
        //WebChromeClient用于处理进度和标题变化
        webView.setWebChromeClient(new ProgressChromeClient());
        //WebViewClient用于处理链接跳转等事件
        webView.setWebViewClient(new UrlWebViewClient());
        //WebViewDownLoadListener用于处理文件下载问题
        webView.setDownloadListener(new FileDownloadListener());

        //传入的URL
        Intent intent = getIntent();
        // The label lets forceOutSide skip loading with break. With ?outSide=true the browser
        // opens, a WebViewCloser is posted after 100 ms and the page still loads here; with
        // ?forceOutSide=true a WebViewFinishTask is posted and nothing loads.
        loadTarget:
        if (intent.hasExtra("target_web_url")) {
            String targetURL = intent.getStringExtra("target_web_url");
            try {
                Uri uri = Uri.parse(targetURL);
                // Only the exact string "true" counts; a missing parameter gives null and fails
                // the check.
                if ("true".equals(uri.getQueryParameter("outSide"))) {
                    openInBrowser(targetURL);
                    new Handler().postDelayed(new WebViewCloser(this), 100);
                }
                if ("true".equals(uri.getQueryParameter("forceOutSide"))) {
                    openInBrowser(targetURL);
                    new Handler().postDelayed(new WebViewFinishTask(this), 100);
                    break loadTarget;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the title matters because onReceivedTitle shows its loading text only while
            // this title is empty.
            titleBar.setTitle("");

            if (!TextUtils.isEmpty(targetURL)) {
                // Headers are passed only when a Referer was found, so a plain loadUrl is used
                // otherwise.
                if (buildRefererHeaders(targetURL).size() == 0)
                    webView.loadUrl(targetURL);
                else
                    webView.loadUrl(targetURL, buildRefererHeaders(targetURL));
            } else {
                // An empty target URL gets a toast and closes the screen.
                AppUtils.showShortToast("访问链接为空");
                finish();
            }
        } else {
            // Without the extra, a non-empty data URI is loaded, with a header map that may be
            // empty. With neither, nothing loads.
            if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().toString())) {
                titleBar.setTitle("");
                webView.loadUrl(intent.getData().toString(), buildRefererHeaders(intent.getData().toString()));
            }
        }
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightTextDrawableRes(app.common.res.ids.DrawableResources.base_ic_more);
        titleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first tap and cached, and later taps only show it
                // again.
                if (morePopup == null) {
                    PopupInfo style = new PopupInfo();
                    style.atView = titleBar.getRightText();
                    style.shadowBgColor = getResources().getColor(ColorIds.black_trans10);

                    // The order of these titles has to match the positions 0 to 3 used by
                    // handleMenuItem.
                    String[] titles = {"刷新", "分享", "复制链接", "浏览器打开"};
                    // An empty icon array means the menu items show text only.
                    int[] drawableRes = new int[]{};
                    MoreMenuListener listener = new MoreMenuListener(WebViewActivity.this);
                    AttachListPopupView popupView = new AttachListPopupView(WebViewActivity.this, 0, 0);
                    popupView.data = titles;
                    popupView.iconIds = drawableRes;
                    popupView.contentGravity = Gravity.CENTER;
                    popupView.selectListener = listener;
                    popupView.popupInfo = style;
                    popupView.show();
                    morePopup = popupView;
                }
                morePopup.show();
            }
        });
    }

    //更多菜单的点击处理：0刷新 1分享 2复制链接 3浏览器打开
    public static void handleMenuItem(WebViewActivity activity, int position) {
        // Refresh shows the loading overlay again, and ProgressChromeClient hides it once the
        // reload reaches 70.
        if (position == 0) {
            activity.webView.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.webView.reload();
        } else if (position == 1) {
            // Shares the current URL as plain text through a system chooser, started with
            // NEW_TASK.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl());
            Intent chooser = Intent.createChooser(shareIntent, activity.getString(app.common.res.ids.StringRes2.share_url));
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startActivity(activity, chooser);
        } else if (position == 2) {
            IntentUtils.copyToClipboard(activity, activity.webView.getUrl());
            // The copy_to_clipboard string is used as a format whose argument is the copied URL.
            AppUtils.showShortToast(String.format(activity.getString(app.common.res.ids.StringRes2.copy_to_clipboard),
                    activity.webView.getUrl()));
        } else if (position == 3) {
            activity.openInBrowser(activity.webView.getUrl());
        }
    }

    /**
     * Does nothing for a null context or an empty URL; the extra key is the one initView reads.
     */
    public static void start(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("target_web_url", url);
        context.startActivity(intent);
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The page appears before it is fully loaded: at progress 65 the overlay stays, and at
            // 70 the WebView shows and the overlay goes. Repeated calls above 70 just set the same
            // visibility again.
            if (newProgress >= 70) {
                webView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are ignored so the previous title stays. A title containing that
            // specific host while the bar is still empty shows a loading placeholder instead of
            // the raw title.
            if (!TextUtils.isEmpty(title)) {
                if (title.contains("mp.weixin.qq.com")
                        && titleBar.getTitleText() != null
                        && TextUtils.isEmpty(titleBar.getTitleText().toString())) {
                    titleBar.setTitle("加载中...");
                } else {
                    titleBar.setTitle(title);
                }
            }
        }
    }

    private class UrlWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Any request URL containing this file name, whatever its host or path, is answered
            // from the bundled asset. If the asset cannot be opened, null is returned and the
            // WebView loads the request itself.
            if (url.contains("saucenao-new.css")) {
                WebResourceResponse css = null;
                try {
                    InputStream open = getAssets().open("saucenao-new.css");
                    css = new WebResourceResponse("text/css", "UTF-8", open);
                } catch (IOException ignored) {
                }
                return css;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // First, plain http(s) links that need no Referer are left to the WebView by
                // returning false. Links that need one are reloaded here with headers, and true
                // stops the original load.
                if (url.startsWith("http") && !IntentUtils.needsReferer(url)) return false;
                if (IntentUtils.needsReferer(url)) {
                    view.loadUrl(url, buildRefererHeaders(url));
                    return true;
                }
                //只放行白名单中的链接
                boolean inWhiteList = false;
                try {
                    // The stored whiteList value, a comma-separated list of URL prefixes, replaces
                    // these defaults completely when present. A URL is allowed if it starts with
                    // any entry.
                    String[] whiteList = PrefsHelper.getStringOrDefault("whiteList", "snssdk143://profile,wtloginmqq://ptlogin/qlogin,xunleiapp://xunlei.com/webview,qklink://www.uc.cn,smartdrive://share/browse,bdnetdisk://n/action.SHARE_LINK").split(",");
                    for (String prefix : whiteList) {
                        if (url.startsWith(prefix)) {
                            inWhiteList = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!inWhiteList && !url.startsWith("intent://")) return true;

                if (url.startsWith("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            startActivityIfNeeded(intent, -1);
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any unexpected error drops the navigation by returning true.
                return true;
            }

            // A whitelisted scheme is handed to whatever app handles ACTION_VIEW; failures are
            // ignored, and true keeps the WebView from loading it.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } catch (Exception ignored) {
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error stops the load instead of proceeding.
            handler.cancel();//证书有误时取消加载
        }
    }

    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url,
                                    String userAgent,
                                    String contentDisposition,
                                    String mimetype,
                                    long contentLength) {
            // Downloads are not handled here; the URL goes to whatever app handles ACTION_VIEW,
            // and if none exists the error is only logged.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}

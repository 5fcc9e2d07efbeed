/*
 * Forwards a WallpaperCallback result to the web view screen: onResult passes the held activity
 * and the code to WebViewActivity.handleResult, ignoring the message.
 */
package app.base.business.common.web;

import app.module.common.callback.WallpaperCallback;

import com.rs.business.abs.web.WebViewActivity;

public class WebViewCloseCallback implements WallpaperCallback {
    public final WebViewActivity activity;

    public WebViewCloseCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message) {
        WebViewActivity.handleResult(this.activity, code);
    }
}

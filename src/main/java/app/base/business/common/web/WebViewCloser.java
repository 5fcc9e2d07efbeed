/*
 * Runnable that closes the web view activity given at construction by calling finish each time it
 * runs.
 */
package app.base.business.common.web;

import com.rs.business.abs.web.WebViewActivity;

public class WebViewCloser implements Runnable {
    public final WebViewActivity activity;

    public WebViewCloser(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

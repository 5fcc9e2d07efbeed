/*
 * Wraps one WebViewActivity and calls its finish method whenever the task is run.
 */
package app.base.business.common.web;

import com.rs.business.abs.web.WebViewActivity;

public class WebViewFinishTask implements Runnable {

    public final WebViewActivity activity;

    public WebViewFinishTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}

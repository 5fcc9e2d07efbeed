/*
 * Copies each page title that the WebView reports into the PrivacyWebActivity's title view.
 */
package app.common.base.core.privacy.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.rs.business.abs.privacy.view.PrivacyWebActivity;

public final class PrivacyWebChromeClient extends WebChromeClient {
    public final PrivacyWebActivity activity;

    public PrivacyWebChromeClient(PrivacyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A null title fails here with an exception before the view is touched.
        Intrinsics.checkNotNullParameter(title, "title");
        TextView textTitle = this.activity.titleView;
        if (textTitle != null) {
            textTitle.setText(title);
        } else {
            // A title view that has not yet been assigned raises Kotlin's uninitialized-property
            // exception, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("textTitle");
            throw null;
        }
    }
}

package app.common.base.core.privacy.dialog;

import JllLJLIl.ILLJlJl.EvdeRa.JLIJ;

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
        JLIJ.LIL(title, "title");
        TextView textTitle = this.activity.textTitle;
        if (textTitle != null) {
            textTitle.setText(title);
        } else {
            JLIJ.lLlllIl("textTitle");
            throw null;
        }
    }
}

/*
 * Routes an incoming URI to another screen and then closes itself. onCreate takes the URI from the
 * "open_url" extra, or else from the intent data. A URI with no host relaunches the app's own
 * launch activity, and the "webview" host opens WebViewActivity with the "url" query value. Any
 * other host, a missing url, or a failed start goes to the subclass's onRouteFallback. The static
 * openRoute lets other code open a route string directly: strings URLUtil.isHttpUrl accepts go to
 * the web screen, and all others are sent as an ACTION_VIEW intent.
 */
package com.rs.business.abs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.rs.business.abs.web.WebViewActivity;

public abstract class BaseRouteActivity extends AppCompatActivity {
    public String host;
    public Uri dataUri;

    public abstract void onRouteFallback();

    /**
     * Returns true only when a non-empty route was started without throwing. A null context, an
     * empty route or any exception returns false.
     */
    public static boolean openRoute(Context context, String route) {
        if (context == null) {
            return false;
        }

        try {
            if (!TextUtils.isEmpty(route)) {
                Uri uri = Uri.parse(route);
                if (URLUtil.isHttpUrl(route)) {
                    WebViewActivity.start(context, route);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    context.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            // An exception here, for example no activity handling the ACTION_VIEW intent, is only
            // logged, and the method falls through to return false.
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            if (!isFinishing()) {
                finish();
            }
            return;
        }
        // The "open_url" extra wins over the intent data; the data is read only when the extra is
        // empty.
        String openUrl = intent.getStringExtra("open_url");
        if (!TextUtils.isEmpty(openUrl)) {
            dataUri = Uri.parse(openUrl);
        }
        if (dataUri == null) {
            dataUri = intent.getData();
        }
        if (dataUri == null) {
            if (!isFinishing()) {
                finish();
            }
            return;
        }

        host = dataUri.getHost();
        String path = dataUri.getPath();
        Intent forward = null;

        // An empty host, as in a URI made of only a scheme and path, just relaunches the app's
        // launcher entry.
        if (TextUtils.isEmpty(host)) {
            forward = getPackageManager().getLaunchIntentForPackage(getPackageName());
        } else if ("webview".equals(host)) {
            forward = buildWebIntent(this);
        }

        // Stays false when no forward intent was built or startActivity threw, and either case
        // triggers the fallback.
        boolean routaSuccess = false;

        if (forward != null) {
            try {
                startActivity(forward);
                routaSuccess = true;
            } catch (Exception e) {

            }
        }

        if (!routaSuccess) {
            onRouteFallback();
        }

        // Finish runs on both the success and the fallback path, so this activity never stays on
        // screen.
        finish();
    }

    /**
     * Returns null when the URI has no "url" parameter, and onCreate then treats the route as
     * failed.
     */
    public Intent buildWebIntent(Context context) {
        String url = getParam("url", "");
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("target_web_url", url);
        return intent;
    }

    /**
     * A missing key yields null, not the default, because getQueryParameter returns null. The
     * default comes back only when the call throws, for example on an opaque URI or while dataUri
     * is still null.
     */
    public String getParam(String key, String o) {
        try {
            return dataUri.getQueryParameter(key);
        } catch (Exception e) {
            return o;
        }
    }
}

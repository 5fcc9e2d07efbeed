package app.main;

import okhttp.progress.HeaderInterceptor;
import app.theme.ThemeColor;
import app.ui.base.BasePresenter;
import app.feature.update.dialog.DialogHelper;
import app.util.AppUtils;
import com.norvanor.tools.config.AppSettings;
import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.pan.R;

import androidx.core.content.ContextCompat;
import app.common.util.data.json.JsonUtils;

public class MainActivityPresenter extends BasePresenter<MainActivity> {

    public boolean shouldRun;

    public MainActivityPresenter(MainActivity view) {
        super(view);
        shouldRun = true;
    }

    @Override
    public void onStart() {
        // Only done on the first call
        if (shouldRun) {
            ThemeColor.accentColor = ContextCompat.getColor(view, R.color.bi);
            // Checks for an update on the main handler 2000 ms after the first start.
            AppUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.checkUpdate(view, true);
                }
            }, 2000);
        }
        // Cleared after the check so that every later start skips the block above.
        shouldRun = false;
        // Headers are reapplied on every start, not just the first, from glideHeaders2 parsed as a
        // String-to-String map.
        HeaderInterceptor.setHeaders(JsonUtils.toMap(AppSettings.getInstance().glideHeaders2, String.class, String.class));
    }
}

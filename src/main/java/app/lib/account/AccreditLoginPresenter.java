/*
 * Prepares the authorization-login screen. A user who is not logged in gets a toast, is sent to
 * the register/login screen, and this activity closes. Otherwise the requesting app's id is stored
 * in appId.
 */
package app.lib.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.app.account.api.AccountApi;
import app.ui.base.BasePresenter;
import app.util.AppUtils;

import com.rs.account.AccreditLoginActivity;
import com.rs.account.RegisterLoginActivity;

public class AccreditLoginPresenter extends BasePresenter<AccreditLoginActivity> {
    public int appId;

    public AccreditLoginPresenter(AccreditLoginActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (!AccountApi.INSTANCE.isLogin()) {
                AppUtils.showShortToast("请先登录");
                Intent intent = new Intent(view, RegisterLoginActivity.class);
                view.startActivity(intent);
                view.finish();
                // Returning here skips reading app_id once the activity is finishing.
                return;
            }

            appId = view.getIntent().getIntExtra("app_id",0);
            // 0 is the default when the "app_id" extra is absent, so the id is then parsed from
            // the "app_id" query parameter of the launching URI.
            if(appId==0){
                Uri uri=view.getIntent().getData();
                String v=uri.getQueryParameter("app_id");
                appId=Integer.parseInt(v);
            }

        } catch (Throwable e) {
            // Any throwable, such as missing URI data or a non-numeric app_id, ends here with a
            // toast and closes the activity.
            e.printStackTrace();
            Toast.makeText(AppUtils.context, "授权登录异常", Toast.LENGTH_SHORT).show();
            view.finish();
        }
    }
}

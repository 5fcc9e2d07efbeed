/*
 * Click handler for a contact button. A VIP user gets the customer-service WeChat number from
 * BaseSettings: a toast shows it, WeChat is opened and the number is copied to the clipboard.
 * Anyone else is sent to the VIP page, with wechatId passed along.
 */
package app.main.business.image.contact;

import app.common.business.service.core.AppSettingsHolder;
import com.app.core.platform.common.util.AppActions;
import app.wallpaper.ui.common.util.intent.IntentUtils;
import app.util.AppUtils;
import com.app.account.api.VipApi;

import android.content.Context;
import android.view.View;

import com.rs.business.abs.settings.BaseSettings;

public class WechatCopyListener implements View.OnClickListener {
    public final Context context;
    /**
     * Only passed to the VIP page; the number that is copied comes from settings, not from this
     * field.
     */
    public final String wechatId;

    public WechatCopyListener(Context context, String wechatId) {
        this.context = context;
        this.wechatId = wechatId;
    }

    @Override
    public void onClick(View v) {
        if (VipApi.INSTANCE.isVip()) {
            String wxServiceNum = AppSettingsHolder.getSettings(BaseSettings.class).wxServiceNum;
            AppUtils.showLongToast("客服微信号" + wxServiceNum + "已复制到剪切板");
            // The toast is shown before WeChat opens, and the number is copied to the clipboard
            // afterwards.
            AppActions.openWeChat(context);
            IntentUtils.copyToClipboard(context, wxServiceNum);
        } else {
            VipApi.INSTANCE.openVipPage(context, wechatId);
        }
    }
}

/*
 * Handles a tap on one payment-method row: it makes that method the only selected one, stores it
 * as the activity's payMode, and rebinds every holder so all rows redraw with the new selection.
 */
package app.module.account.vip;

import app.util.AppUtils;

import android.text.TextUtils;
import android.view.View;

import com.rs.account.vip.BuyVipActivity;
import com.rs.account.vip.PayModeHolder;
import com.rs.account.vip.entity.PayModeInfo;

import java.util.List;

public class PayModeClickListener implements View.OnClickListener {
    public final BuyVipActivity activity;
    public final List list;
    public final PayModeInfo payModeInfo;

    public PayModeClickListener(BuyVipActivity activity, List list, PayModeInfo payModeInfo) {
        this.activity = activity;
        this.list = list;
        this.payModeInfo = payModeInfo;
    }

    @Override
    public void onClick(View v) {
        for (Object payModeInfo : list) {
            ((PayModeInfo) payModeInfo).selected = false;
        }
        this.payModeInfo.selected = true;


        BuyVipActivity activity = this.activity;
        activity.payMode = this.payModeInfo;
        // Rebinding each holder with its own data refreshes its view from the selected flags set
        // just above.
        for (PayModeHolder payModeHolder : activity.payModeHolders) {
            payModeHolder.bindData(payModeHolder.data);
        }

        // A toast appears only when the tapped method has intro text.
        if (!TextUtils.isEmpty(payModeInfo.intro)) {
            AppUtils.showShortToast(payModeInfo.intro);
        }
    }
}

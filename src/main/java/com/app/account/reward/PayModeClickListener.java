/*
 * Handles a tap on one pay mode. It clears selected on every list entry, marks its own PayModeInfo
 * and stores it as the activity's selectedPayMode. It then rebinds each holder so the views show
 * the new flags, and shows the mode's intro.
 */
package com.app.account.reward;

import android.view.View;

import com.rs.account.reward.RewardActivity;
import com.rs.account.vip.PayModeHolder;
import com.rs.account.vip.entity.PayModeInfo;

import java.util.List;

public class PayModeClickListener implements View.OnClickListener {
    public final RewardActivity activity;
    public final List payModes;
    public final PayModeInfo info;

    public PayModeClickListener(RewardActivity activity, List payModes, PayModeInfo info) {
        this.activity = activity;
        this.payModes = payModes;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        for (Object p : payModes) {
            ((PayModeInfo) p).selected = false;
        }

        // Set after the loop, so info ends up as the only selected entry in the list.
        info.selected = true;
        activity.selectedPayMode = info;

        for (PayModeHolder holder : activity.payModeHolders) {
            holder.bindData(holder.data);
        }

        activity.payChannelIntroView.setText(info.intro);
    }
}

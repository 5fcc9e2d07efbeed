/*
 * Fills the purchase screen when it is created by starting three separate loads: price options,
 * payment methods and privilege entries. Each result is written straight into fields, adapters and
 * layouts of the BuyVipActivity view, so those must already exist when onCreate runs. Payment
 * methods go through PayModeFallbackCallback, so they reach onSuccess even when the request fails
 * or returns nothing. Errors from the price and privilege loads are ignored, which leaves those
 * parts of the screen as they were.
 */
package app.module.account.vip;

import app.ui.base.BasePresenter;
import app.util.AppUtils;
import app.core.common.net.api.ApiCallback;
import app.lib.account.LayoutIds;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.rs.account.vip.BuyVipActivity;
import com.rs.account.vip.PayModeHolder;
import com.rs.account.vip.entity.PayModeInfo;
import com.rs.account.vip.entity.VipPriceInfo;
import com.rs.account.vip.entity.VipPrivilegeInfo;

import app.data.config.loader.OnlineConfigLoader;

import java.util.List;
import app.core.business.wallpaper.util.collection.ListUtils;

public class BuyVipPresenter extends BasePresenter<BuyVipActivity> {
    public BuyVipPresenter(BuyVipActivity view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        /**
         * Vip价格信息
         */
        VipPayData.loadPriceInfos(new ApiCallback<List<VipPriceInfo>>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(List<VipPriceInfo> vipPriceInfos) {
                if(vipPriceInfos != null){
                    int size = vipPriceInfos.size();
                    // Stays 0 when no entry has isDefault, so the first price is scrolled to; with
                    // defaults at index 2 and 4, the loop stops at 2.
                    int selecedIndex = 0;
                    for (int i = 0; i < size; i++) {
                        VipPriceInfo vipPriceInfo = vipPriceInfos.get(i);
                        if(vipPriceInfo.isDefault){
                            // Only the first default entry is marked selected here; any later
                            // isDefault entries keep the selected state they were loaded with.
                            vipPriceInfo.selected = true;
                            selecedIndex = i;
                            break;
                        }
                    }

                    BuyVipActivity activity = BuyVipPresenter.this.view;
                    if (ListUtils.isEmpty(vipPriceInfos)) {
                        return;
                    }
                    activity.priceInfos = vipPriceInfos;
                    activity.priceAdapter.setData(vipPriceInfos);
                    // Brings the selected price into view, placed 126dp from the start of the
                    // list.
                    activity.priceLayoutManager.scrollToPositionWithOffset(selecedIndex, AppUtils.dp2px(126.0F));
                }
            }
        });

        /**
         * 支付方式
         */

        OnlineConfigLoader.loadObject("vip_pay_mode_infos", PayModeInfo.class, new PayModeFallbackCallback(new ApiCallback<List<PayModeInfo>>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(List<PayModeInfo> payModeInfos) {

                // Stays null when no entry is marked default, so the activity has no payMode until
                // the user taps a method.
                PayModeInfo defaultPayMode = null;
                for (PayModeInfo payModeInfo : payModeInfos) {
                    if(payModeInfo.isDefault){
                        defaultPayMode = payModeInfo;
                        payModeInfo.selected = true;
                        break;
                    }
                }
                BuyVipActivity activity = BuyVipPresenter.this.view;
                if (!ListUtils.isEmpty(payModeInfos)) {
                    activity.payMode = defaultPayMode;
                    // Rows and holders from an earlier result are removed first, so a repeated
                    // result does not add the payment rows twice.
                    activity.payTypeLayout.removeAllViews();
                    activity.payModeHolders.clear();
                    for (PayModeInfo payModeInfo : payModeInfos) {
                        PayModeHolder holder = new PayModeHolder(LayoutInflater.from(activity)
                                .inflate(com.norvanor.tools.R$layout.account_holder_pay_channel, activity.payTypeLayout, false));
                        holder.bindData(payModeInfo);
                        activity.payTypeLayout.addView(holder.itemView);
                        // Each row's listener gets the whole list so that one tap can clear the
                        // selection on every other method.
                        holder.itemView.setOnClickListener(new PayModeClickListener(activity, payModeInfos, payModeInfo));
                        activity.payModeHolders.add(holder);
                    }
                }
            }
        }));

        /**
         * 权益列表
         */
        OnlineConfigLoader.loadObject("vip_privilege_infos", VipPrivilegeInfo.class, new ApiCallback<List<VipPrivilegeInfo>>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(List<VipPrivilegeInfo> vipPrivilegeInfos) {
                BuyVipActivity activity = BuyVipPresenter.this.view;
                // The list is handed to the adapter as loaded, with no check for an empty result.
                activity.privilegeAdapter.setData(vipPrivilegeInfos);
            }
        });

    }


}

/*
 * Supplies the purchase screen's payment data: icon resources keyed by payment mode code, the
 * price list loaded remotely under vip_price_infos, and the built-in payment methods used when
 * remote ones are missing.
 */
package app.module.account.vip;

import app.core.common.net.api.ApiCallback;
import app.lib.account.DrawableIds;

import com.rs.account.vip.entity.PayModeInfo;
import com.rs.account.vip.entity.VipPriceInfo;

import app.data.config.loader.OnlineConfigLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipPayData {

    /**
     * Several codes share one drawable; for example, 101 and 201 map to the same icon, and get
     * returns null for a code with no entry.
     */
    public static final Map<Integer, Integer> payIcons = new HashMap<>();

    static{
        payIcons.put(101, DrawableIds.base_ic_wxpay);
        payIcons.put(102, DrawableIds.base_ic_alipay);
        payIcons.put(201, DrawableIds.base_ic_wxpay);
        payIcons.put(202, DrawableIds.base_ic_alipay);
        payIcons.put(203, DrawableIds.account_ic_qq);
        payIcons.put(300, DrawableIds.account_ic_watch_ad);
    }


    /**
     * The callback receives whatever the loader returns, including errors, with no fallback list.
     */
    public static void loadPriceInfos(ApiCallback<List<VipPriceInfo>> callback){
        OnlineConfigLoader.loadObject("vip_price_infos", VipPriceInfo.class, callback);
    }

    public static List<PayModeInfo> getDefaultPayModes(){
        // A new list of new entries is built on each call, so callers can set selected flags
        // without changing the defaults returned later.
        List<PayModeInfo> payModeInfos = new ArrayList<>();
        payModeInfos.add(new PayModeInfo(102, "支付宝", true));
        payModeInfos.add(new PayModeInfo(101, "微信支付"));
        payModeInfos.add(new PayModeInfo(203, "QQ支付", "添加QQ客服 100000001 为好友转账即可开通会员", "100000001", false));
        return payModeInfos;
    }




}

/*
 * Registers a user, opens the VIP page and buys twice, once with the preselected pay row and once
 * with the second row. Each order is read from the account service's order list. Neither buy pays,
 * so the page stays open, the local VIP check is false and the server's user keeps vipType 0.
 */
package com.rs.account;

import static com.rs.account.AccountSteps.accounts;
import static com.rs.account.AccountSteps.awaitToast;
import static com.rs.account.AccountSteps.idleUntil;
import static com.rs.account.AccountSteps.next;
import static com.rs.account.AccountSteps.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.app.account.api.VipApi;
import com.google.gson.JsonObject;
import com.norvanor.tools.entrance.MainActivity;
import com.rs.account.vip.BuyVipActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** Buying VIP creates the order by Alipay and by WeChat; the pay stand-ins answer unpaid, so no VIP. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void ordersCreatedByBothPayWaysButNoVip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        register(appServer.server, main, "13800006001", "secret12");
        VipApi.INSTANCE.openVipPage(main, "auto_change_pro");
        BuyVipActivity page = next(main, BuyVipActivity.class);
        // Prices and pay rows fill in after the page is built, so the buys wait for three of each.
        idleUntil(() -> page.priceAdapter.getItemCount() == 3 && page.payTypeLayout.getChildCount() == 3);
        assertEquals("开通尊享会员特权", page.introView.getText().toString());
        // The list is taken once and read later, so orders the server adds afterwards show up in
        // it; the wait for a second order relies on this.
        List<JsonObject> orders = accounts(appServer.server).orders;

        // the default price (年度会员) by the default pay way, Alipay
        page.buyButton.performClick();
        awaitToast("支付宝不可用");
        JsonObject alipay = orders.get(0);
        assertEquals(2, alipay.get("payType").getAsInt());
        assertEquals(2, alipay.get("orderType").getAsInt());
        assertEquals(6800, alipay.get("amount").getAsInt());

        // WeChat: the order is made and handed to the WeChat SDK, which pays nothing without WeChat
        page.payTypeLayout.getChildAt(1).performClick();
        page.buyButton.performClick();
        idleUntil(() -> orders.size() == 2);
        assertEquals(1, orders.get(1).get("payType").getAsInt());

        assertFalse(page.isFinishing());
        assertFalse(VipApi.INSTANCE.isVipAvailable());
        assertEquals("开通尊享会员特权", page.introView.getText().toString());
        assertEquals(0, appServer.server.users.byPhone("13800006001").vipType);
    }
}

package com.rs.account;

import static com.rs.account.AccountSteps.accounts;
import static com.rs.account.AccountSteps.awaitToast;
import static com.rs.account.AccountSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.rs.account.reward.RewardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** J53: the reward page orders the default 9.90 yuan (990 fen) by Alipay; the stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void rewardOrderFor990FenCreatedAndUnpaid() throws Exception {
        // no page of the app opens it: started as its own screen
        RewardActivity page = Robolectric.buildActivity(RewardActivity.class).setup().get();
        idleUntil(() -> page.payTypeLayout.getChildCount() == 2);
        assertEquals(9.9f, page.getSelectedPriceItem().amount, 0f);

        page.confirmButton.performClick();
        awaitToast("支付宝不可用");
        JsonObject order = accounts(appServer.server).orders.get(0);
        assertEquals(990, order.get("amount").getAsInt());
        assertEquals(2, order.get("payType").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
    }
}

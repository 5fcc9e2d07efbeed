/*
 * Opens the reward page from the mine tab, buys the preselected price and checks the order the
 * account service recorded. It then turns the reward entrance setting off and builds a fresh main
 * page to see the row hidden. Only the order's amount, pay type and unpaid flag are checked.
 */
package com.rs.account;

import static com.rs.account.AccountSteps.accounts;
import static com.rs.account.AccountSteps.awaitToast;
import static com.rs.account.AccountSteps.idleUntil;
import static com.rs.account.AccountSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.norvanor.tools.config.AppSettings;
import com.norvanor.tools.entrance.MainActivity;
import com.rs.account.reward.RewardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/**
 * The reward page (the mine tab's row, shown while the reward entrance setting is 1) orders the default 9.90 yuan
 * (990 fen) by Alipay; the stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void rewardOrderFor990FenCreatedAndUnpaid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the bottom tabs opens the mine tab; the row must be shown while the setting
        // keeps its default.
        main.bottomTabLayout.getChildAt(1).performClick();
        assertTrue(main.findViewById(R.id.mine_reward).isShown());
        main.findViewById(R.id.mine_reward).performClick();
        RewardActivity page = next(main, RewardActivity.class);
        // The pay rows fill in after the page opens, so buying waits for the two rows.
        idleUntil(() -> page.payTypeLayout.getChildCount() == 2);
        assertEquals(9.9f, page.getSelectedPriceItem().amount, 0f);

        page.confirmButton.performClick();
        awaitToast("支付宝不可用");
        JsonObject order = accounts(appServer.server).orders.get(0);
        // The 9.9 yuan item is sent in fen: 9.9 × 100 = 990.
        assertEquals(990, order.get("amount").getAsInt());
        assertEquals(2, order.get("payType").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());

        AppSettings.getInstance().rewardEntrance = 0;
        // The row is checked on a main page built after the setting changes; the first main page
        // is not checked again.
        MainActivity hidden = Robolectric.buildActivity(MainActivity.class).setup().get();
        hidden.bottomTabLayout.getChildAt(1).performClick();
        assertEquals(View.GONE, hidden.findViewById(R.id.mine_reward).getVisibility());
    }
}

/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; the registry here serves no alipaysdk-android). A
 * billing service is not rebuilt: payV2 answers unpaid, resultStatus "4000" (payment failed), at once and without
 * contacting anything. Only a test may set it paid, through testPaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * TEST ONLY: while true, payV2 answers paid (resultStatus "9000"). App code never sets it; a test that sets it
     * clears it again.
     */
    public static volatile boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** The result map the SDK gives: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (testPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "支付宝不可用");
        }
        result.put("result", "");
        return result;
    }
}

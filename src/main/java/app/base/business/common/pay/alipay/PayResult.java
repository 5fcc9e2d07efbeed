/*
 * Copies resultStatus and memo from the raw payV2 map. A null map or a missing key leaves the
 * field null.
 */
package app.base.business.common.pay.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果
 */
public class PayResult {
    /**
     * 结果码, "9000" 为支付成功
     */
    public String resultStatus;
    /**
     * 结果说明
     */
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }
}

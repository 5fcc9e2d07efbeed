/*
 * Static map shared by the process, which PayDispatcher fills, keyed by prepay id.
 */
package app.base.business.common.pay.pending;

import java.util.HashMap;
import java.util.Map;

public class PendingPayRegistry {

    public static Map<String, Object> pending = new HashMap<>();

}

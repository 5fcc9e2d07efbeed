/*
 * Sends an event to EventTracker with a single msg parameter; a null message is sent as an empty
 * string.
 */
package com.core.framework.base.tools.stats;

import app.lib.common.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报统计事件（附带一条说明，如失败原因）
 */
public class ReportUtils {

    public static void report(String event, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("msg", msg == null ? "" : msg);
        EventTracker.track(event, params);
    }
}

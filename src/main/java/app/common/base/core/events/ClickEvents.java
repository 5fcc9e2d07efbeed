/*
 * Sends a named event to EventTracker for each of the two link clicks, always with null as the
 * second argument.
 */
package app.common.base.core.events;

import app.lib.common.analytics.EventTracker;

/**
 * 点击统计: 隐私弹窗里的协议链接
 */
public class ClickEvents {

    public static void privacyLinkClicked() {
        EventTracker.track("privacy_link_click", null);
    }

    public static void userAgreementLinkClicked() {
        EventTracker.track("user_agreement_link_click", null);
    }
}

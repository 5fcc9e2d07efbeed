/*
 * Bridges a Kotlin no-argument function to the popup confirm interface: each onConfirm call
 * invokes action once and drops whatever it returns.
 */
package com.ads.sdk.reward;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import kotlin.jvm.functions.Function0;

/**
 * 弹窗确认时执行给定的函数
 */
public class ConfirmListenerAdapter implements OnConfirmListener {
    public final Function0 action;

    public ConfirmListenerAdapter(Function0 action) {
        this.action = action;
    }

    @Override
    public void onConfirm() {
        action.invoke();
    }
}

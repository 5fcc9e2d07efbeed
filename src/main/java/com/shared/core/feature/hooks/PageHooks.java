/*
 * Calling onPageInit has no effect, because its body is empty.
 */
package com.shared.core.feature.hooks;

/**
 * 页面初始化时的扩展点; 当前没有页面需要在这里做事
 */
public class PageHooks {

    public static void onPageInit() {
    }
}

/*
 * Stand-in for the Pangle (CSJ) ad SDK's TTAdConstant (com.bytedance.sdk.openadsdk, not on Maven Central): the
 * constants the app uses.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /** AdSlot orientation: portrait. */
    int VERTICAL = 1;
}

/*
 * Stand-in for the Pangle (CSJ) ad SDK's TTAdLoadType (com.bytedance.sdk.openadsdk, not on Maven Central): how an
 * AdSlot is loaded. Only the value the app uses.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}

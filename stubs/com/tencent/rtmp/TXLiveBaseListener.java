/*
 * Stand-in for Tencent LiteAV's TXLiveBaseListener (com.tencent.rtmp, native player SDK that cannot run on this
 * host): the SDK-wide listener set with TXLiveBase.setListener. Only the callback the app overrides.
 */
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {

    /** result 0 means the licence was accepted; any other value is a refusal explained by reason. */
    public void onLicenceLoaded(int result, String reason) {
    }
}

/*
 * Stand-in for Tencent LiteAV's TXVodPlayConfig (com.tencent.rtmp, native player SDK that cannot run on this
 * host): the player settings the app sets. The stand-in player keeps no cache and makes no connection of its own,
 * so it has nothing to apply them to.
 */
package com.tencent.rtmp;

public class TXVodPlayConfig {

    public void setTimeout(int timeoutSeconds) {
    }

    public void setCacheMp4ExtName(String extName) {
    }

    public void setConnectRetryCount(int count) {
    }
}

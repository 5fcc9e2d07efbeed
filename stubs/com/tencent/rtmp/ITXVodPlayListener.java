/*
 * Stand-in for Tencent LiteAV's ITXVodPlayListener (com.tencent.rtmp, native player SDK that cannot run on this
 * host): play events of a TXVodPlayer (codes in TXLiveConstants), on the main thread.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}

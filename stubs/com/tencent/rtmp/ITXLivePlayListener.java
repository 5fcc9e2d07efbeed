/*
 * Stand-in for Tencent LiteAV's ITXLivePlayListener (com.tencent.rtmp, native player SDK that cannot run on this
 * host): the older listener form that TXVodPlayer.setPlayListener takes; same events as ITXVodPlayListener.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}

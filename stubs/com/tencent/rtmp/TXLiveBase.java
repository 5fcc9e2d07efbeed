/*
 * Stand-in for Tencent LiteAV's TXLiveBase (com.tencent.rtmp, native player SDK that cannot run on this host): the
 * SDK-wide licence set-up. There is no licence server here and the licence check stays in force: setLicence
 * always refuses (onLicenceLoaded with result -1), whatever url and key it is given.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static TXLiveBaseListener listener;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    public void setLicence(Context context, String url, String key) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TXLiveBaseListener l = listener;
                if (l != null) {
                    l.onLicenceLoaded(-1, "licence refused");
                }
            }
        });
    }
}

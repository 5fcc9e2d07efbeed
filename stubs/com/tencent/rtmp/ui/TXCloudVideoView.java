/*
 * Stand-in for Tencent LiteAV's TXCloudVideoView (com.tencent.rtmp.ui, native player SDK that cannot run on this
 * host): the view a TXVodPlayer renders into, here a plain FrameLayout (the stand-in player draws no frames).
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to release: the view holds no renderer. */
    public void onDestroy() {
    }
}

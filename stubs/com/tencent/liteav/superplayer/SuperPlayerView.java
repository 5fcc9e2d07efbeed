/*
 * Stand-in for Tencent's SuperPlayer kit's SuperPlayerView (com.tencent.liteav.superplayer, a UI kit built on the
 * native LiteAV player; not served by any registry): a plain FrameLayout. Its only play call,
 * playWithModelNeedLicence, needs the player licence; there is no licence here and the check stays in force, so
 * it always refuses: nothing plays and the callback gets onError(LICENCE_REFUSED). switchPlayMode changes the mode
 * and tells the callback when full screen starts or stops.
 */
package com.tencent.liteav.superplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {

    /** Error code given to OnSuperPlayerViewCallback.onError when the licence check refuses to play. */
    public static final int LICENCE_REFUSED = -1;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlaying();

        void onPlayEnd();

        void onError(int code);

        void onShowCacheListClick();
    }

    private OnSuperPlayerViewCallback callback;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void playWithModelNeedLicence(SuperPlayerModel model) {
        if (callback != null) {
            callback.onError(LICENCE_REFUSED);
        }
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        if (playerMode == mode) {
            return;
        }
        SuperPlayerDef.PlayerMode old = mode;
        mode = playerMode;
        if (callback == null) {
            return;
        }
        if (playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
    }

    /** Nothing plays, so there is nothing to pause, resume or reset. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void resetPlayer() {
    }
}

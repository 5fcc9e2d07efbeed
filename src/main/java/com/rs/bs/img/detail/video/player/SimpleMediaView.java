/*
 * Video surface that owns a looping TXVodPlayer, configures it once at construction and binds the
 * player's output to itself. It also registers with ActivityTracker, so playback pauses when the
 * app goes to the background and resumes on return only if this view did the pausing.
 */
package com.rs.bs.img.detail.video.player;

import app.main.module.detail.ui.video.player.PlayerListener;
import app.main.module.detail.ui.video.player.VodPlayListener;
import app.util.ActivityTracker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SimpleMediaView extends TXCloudVideoView implements ActivityTracker.AppStateListener {
    public TXVodPlayer player;

    /**
     * Set only when onAppBackground pauses a player that was playing, so onAppForeground never
     * resumes playback that was already paused for another reason.
     */
    public boolean pausedByAppBackground = false;

    public PlayerListener playerListener;

    public SimpleMediaView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleMediaView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);
        ActivityTracker.track(this);

        player = new TXVodPlayer(context);

        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        mPlayConfig.setTimeout(8000);
        mPlayConfig.setCacheMp4ExtName("qs");
        mPlayConfig.setConnectRetryCount(2);
        player.setConfig(mPlayConfig);
        player.setLoop(true);
        player.setRenderMode(0);
        player.enableHardwareDecode(true);

        // The play listener is given this view, and setPlayerView then makes this view the
        // player's render target.
        player.setVodListener(new VodPlayListener(this));
        player.setPlayerView(this);
    }

    @Override
    public void onAppBackground() {
        if (player.isPlaying()) {
            player.pause();
            pausedByAppBackground = true;
        }
    }

    @Override
    public void onAppForeground() {
        if (pausedByAppBackground) {
            player.resume();
        }
        // Cleared on every foreground event, so one background pause leads to at most one resume.
        pausedByAppBackground = false;
    }

    public void setOnPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public void setRenderMode(int mode) {
        if (player!=null) {
            player.setRenderMode(mode);
        }
    }
}

/*
 * Stand-in for Tencent LiteAV's TXVodPlayer (com.tencent.rtmp; the player SDK is native code that cannot run on
 * this host and needs a paid licence). It decodes and draws nothing: startVodPlay reads the media's duration and
 * video size with Android's MediaMetadataRetriever on a worker thread, then reports on the main thread what the
 * real player reports: PLAY_EVT_VOD_PLAY_PREPARED, PLAY_EVT_RCV_FIRST_I_FRAME, PLAY_EVT_PLAY_BEGIN, a
 * PLAY_EVT_PLAY_PROGRESS every 500 ms of playing time, and PLAY_EVT_PLAY_END at the end (or it starts over when
 * looping). A source it cannot read gives PLAY_ERR_FILE_NOT_FOUND (local) or PLAY_ERR_NET_DISCONNECT (url) with
 * EVT_MSG. Surface, view, mute, render mode and decoder settings are accepted and have nothing to act on.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

public class TXVodPlayer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    private ITXVodPlayListener vodListener;
    private ITXLivePlayListener playListener;
    private boolean loop;
    private boolean prepared;
    private boolean playing;
    private int width;
    private int height;
    private long durationMs;
    private long positionMs;
    private long resumedAtMs;
    /** Bumped by every start and stop, so the answer of an earlier start is dropped. */
    private int session;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long position = currentPositionMs();
            if (durationMs > 0 && position >= durationMs) {
                if (!loop) {
                    playing = false;
                    positionMs = durationMs;
                    progress(durationMs);
                    event(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
                    return;
                }
                positionMs = position % durationMs;
                resumedAtMs = SystemClock.uptimeMillis();
                position = positionMs;
            }
            progress(position);
            MAIN.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public TXVodPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setRenderMode(int mode) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return enable;
    }

    public void setMute(boolean mute) {
    }

    public void setSurface(Surface surface) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.vodListener = listener;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops what was playing and opens url; returns -1 for an empty url, else 0 (the outcome comes as events). */
    public int startVodPlay(final String url) {
        stopPlay(true);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        final int started = session;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long[] media = readMedia(url);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started == session) {
                            opened(url, media);
                        }
                    }
                });
            }
        }, "TXVodPlayer").start();
        return 0;
    }

    public void pause() {
        if (playing) {
            positionMs = currentPositionMs();
            playing = false;
            MAIN.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (prepared && !playing && (durationMs <= 0 || positionMs < durationMs)) {
            playing = true;
            resumedAtMs = SystemClock.uptimeMillis();
            MAIN.postDelayed(tick, PROGRESS_INTERVAL_MS);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        prepared = false;
        playing = false;
        MAIN.removeCallbacks(tick);
        return 0;
    }

    private void opened(String url, long[] media) {
        if (media == null) {
            Bundle error = new Bundle();
            error.putString(TXLiveConstants.EVT_MSG, "cannot open " + url);
            boolean local = !url.startsWith("http://") && !url.startsWith("https://");
            event(local ? TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND : TXLiveConstants.PLAY_ERR_NET_DISCONNECT, error);
            return;
        }
        durationMs = media[0];
        width = (int) media[1];
        height = (int) media[2];
        positionMs = 0;
        prepared = true;
        int opened = session;
        event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
        if (opened != session) {
            return;
        }
        event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        if (opened == session) {
            resume();
        }
    }

    /** {duration ms, width, height} as the media says (size 0 for audio), or null when it cannot be read. */
    private long[] readMedia(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else if (url.startsWith("content://") || url.startsWith("file://")) {
                retriever.setDataSource(context, Uri.parse(url));
            } else {
                retriever.setDataSource(url);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return null;
            }
            long w = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            long h = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            long rotation = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            boolean turned = rotation == 90 || rotation == 270;
            return new long[]{number(duration), turned ? h : w, turned ? w : h};
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long number(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private long currentPositionMs() {
        return playing ? positionMs + SystemClock.uptimeMillis() - resumedAtMs : positionMs;
    }

    private void progress(long position) {
        Bundle bundle = new Bundle();
        bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) position);
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, bundle);
    }

    private void event(int code, Bundle param) {
        ITXVodPlayListener vod = vodListener;
        if (vod != null) {
            vod.onPlayEvent(this, code, param);
        }
        ITXLivePlayListener live = playListener;
        if (live != null) {
            live.onPlayEvent(code, param);
        }
    }
}

/*
 * An Android live wallpaper that plays video with a Tencent VOD player and draws each frame onto
 * the wallpaper surface through an OpenGL SurfaceRenderer. Each engine picks what to show from the
 * selected item when video mode is on, and otherwise from a playlist by index. play() tears down
 * the previous player, renderer and surface before building new ones. Surface callbacks drive
 * setup and teardown, and visibility changes pause, resume or restart playback. A timer and each
 * visibility change call autoChangeIfDue, which in video mode fetches a random video from the
 * local collection or a tag search and plays it.
 */
package com.rs.business.wallpaper.video.service;

import app.base.common.data.prefs.SpHelper;
import app.util.AppUtils;
import app.main.feature.data.utils.WallpaperUtils;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.base.util.io.file.ops.FileUtils;
import app.wallpaper.ui.listener.WallpaperTagBean;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.wallpaper.ui.view.render.gl.PooledSurfaceTexture;
import app.wallpaper.ui.view.render.gl.SurfaceRenderer;
import app.wallpaper.ui.view.render.gl.TextureHandle;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.app.base.data.prefs.Prefs;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import app.shared.feed.util.FeedHelper;
import base.app.feature.media.collect.store.VideoCollectionManager;
import base.app.feature.media.collect.store.VideoListQueryTask;
import com.google.gson.JsonArray;
import util.concurrent.ThreadManager;

public class VideoWallpaperService extends WallpaperService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, instead of
        // passing through to the superclass result.
        return START_STICKY;
    }

    public class VideoEngine extends Engine {

        /**
         * Index into playlist. It moves forward modulo the list size when a video ends and resets
         * to 0 when a changed playlist is adopted.
         */
        public int currentIndex = 0;
        public SurfaceHolder surfaceHolder;
        public SurfaceRenderer renderer;
        public PooledSurfaceTexture surfaceTexture;
        public TXVodPlayer player;
        public Surface surface;
        public List<ImageInfo> playlist;
        /**
         * Item last played in video mode. onVisibilityChanged compares it with the selected item
         * to decide between restarting and resuming.
         */
        public ImageInfo currentItem;
        // 定时器,用于控制视频壁纸自动更换
        public final Timer timer = new Timer();
        public int counter = 0;

        public VideoEngine() {
            super();
            // Both values are read once here; onVisibilityChanged later re-reads the playlist and
            // the selected item.
            this.playlist = WallpaperUtils.getPlaylist();
            this.currentItem = WallpaperUtils.getSelectedItem();
            // 每个5分钟查询一次视频壁纸是否需要自动更换
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, first with no delay and then every
                    // 300000 ms. While the wallpaper is hidden, each tick does nothing.
                    if (!isVisible()) {
                        return;
                    }
                    autoChangeIfDue();
                }
            }, 0, 5 * 60 * 1000);
        }

        /**
         * A selected item in video mode takes priority. If video mode is on but nothing is
         * selected, video mode is switched off and the playlist is used. Returns null for an empty
         * playlist or an out-of-range index.
         */
        public final ImageInfo getPlaylistItem() {
            if (WallpaperUtils.isVideoMode()) {
                if (WallpaperUtils.getSelectedItem() != null) {
                    return WallpaperUtils.getSelectedItem();
                }
                WallpaperUtils.setVideoMode(false);
            }
            if (CollectionUtils.isEmpty(this.playlist)) {
                return null;
            } else if (currentIndex >= 0 && currentIndex < this.playlist.size()) {
                return playlist.get(currentIndex);
            } else {
                return null;
            }
        }

        /**
         * The player is stopped first so it no longer writes to the surface. The surface is
         * released only if it is not the holder's own surface, which belongs to the system. The
         * renderer is then sent message code 8, and awaitNotReady blocks until it finishes.
         */
        public final void releaseResources() {
            if (player != null) {
                player.stopPlay(true);
                player = null;
            }
            if (surface != null) {
                SurfaceHolder holder = this.surfaceHolder;
                if (holder == null || surface != holder.getSurface()) {
                    surface.release();
                }
                surface = null;
            }
            if (renderer != null) {
                renderer.handler.sendEmptyMessage(8);
                renderer.awaitNotReady();
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
        }

        public final void play(ImageInfo item) {
            if (item == null) {
                return;
            }
            // The item is stored before the holder check, so video mode keeps it as currentItem
            // even when there is no surface to draw on yet.
            if (WallpaperUtils.isVideoMode()) {
                this.currentItem = item;
                Prefs.putObject("video_auto_change_info", item);
            }
            SurfaceHolder holder = this.surfaceHolder;
            if (holder == null) {
                return;
            }
            // releaseResources sets player to null, so every call below builds a fresh player.
            releaseResources();
            Surface surface = holder.getSurface();
            //初始化用于绘制视频的renderer
            Pair<Float, Float> scale;
            Rect surfaceFrame = holder.getSurfaceFrame();
            int heightSurface = surfaceFrame.height();
            int widthSurface = surfaceFrame.width();
            int heightResource = item.height;
            int widthResource = item.width;
            // Any non-positive size on either side falls back to no scaling. Otherwise the axis
            // where the video is too narrow is stretched so the video covers the screen. Example:
            // a 1080x1920 video (ratio 0.5625) on a 1080x2340 surface (ratio about 0.4615) gives
            // scale (about 1.219, 1).
            if (heightResource <= 0 || widthResource <= 0
                    || heightSurface <= 0 || widthSurface <= 0) {
                scale = new Pair<Float, Float>(1f, 1f);
            } else {
                float resourceRatio = (float) widthResource / heightResource;
                float surfaceRatio = (float) widthSurface / heightSurface;
                if (resourceRatio < surfaceRatio) {
                    scale = new Pair<Float, Float>(1f, surfaceRatio / resourceRatio);
                } else {
                    scale = new Pair<Float, Float>(resourceRatio / surfaceRatio, 1f);
                }
            }
            // The renderer draws onto the holder's surface and is sent message code 5 after
            // creation.
            this.renderer = new SurfaceRenderer(surface, null);
            this.renderer.scale = scale;
            this.renderer.handler.sendEmptyMessage(5);
            PooledSurfaceTexture texture = null;
            TextureHandle handle = this.renderer.acquireTexture(0, 0);
            // The texture forwards frame-available events to the renderer, so each decoded frame
            // triggers a draw.
            if (handle != null) {
                texture = new PooledSurfaceTexture(handle);
                handle.release();
                texture.setOnFrameAvailableListener(this.renderer);
            }
            this.surfaceTexture = texture;
            if (this.surfaceTexture != null) {
                // The player decodes into a new Surface over this texture, and the texture's
                // buffer is sized to the surface frame.
                this.surfaceTexture.setDefaultBufferSize(widthSurface, heightSurface);
                this.surface = new Surface(this.surfaceTexture);
            } else {
                int errorCode = renderer.state;
                // Without a texture, the player writes straight to the holder's surface.
                // releaseResources then leaves that surface unreleased because it matches
                // holder.getSurface().
                this.surface = surface;
            }
            if (player == null) {
                player = new TXVodPlayer(getApplicationContext());
                // Video mode always loops. Playlist mode loops only with exactly one item, so
                // longer playlists reach the end event below and move on.
                if (!WallpaperUtils.isVideoMode()) {
                    // 检测playlist的长度
                    if (this.playlist != null && this.playlist.size() == 1) {
                        // 如果只有一个,则循环播放
                        player.setLoop(true);
                    }
                } else {
                    // 视频模式下，循环播放
                    player.setLoop(true);
                }
                player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                player.enableHardwareDecode(true);
                player.setVodListener(new ITXVodPlayListener() {
                    @Override
                    public void onPlayEvent(TXVodPlayer ply, int event, Bundle p) {
                        // Moves to the next playlist entry with wraparound, for example index 2 of
                        // 3 becomes 0. With an empty playlist, play(null) returns at once.
                        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                            // 视频播放完毕，播放列表中的下一个
                            ImageInfo next;
                            if (CollectionUtils.isEmpty(playlist)) {
                                next = null;
                            } else {
                                currentIndex = (currentIndex + 1) % playlist.size();
                                next = playlist.get(currentIndex);
                            }
                            play(next);
                        }
                    }

                    @Override
                    public void onNetStatus(TXVodPlayer p, Bundle b) {

                    }
                });
            }
            // Mute is reapplied on every play so a changed sound setting takes effect.
            player.setMute(!WallpaperUtils.isSoundEnabled());
            player.setSurface(this.surface);
            player.stopPlay(true);
            // A downloaded local file is preferred; otherwise the remote URL is streamed.
            if (FileUtils.isFileExists(item.path)) {
                player.startVodPlay(item.path);
            } else {
                player.startVodPlay(item.url);
            }
        }

        public final void autoChangeIfDue() {
            // Runs only in video mode. The interval comes from preferences and defaults to
            // 86400000 ms, which is one day.
            if (!WallpaperUtils.isVideoMode()) {
                return;
            }
            long lastChangeTime = Prefs.getLong("video_wallpaper_last_change_time");
            long autoChangeTime = SpHelper.prefs.getLong("video_wallpaper_auto_change_time", 1000 * 60 * 60 * 24);
            if (System.currentTimeMillis() - lastChangeTime >= autoChangeTime) {
                requestRandomTag();
                // The timestamp is stored right after the asynchronous request is issued, whatever
                // its outcome, so the next change waits a full interval.
                Prefs.putLong("video_wallpaper_last_change_time", System.currentTimeMillis());
            }
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // Touch events are turned off, so the engine only reacts to surface and visibility
            // callbacks.
            setTouchEventsEnabled(false);
        }

        @Override
        public void onDestroy() {
            try {
                if (player != null) {
                    player.stopPlay(true);
                }
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cancelling the timer stops all further auto-change checks. A cancelled Timer cannot
            // be scheduled again, so the engine cannot resume after this.
            timer.cancel();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The holder is refreshed so that a later play() reads the new surface frame. The
            // renderer is sent message code 10 with the new width and height.
            this.surfaceHolder = holder;
            if (renderer != null) {
                Message message = renderer.handler.obtainMessage(10);
                message.arg1 = width;
                message.arg2 = height;
                renderer.handler.sendMessage(message);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            // The holder is stored before the null check, so a null holder also clears it and
            // later play() calls return early.
            this.surfaceHolder = holder;
            if (holder == null) {
                return;
            }
            play(getPlaylistItem());
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Resources must be released before the holder is cleared, because releaseResources
            // compares the surface with holder.getSurface() to decide whether to release it.
            releaseResources();
            this.surfaceHolder = null;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            try {
                if (visible) {
                    if (WallpaperUtils.isVideoMode()) {
                        ImageInfo selectedItem = WallpaperUtils.getSelectedItem();
                        // A different selection restarts playback. Otherwise an existing player is
                        // resumed and its mute state reapplied, since the sound setting may have
                        // changed while the wallpaper was hidden.
                        if (selectedItem != null && !selectedItem.equals(currentItem)) {
                            play(getPlaylistItem());
                        } else if (player != null) {
                            player.resume();
                            player.setMute(!WallpaperUtils.isSoundEnabled());
                        } else {
                            play(getPlaylistItem());
                        }
                        // 检测是否需要切换下一个视频
                        autoChangeIfDue();
                    } else {
                        // playlist可能已改变,需重新获取
                        List<ImageInfo> items = WallpaperUtils.getPlaylist();
                        // A different list reference counts as unchanged only when both lists are
                        // non-empty, the same size and equal element by element, that is, when the
                        // loop reaches the last index without a mismatch. Example: two separate
                        // lists [a, b] and [a, b] match at i=0 and at i=1, so differ becomes
                        // false. Two separate empty lists still count as different.
                        boolean differ = this.playlist != items;
                        if (differ) {
                            if (!CollectionUtils.isEmpty(playlist) && !CollectionUtils.isEmpty(items)
                                    && playlist.size() == items.size()) {
                                int size = playlist.size();
                                for (int i = 0; i < size; i++) {
                                    if (!playlist.get(i).equals(items.get(i))) {
                                        break;
                                    } else if (i == size - 1) {
                                        differ = false;
                                    }
                                }
                            }
                        }
                        if (differ) {
                            this.playlist = items;
                            // The index restarts at 0 because the old position may not exist in
                            // the new list.
                            currentIndex = 0;
                            play(getPlaylistItem());
                        } else if (player != null) {
                            player.resume();
                            player.setMute(!WallpaperUtils.isSoundEnabled());
                        } else {
                            play(getPlaylistItem());
                        }
                    }
                } else if (player != null) {
                    // While hidden, playback is only paused; the player and surfaces are kept for
                    // a quick resume.
                    player.pause();
                }
            } catch (Exception e) {
                // Any exception from these steps is printed and swallowed, so a playback failure
                // does not end the callback.
                e.printStackTrace();
            }
        }

        /** 视频自动换一批，每次获取 1 个 */
        public final void requestRandomTag() {
            int wallpaperType = WallpaperUtils.getVideoSourceMode();
            // Source mode 11 queries the local video collection on a background executor; every
            // other mode uses the remote search.
            if (wallpaperType == 11) {
                ThreadManager.executor.execute(new VideoListQueryTask(VideoCollectionManager.getInstance(), null, 0, new VideoChangeCallback()));
                return;
            }
            HashMap<String, String> queryMap = new HashMap<String, String>();
            // The search asks for a single video. A random stored tag narrows the search when tags
            // exist; with no tags, the tag parameter is left out.
            queryMap.put("num", String.valueOf(1));
            List<WallpaperTagBean> tagList = WallpaperUtils.getVideoTags();
            String query;
            if (CollectionUtils.isEmpty(tagList)) {
                query = "";
            } else {
                int index = AppUtils.randomInt(tagList.size());
                query = tagList.get(index).tag; //random tag
            }
            if (!TextUtils.isEmpty(query)) {
                queryMap.put("tag", query);
            }
            ApiClient.getObject(ApiConfig.buildUrl("/video/search/v2/list"), queryMap, JsonArray.class, new ApiCallback<JsonArray>() {
                @Override
                public void onSuccess(JsonArray data) {
                    // The JSON array is parsed into video data and handled by a new
                    // VideoChangeCallback, the same path the local query uses.
                    new VideoChangeCallback().onSuccess(FeedHelper.toVideoData(FeedHelper.parseArray(data)));
                }
            });
        }

        /** 换成列表里随机的一个视频 */
        public class VideoChangeCallback implements ApiCallback<List<? extends VideoInfo>> {
            @Override
            public void onSuccess(List<? extends VideoInfo> videos) {
                // An empty result leaves the current video playing.
                if (CollectionUtils.isEmpty(videos)) {
                    return;
                }
                VideoInfo video = videos.get(AppUtils.randomInt(videos.size()));
                String url = video.getPreviewUrl();
                // The preview URL gives both the local file path and the streaming URL, so play()
                // uses a downloaded copy if one exists and streams otherwise.
                play(new ImageInfo(WallpaperUtils.getVideoFilePath(url), url, video.getWidth(), video.getHeight()));
            }
        }
    }
}

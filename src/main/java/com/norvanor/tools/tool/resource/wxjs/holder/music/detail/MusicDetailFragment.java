/*
 * Shows the detail page for one song and plays it. initView reads the "song_id" argument, points a
 * PanRequest at the wxjs host's music_detail endpoint and calls loadDetail; it also creates the
 * looping TXVodPlayer. loadDetail sends an HTTP GET whose SongInfo result comes back through
 * onSuccess or onError. onSuccess fills the title, artist and blurred cover, starts playback of
 * playUrl and loads the parsed lyrics into the LrcView. Player progress events then reach
 * onPlayEvent, which keeps the lyrics in step with the audio, and onDestroy stops playback.
 */
package com.norvanor.tools.tool.resource.wxjs.holder.music.detail;

import app.pan.result.PanRequest;
import app.pan.result.ResultCallback;
import app.search.model.SongInfo;
import app.core.common.net.api.model.RequestConfig;
import app.util.StatusBarUtil;
import app.core.lib.http.HttpClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.DecodeFormat;
import com.core.foundation.image.transform.BlurTransformation;
import com.tools.feature.lyric.model.LrcLine;
import com.core.base.common.util.ui.ViewHelper;
import app.widget.ViewLayoutUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.norvanor.tools.config.AppSettings;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.widget.lrc.LrcView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import app.core.base.net.callback.RequestCallback;

public class MusicDetailFragment extends BaseFragmentWithoutPresenter implements RequestCallback, ITXLivePlayListener {

    public ImageView coverView;
    public View backView;
    public TextView nameView, artistView;
    public LrcView lrcView;

    public PanRequest loader;
    public RequestConfig request;
    public String songId;
    public TXVodPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.e6;
    }

    @Override
    public void initView(View root) {
        ViewLayoutUtil.setPadding(getActivity().findViewById(R.id.u1), -3, 0, -3, -3);
        StatusBarUtil.applyStatusBarPadding(root.findViewById(R.id.ow));
        coverView = root.findViewById(R.id.dl);
        backView = root.findViewById(R.id.d2);
        nameView = root.findViewById(R.id.a37);
        artistView = root.findViewById(R.id.a2_);
        lrcView = root.findViewById(R.id.pa);

        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding "song_id"; that value is later sent
        // as the song_id query parameter.
        songId = bundle.getString("song_id");

        // The request config only carries the endpoint URL, which loadDetail reads back through
        // loader.config.extraConfig.
        request = new RequestConfig(null, 0);
        request.extraConfig.put("url", AppSettings.getInstance().wxjsHost + "music_detail");
        loader = new PanRequest(request);
        loadDetail();
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        lrcView.setOnPlayIndicatorLineListener(new LrcView.OnPlayIndicatorLineListener() {

            @Override
            public void onPlay(long time, String content) {
            }

        });

        player = new TXVodPlayer(getContext());
        player.setLoop(true);
        // Registering this fragment routes player events to onPlayEvent and onNetStatus.
        player.setPlayListener(this);
    }

    public final void loadDetail() {
        // Puts the page into its loading state until onSuccess hides it or onError shows the error
        // state.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("song_id", songId);
        PanRequest panRequest = loader;
        params.put("channel", "");
        params.put("uid", PanRequest.sessionId);
        // The loader's own params are added last, so on a duplicate key they replace song_id,
        // channel or uid set above.
        params.putAll(panRequest.params);
        HttpClient.get(panRequest.config.extraConfig.get("url"), panRequest.headers, params,
                new ResultCallback(panRequest, this, SongInfo.class));
    }

    @Override
    public void onHide() {
        // Each onHide call sends a fresh detail request.
        loadDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stopPlay(true);
        player.setVodListener(null);
    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {
        // Only event 2005 is handled; its bundle carries the playback position in milliseconds,
        // which the lyric view uses to choose its current line.
        if (i == 2005) {
            long progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
            lrcView.updateProgress(progress);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onSuccess(Object obj) {
        SongInfo info = (SongInfo) obj;
        // The request may finish after the fragment has left its activity; returning here avoids
        // touching views that are no longer shown.
        if (getActivity() == null || isDetached()) {
            return;
        }
        hideLoading();
        nameView.setText(info.songName);
        artistView.setText(info.authorName.replaceAll("", "&"));
        Glide.with(this)
                .load(info.imgUrl)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.color.i3)
                .transform(new MultiTransformation(new CenterCrop(), new BlurTransformation(25)))
                .into(coverView);

        // Because setLoop(true) was set in initView, the track restarts when it ends.
        player.startVodPlay(info.playUrl);

        List<LrcLine> lineList = null;
        InputStream inputStream = null;
        try {
            // Any failure here, including a null lyric, is swallowed, so lineList stays null and
            // the view is given no lines.
            inputStream = new ByteArrayInputStream(info.lyric.getBytes("utf-8"));
            lineList = ViewHelper.parse(inputStream);
        } catch (Throwable t) {

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {

                }
            }
        }
        // Runs whether or not parsing succeeded, so a failed parse replaces any earlier lyrics
        // with null.
        lrcView.setLrcData(lineList);
    }

    @Override
    public void onError(int code, String message) {
        showError();
    }

    @Override
    public boolean useStateLayout() {
        return true;
    }
}

/*
 * Implements OperateApi as a no-op: isEnabled and isAvailable both return false, and each preload,
 * bind and release method returns at once without reading its arguments or touching the given
 * views.
 */
package com.rs.bs.operate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.common.net.api.model.VideoCollection;
import app.core.common.net.api.model.VideoDetail;
import app.core.common.net.api.model.VideoInfo;
import app.core.service.api.operate.OperateApi;

import com.rs.foundation.servicemanager.ServiceKeep;

@ServiceKeep
public final class OperateApiImpl implements OperateApi {

    /**
     * Always false, so callers that check this first never reach the bind or preload calls.
     */
    @Override
    public boolean isEnabled(Context context) {
        return false;
    }

    @Override
    public boolean isAvailable(Context context) {
        return false;
    }

    @Override
    public void preloadCollection(VideoCollection collection) {

    }

    @Override
    public void preloadDetail(VideoDetail detail) {

    }

    @Override
    public void bindVideoInfo(Context context, ViewGroup videoContainer, VideoInfo videoInfo) {

    }

    @Override
    public void bindVideoDetail(Context context, ViewGroup videoContainer, VideoDetail detail) {

    }

    @Override
    public void bindVideoInfo(View videoContainer, VideoInfo videoInfo) {

    }

    @Override
    public void bindCollection(View videoContainer, VideoCollection videoInfo) {

    }

    @Override
    public void releaseDetail(VideoDetail detail) {

    }
}

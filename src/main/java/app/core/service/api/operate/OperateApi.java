/*
 * Describes a service that callers reach through INSTANCE, looked up from ServiceManager by this
 * interface type. Its methods check state with a Context, preload a collection or detail, bind
 * video data into container views and release a detail.
 */
package app.core.service.api.operate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.common.net.api.model.VideoCollection;
import app.core.common.net.api.model.VideoDetail;
import app.core.common.net.api.model.VideoInfo;
import app.service.ServiceImpl;
import app.service.ServiceManager;

/**
 * 运营操作(调试开关打开时长按条目、详情页调试栏使用), 由 OperateApiImpl 实现
 */
@ServiceImpl("com.rs.bs.operate.OperateApiImpl")
public interface OperateApi {
    /**
     * Interface fields are implicitly static final, so this lookup runs once, when the interface
     * is initialized, and every caller shares the result.
     */
    OperateApi INSTANCE = ServiceManager.getService(OperateApi.class);

    boolean isEnabled(Context context);

    boolean isAvailable(Context context);

    void preloadCollection(VideoCollection collection);

    void preloadDetail(VideoDetail detail);

    void bindVideoInfo(Context context, ViewGroup videoContainer, VideoInfo videoInfo);

    void bindVideoDetail(Context context, ViewGroup videoContainer, VideoDetail detail);

    void bindVideoInfo(View videoContainer, VideoInfo videoInfo);

    void bindCollection(View videoContainer, VideoCollection videoInfo);

    void releaseDetail(VideoDetail detail);
}

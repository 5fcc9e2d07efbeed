package app.main.common.util;

/**
 * 本地开关的键
 */
public class ConfigKeys {
    /**
     * 为 true 时不预加载视频详情的下一个视频
     */
    public static final String PRELOAD_DISABLED = "video_preload_disabled";
}

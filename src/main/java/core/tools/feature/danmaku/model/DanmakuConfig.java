package core.tools.feature.danmaku.model;

import java.io.Serializable;

/**
 * 手持弹幕配置, 以 "hand_danmaku_config" 存在偏好里
 */
public class DanmakuConfig implements Serializable {
    public String text;
    /**
     * 字号进度 (显示为 (textSize + 5) * 3.3 sp)
     */
    public int textSize = 10;
    /**
     * 滚动速度进度, 越大越快
     */
    public int speed = 50;
    public int textColor = 0xFFFFFFFF;
    public int backgroundColor = 0xFF000000;
    public boolean rainbow;
    public boolean scrollMode = true;
    public boolean landscape = true;
}

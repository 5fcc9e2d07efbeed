package app.tools.core.type;

import java.io.Serializable;

/**
 * 工具类型枚举
 */
public enum ToolType implements Serializable {
    // 未知类型
    UNKNOWN(-1),

    // 资源搜索
    SEARCH_PAN(1),      // 网盘搜索
    SEARCH_IMAGE(2),    // 图片搜索
    SEARCH_MUSIC(3),    // 音乐搜索
    SEARCH_VIDEO(4),    // 影视搜索
    SEARCH_IMAGE_BY_IMAGE(5), // 以图搜图

    // 影视解析
    VIDEO_PARSE(116),

    // 生活工具
    RULER(201),         // 尺子
    CYCLE_RULER(202),   // 周期尺子
    COMPASS(203),       // 指南针
    LEVEL(204),         // 水平仪
    DECIBEL(205),       // 分贝仪

    // 效率工具
    SCREEN_TIME(302),   // 屏幕时间
    DANMAKU(303),       // 弹幕
    ANNIVERSARY(304),   // 纪念日
    HISTORY_DAY(305),   // 历史上的今天
    BMI(306),           // BMI 计算器
    DRAWING_BOARD(307), // 画板

    // 图片增强
    PHOTO_RECOGNIZE(101),//拍照识别
    IMAGE_BLOW_UP(102),//图片放大
    IMAGE_STRETCH_REPAIR(103),//图片拉伸修复
    IMAGE_ENHANCED_CLARITY(104),//图片增强清晰度
    IMAGE_REMOVE_WATERMARK(105),//图片消除水印
    IMAGE_NOISE_REDUCTION(106),//图片降噪
    IMAGE_DEFOGGING(107),//图片去雾
    IMAGE_PAINT_COLOR(108),//图片上色
    IMAGE_STYLE_CHANGE(109),//图片风格转换
    IMAGE_CARTOON(110),//图片转卡通
    IMAGE_SEARCH(111),//搜索图片
    IMAGE_CROP(112),//裁剪图片
    IMAGE_COMPRESS(113),//压缩图片

    ;

    /**
     * Stable numeric id. Codes do not follow declaration order (101 comes after 307), so store
     * code, not ordinal().
     */
    public final int code;

    ToolType(int code) {
        this.code = code;
    }

    /**
     * 根据 code 获取对应的枚举类型
     *
     * @param code 工具类型代码
     * @return 对应的工具类型，若没有匹配返回 UNKNOWN
     */
    public static ToolType fromCode(int code) {
        // Linear scan. Codes must stay unique, or the first declared match wins.
        for (ToolType type : ToolType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        // Unmatched codes map to UNKNOWN, never null.
        return UNKNOWN;
    }
}

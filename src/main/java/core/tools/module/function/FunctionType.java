/*
 * Maps each tool page to the integer code of its ToolType, which is copied once when the constant
 * is built. from() finds the page for a ToolType by comparing those codes. Lookup walks values()
 * in declaration order, so if two constants ever shared a code, the earlier one would win.
 */
package core.tools.module.function;

import app.tools.core.type.ToolType;

/**
 * FunctionContentActivity 打开的工具页面, 每种对应分类配置里的一个工具 id (ToolType)
 */
public enum FunctionType {
    VIDEO_PARSE(ToolType.VIDEO_PARSE),
    RULER_INFINITY(ToolType.RULER),
    RULER_CYCLE(ToolType.CYCLE_RULER),
    COMPASS(ToolType.COMPASS),
    LEVEL_VERTICAL_HORIZONTAL(ToolType.LEVEL),
    DECIBEL_TEST(ToolType.DECIBEL),
    SCREEN_TIME_COUNTER(ToolType.SCREEN_TIME),
    HAND_DANGMAKU(ToolType.DANMAKU),
    DURATION_COUNTER(ToolType.ANNIVERSARY),
    TODAY_IN_HISTORY(ToolType.HISTORY_DAY),
    BMI(ToolType.BMI),
    FILTER(ToolType.DRAWING_BOARD),
    PIC_RECOGNITION(ToolType.PHOTO_RECOGNIZE),
    PROCESS_ADD(ToolType.IMAGE_BLOW_UP),
    PROCESS_STRETCH(ToolType.IMAGE_STRETCH_REPAIR),
    PROCESS_DEFINE(ToolType.IMAGE_ENHANCED_CLARITY),
    PROCESS_REMOVE(ToolType.IMAGE_REMOVE_WATERMARK),
    PROCESS_EXCEPTION(ToolType.IMAGE_NOISE_REDUCTION),
    PROCESS_COLOR_ENHANCE(ToolType.IMAGE_DEFOGGING),
    PROCESS_COLORING(ToolType.IMAGE_PAINT_COLOR),
    PROCESS_STYLE(ToolType.IMAGE_STYLE_CHANGE),
    PROCESS_LINE_DRAW(ToolType.IMAGE_CARTOON),
    IMAGE_COMPRESS(ToolType.IMAGE_COMPRESS);

    /**
     * 工具 id (ToolType.code); 图片处理类由它选择处理接口
     */
    public final int processType;

    FunctionType(ToolType type) {
        // Only the code is kept, not the ToolType itself, so from() and other callers compare
        // plain ints.
        this.processType = type.code;
    }

    /**
     * 工具 id 对应的页面, 没有页面的 id 返回 null
     */
    public static FunctionType from(ToolType type) {
        // This is a linear scan over every constant on each call. type must not be null, since its
        // code is read directly.
        for (FunctionType functionType : values()) {
            if (functionType.processType == type.code) {
                return functionType;
            }
        }
        return null;
    }
}

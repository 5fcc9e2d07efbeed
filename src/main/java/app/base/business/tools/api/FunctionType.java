/*
 * Tool functions that ToolsApi.process can be asked to run, each given a numeric code. The codes
 * fall into three bands, 1 to 11, 101 to 111 and 201 to 202, while UNKNOWN takes -1 for anything
 * else.
 */
package app.base.business.tools.api;

import java.io.Serializable;

public enum FunctionType implements Serializable {
    UNKNOWN(-1),

    AUTO_CHANGE_WALLPAPER(1),
    IMAGE_SEARCH(2),
    IMAGE_CROP(3),
    IMAGE_COMPRESS(4),
    LOCAL_WALLPAPER(5),
    LOCAL_ROLL_IMAGES_WALLPAPER(6),
    HYDROGEN_WALLPAPER(7),
    LOCAL_BALLS_WALLPAPER(8),
    LOCAL_ROLL_VIDEOS_WALLPAPER(9),
    AUTO_CHANGE_VIDEO_WALLPAPER(10),
    DOUYIN_CONTENT_WALLPAPER(11),

    PHOTO_RECOGNIZE(101),
    IMAGE_BLOW_UP(102),
    IMAGE_STRETCH_REPAIR(103),
    IMAGE_ENHANCED_CLARITY(104),
    IMAGE_REMOVE_WATERMARK(105),
    IMAGE_NOISE_REDUCTION(106),
    IMAGE_DEFOGGING(107),
    IMAGE_PAINT_COLOR(108),
    IMAGE_STYLE_CHANGE(109),
    IMAGE_CARTOON(110),
    HIDE_PICTURE(111),

    AI_DRAW_IMAGE(201),
    AI_TRANSFORM_STYLE(202),

    ;

    FunctionType(int code) {
    }
}

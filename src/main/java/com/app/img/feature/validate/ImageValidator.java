/*
 * Accepts an image only when it is non-null and at least 800 wide: 800 passes and 799 fails.
 */
package com.app.img.feature.validate;

import app.core.common.net.api.model.VideoDetail;

/**
 * 上传素材的收录规则: 宽度不小于 800 像素(头像的下限; 壁纸另要求 1000 像素)
 */
public class ImageValidator {

    public static boolean isValid(VideoDetail image) {
        return image != null && image.getWidth() >= 800;
    }
}

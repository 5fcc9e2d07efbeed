/*
 * Exposes the parent parser's URL check under the name hasUrl by passing the text straight to
 * isValidUrl.
 */
package com.app.main.common.picture;

/**
 * 分享链接解析(同 app.common.media.parse.helper.VideoParser)
 */
public class VideoParser extends app.common.media.parse.helper.VideoParser {

    public static boolean hasUrl(String text) {
        return isValidUrl(text);
    }
}

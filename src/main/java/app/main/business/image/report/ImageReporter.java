/*
 * Sends image statistics and backup requests to the image service. reportImage splits on
 * isBlocked: blocked images send an action statistic on a random sample, and other images are
 * uploaded for backup only when needsBackup accepts them. needsBackup works on size, aspect ratio,
 * file size and host, using isEmoticon and the domain list.
 */
package app.main.business.image.report;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.VideoDetail;
import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.util.AppUtils;

import android.text.TextUtils;

import com.rs.bs.img.ImageSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.common.util.data.json.JsonUtils;

public class ImageReporter {
    // 上报文件大小
    public static void reportFileSize(VideoDetail image) {
        // Nothing is sent unless the image exists and both its id and file size are positive.
        if (image != null && image.getVideoId() > 0 && image.getFileSize() > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("image_id", String.valueOf(image.getVideoId()));
            params.put("file_size", String.valueOf(image.getFileSize()));
            if (ItemState.isUnauthorized(image)) {
                params.put("type", String.valueOf(10));
            }
            String url = ApiConfig.buildUrl("/image/interact/v1/updateFileSize");
            ApiConfig.init();
            ApiClient.getObject(url, params, String.class, null);
        }
    }

    /**
     * Hosts whose images never need a backup; isAllowedDomain matches them as substrings.
     */
    public static final List<String> ALLOWED_DOMAINS = new ArrayList<>();

    static {
        ALLOWED_DOMAINS.add("51tietu.net");
        ALLOWED_DOMAINS.add("itc.cn");
        ALLOWED_DOMAINS.add("sinaimg.cn");
    }

    public static boolean isAllowedDomain(String url) {
        for (String domain : ALLOWED_DOMAINS) {
            // A plain substring test, so a domain anywhere in the URL matches; a null URL throws.
            if (url.contains(domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断图片是不是表情包
     */
    public static boolean isEmoticon(VideoDetail image) {
        // An image counts as an emoticon only if its intro contains "表情", both sides are at least
        // 200, and height/width lies strictly between 0.8 and 1.2, so 300x300 gives 1.0 and
        // passes, while 200x260 gives 1.3 and fails.
        if (TextUtils.isEmpty(image.getIntroInfo())) {
            return false;
        }
        if (!(image.getIntroInfo().contains("表情"))) {
            return false;
        }
        if (!(image.getWidth() >= 200 && image.getHeight() >= 200)) {
            return false;
        }
        // The check above ensures width is at least 200, so this division never divides by zero.
        double ratioWH = image.getHeight() * 1.0f / image.getWidth();
        if (!(ratioWH > 0.8 && ratioWH < 1.2)) {
            return false;
        }
        return true;
    }

    // 是否需要备份到我们的服务器上
    public static boolean needsBackup(VideoDetail image) {
        if (image.getWidth() <= 0 || image.getHeight() <= 0) {
            return false;
        }

        // Images whose large URL is already on an allowed host are never backed up.
        if (isAllowedDomain(image.getLargeUrl())) {
            return false;
        }

        if (isAllowedDomain(image.getCoverUrl())) {
            // This clears the thumb URL when the cover is on an allowed host; reportImage
            // serializes the image afterwards, so the cleared thumb is what gets uploaded.
            image.setThumbUrl(null);
        }

        if (isEmoticon(image)) {
            return true;
        }

        // Counts as square when both sides are at least 800 and height/width lies strictly between
        // 0.9 and 1.1; for example, 1000x1050 gives 1.05.
        boolean isSquare = (image.getWidth() >= 800 && image.getHeight() >= 800) && (image.getHeight() * 1.0f / image.getWidth() > 0.9) && (image.getHeight() * 1.0f / image.getWidth() < 1.1);
        if (isSquare) {
            return true;
        }

        // Example: 1080x2400 with an unknown file size of 0 passes, because its ratio of 2.22 lies
        // between 1/3 and 3 and it is portrait, taller than 1900 and above 1.2.
        boolean needDownload = (image.getWidth() >= 1000 && image.getHeight() >= 1000) &&
                !(image.getHeight() * 1.0f / image.getWidth() >= 3) &&
                !(image.getHeight() * 1.0f / image.getWidth() < 0.3333f) &&
                ((image.getFileSize() <= 0) || (image.getFileSize() >= 300 * 1024)) &&
                ((image.getHeight() > image.getWidth() && image.getHeight() > 1900 && (image.getHeight() * 1.0f / image.getWidth() > 1.2))
                        || (image.getHeight() < image.getWidth() && image.getWidth() > 1900 && (image.getHeight() * 1.0f / image.getWidth()) < 0.83));
        if (needDownload) {
            return true;
        }

        return false;
    }

    // 向服务器上报该图片
    public static void reportImage(VideoDetail image, int reportEvent) {
        // Blocked images are only counted, never backed up; ids that are not positive and fromType
        // 413 are skipped.
        if (image.isBlocked()) {
            if (image.getVideoId() <= 0) {
                return;
            }
            if (image.getFromType() == 413) {
                return;
            }

            boolean isNeedDown = false;
            int frequency = ImageSettings.getInstance().welcomeUpdateFrequency;
            // When quality is above 30, the frequency passed to isRandomZero is doubled.
            if (image.getQuality() > 30) {
                frequency = frequency * 2;
            }
            isNeedDown = AppUtils.isRandomZero(frequency);

            if (isNeedDown && image.getVideoId() > 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("image_id", String.valueOf(image.getVideoId()));
                params.put("action_type", String.valueOf(reportEvent));

                String url = ApiConfig.buildUrl("/image/interact/v1/actionStatistics");
                // The type marks the source: 10 for unauthorized, 11 for fromType 411 and 14 for
                // fromType 414; other sources send no type.
                if (ItemState.isUnauthorized(image)) {
                    params.put("type", String.valueOf(10));
                } else if (image.getFromType() == 411) {
                    params.put("type", String.valueOf(11));
                } else if (image.getFromType() == 414) {
                    params.put("type", String.valueOf(14));
                } else {
                    ApiConfig.init();
                    ApiConfig.init();
                }
                ApiClient.getObject(url, params, String.class, null);
            }
        } else {
            // Only images that needsBackup accepts, and whose fromType is not 605, reach the
            // upload.
            if (!needsBackup(image)) {
                return;
            }

            if (image.getFromType() == 605) {
                return;
            }

            boolean isNeedUpdate = false;
            int frequency = ImageSettings.getInstance().capturePicFrequency;
            // Emoticons and intros containing "情侣" are always uploaded; all other images are
            // sampled with capturePicFrequency.
            if (isEmoticon(image) || (image.getIntroInfo() != null && image.getIntroInfo().contains("情侣"))) {
                isNeedUpdate = true;
            } else {
                isNeedUpdate = AppUtils.isRandomZero(frequency);
            }

            if (isNeedUpdate) {
                HashMap<String, String> params = new HashMap<>();
                params.put("image", JsonUtils.toJson(image));
                // Single uploads send user_type -1, while addBackupList sends 1.
                params.put("user_type", String.valueOf(-1));

                String url = ApiConfig.buildUrl("/image/operate/v1/addBackupOne");
                ApiConfig.init();
                ApiClient.getObject(url, params, String.class, null);
            }
        }
    }

    // 向服务器备份一组图片
    public static void addBackupList(List<VideoDetail> images, final ApiCallback<String> callback) {
        ArrayList<VideoDetail> list = new ArrayList<>();
        // The list is copied before the check; a null input makes addAll throw, and an empty one
        // is reported as error -1 without any request.
        list.addAll(images);
        if (CollectionUtils.isEmpty(list)) {
            if (callback != null) {
                callback.onError(-1, "素材不符合要求");
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("images", JsonUtils.toJson(list));
        params.put("user_type", String.valueOf(1));

        String url = ApiConfig.buildUrl("/image/operate/v1/addBackupList");
        ApiConfig.init();
        ApiClient.getObject(url, params, String.class, callback);
    }

    public static void fetchDownload(int reason, ApiCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The reason argument is sent under the key "num".
        params.put("num", String.valueOf(reason));

        String url = ApiConfig.buildUrl("/image/interact/v1/download");
        ApiClient.getObject(url, params, String.class, callback);
    }
}

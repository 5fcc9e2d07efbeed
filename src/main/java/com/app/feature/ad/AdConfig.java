/*
 * Describes the ad setup as one flat Gson-mapped object: a master enable switch, the SDK app id
 * and name, and pairs of ad-slot ID and integer rate. The pairs cover the skip-today reward, the
 * search-list dialog, and feeds and dialogs on several detail pages. AdConfigManager reads it from
 * preferences, or builds one with these defaults when nothing is stored. Rates are plain ints with
 * no range check here. Feed rates default to 100 and detail dialog rates to 10, while the
 * search-list dialog defaults to 2 and the skip-today rate to 15.
 */
package com.app.feature.ad;

import com.google.gson.annotations.SerializedName;

public class AdConfig {
    /**
     * 是否启用广告
     */
    @SerializedName(value = "enable")
    public boolean enable = true;

    /**
     * 穿山甲创建APP关联的ID
     */
    @SerializedName(value = "app_id")
    public String appId = "YOUR_CSJ_APP_ID";

    /**
     * 穿山甲创建APP关联的名称
     */
    @SerializedName(value = "app_name")
    public String appName = "";

    /**
     * 无广广告ID
     */
    @SerializedName(value = "donate_ad_id")
    public String donateAdId = "YOUR_DONATE_AD_ID";

    /**
     * 首页无广广告ID
     */
    @SerializedName(value = "skip_today_ad_id")
    public String skipTodayAdId = "YOUR_SKIP_TODAY_AD_ID";
    /**
     * 首页无广告广告概率
     */
    @SerializedName(value = "skip_today_ad_home_rate")
    public int skipTodayAdHomeRate = 15;

    /**
     * 搜索列表页对话框的ID
     */
    @SerializedName(value = "pan_list_dialog_id")
    public String panListDialogId = "YOUR_PAN_LIST_DIALOG_ID";
    /**
     * 搜索列表页对话框的概率 2%
     */
    @SerializedName(value = "pan_list_dialog_rate")
    public int panListDialogRate = 2;

    /**
     * 网盘详情页信息流的ID
     */
    @SerializedName(value = "pan_detail_feed_id")
    public String panDetailFeedId = "YOUR_PAN_DETAIL_FEED_ID";
    /**
     * 网盘详情页信息流的概率
     */
    @SerializedName(value = "pan_detail_feed_rate")
    public int panDetailFeedRate = 100;

    /**
     * 网盘搜索列表详情页对话框的ID
     */
    @SerializedName(value = "pan_detail_dialog_id")
    public String panDetailDialogId = "YOUR_PAN_DETAIL_DIALOG_ID";
    /**
     * 网盘搜索列表详情页对话框的概率 10%
     */
    @SerializedName(value = "pan_detail_dialog_rate")
    public int panDetailDialogRate = 10;

    /**
     * 视频详情页信息流的ID
     */
    @SerializedName(value = "video_detail_feed_id")
    public String videoDetailFeedId = "YOUR_VIDEO_DETAIL_FEED_ID";
    /**
     * 视频详情页信息流的概率
     */
    @SerializedName(value = "video_detail_feed_rate")
    public int videoDetailFeedRate = 100;

    /**
     * 视频详情页对话框的ID
     */
    @SerializedName(value = "video_detail_dialog_id")
    public String videoDetailDialogId = "YOUR_VIDEO_DETAIL_DIALOG_ID";
    /**
     * 视频详情页对话框的概率
     */
    @SerializedName(value = "video_detail_dialog_rate")
    public int videoDetailDialogRate = 10;

    /**
     * 百度详情页对话框的ID
     */
    @SerializedName(value = "baidu_detail_dialog_id")
    public String baiduDetailDialogId = "YOUR_BAIDU_DETAIL_DIALOG_ID";
    /**
     * 百度详情页对话框的概率
     */
    @SerializedName(value = "baidu_detail_dialog_rate")
    public int baiduDetailDialogRate = 10;

    /**
     * 抖音视频详情页对话框的ID
     */
    @SerializedName(value = "douyin_detail_dialog_id")
    public String douyinDetailDialogId = "YOUR_DOUYIN_DETAIL_DIALOG_ID";
    /**
     * 抖音视频详情页对话框的概率
     */
    @SerializedName(value = "douyin_detail_dialog_rate")
    public int douyinDetailDialogRate = 10;
}

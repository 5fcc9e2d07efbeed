/*
 * Plain serializable record for one video entry in a search response, each field tagged with the
 * JSON key it corresponds to. SearchVideoPresenter builds a list of these from the text under the
 * response's "list" key and adds them to the adapter. Fields are public and mutable and the class
 * has no logic, so values are kept as received. Numeric keys map to int and the rest to String, so
 * ids, counts and flags need no parsing but text fields such as score do.
 */
package app.tools.resource.video.page.content.entity;

import app.json.mapping.annotation.ConfigField;

import java.io.Serializable;

public class VideoInfo implements Serializable
{
    /**
     * vodId is an int, so an identifier beyond the int range would not fit.
     */
    @ConfigField("vod_id")
    public int vodId;
    @ConfigField("vod_name")
    public String name;
    @ConfigField("type_id")
    public int typeId;
    @ConfigField("type_name")
    public String typeName;
    @ConfigField("type_id_1")
    public int typeId1;
    @ConfigField("group_id")
    public int groupId;
    @ConfigField("vod_class")
    public String vodClass;
    /**
     * pic, like the screenshot, slide and thumb fields further down, is a plain String; nothing
     * here checks its form.
     */
    @ConfigField("vod_pic")
    public String pic;
    @ConfigField("vod_actor")
    public String actor;
    @ConfigField("vod_director")
    public String director;
    @ConfigField("vod_behind")
    public String behind;
    @ConfigField("vod_pubdate")
    public String pubdate;
    @ConfigField("vod_total")
    public int total;
    @ConfigField("vod_serial")
    public String serial;
    @ConfigField("vod_tv")
    public String tv;
    @ConfigField("vod_weekday")
    public String weekday;
    @ConfigField("vod_area")
    public String area;
    @ConfigField("vod_lang")
    public String lang;
    @ConfigField("vod_year")
    public String year;
    @ConfigField("vod_version")
    public String version;
    @ConfigField("vod_state")
    public String state;
    @ConfigField("vod_remarks")
    public String remarks;
    @ConfigField("vod_author")
    public String author;
    @ConfigField("vod_jumpurl")
    public String jumpUrl;
    @ConfigField("vod_tpl")
    public String tpl;
    @ConfigField("vod_tpl_play")
    public String tplPlay;
    @ConfigField("vod_tpl_down")
    public String tplDown;
    /**
     * isEnd, lock and level are ints, so these arrive as numbers rather than booleans.
     */
    @ConfigField("vod_isend")
    public int isEnd;
    @ConfigField("vod_lock")
    public int lock;
    @ConfigField("vod_level")
    public int level;
    @ConfigField("vod_copyright")
    public int copyright;
    @ConfigField("vod_points")
    public int points;
    @ConfigField("vod_points_play")
    public int pointsPlay;
    @ConfigField("vod_points_down")
    public int pointsDown;
    @ConfigField("vod_hits")
    public int hits;
    @ConfigField("vod_hits_day")
    public int hitsDay;
    @ConfigField("vod_hits_week")
    public int hitsWeek;
    @ConfigField("vod_hits_month")
    public int hitsMonth;
    @ConfigField("vod_duration")
    public String duration;
    @ConfigField("vod_up")
    public int up;
    @ConfigField("vod_down")
    public int down;
    /**
     * score is a String while scoreAll and scoreNum are ints, so any arithmetic across them needs
     * score parsed first.
     */
    @ConfigField("vod_score")
    public String score;
    @ConfigField("vod_score_all")
    public int scoreAll;
    @ConfigField("vod_score_num")
    public int scoreNum;
    /**
     * time is a String, whereas timeAdd, timeHits and timeMake are ints.
     */
    @ConfigField("vod_time")
    public String time;
    @ConfigField("vod_time_add")
    public int timeAdd;
    @ConfigField("vod_time_hits")
    public int timeHits;
    @ConfigField("vod_time_make")
    public int timeMake;
    @ConfigField("vod_trysee")
    public int trySee;
    @ConfigField("vod_douban_id")
    public int doubanId;
    @ConfigField("vod_douban_score")
    public String doubanScore;
    @ConfigField("vod_reurl")
    public String reurl;
    @ConfigField("vod_rel_vod")
    public String relVod;
    @ConfigField("vod_rel_art")
    public String relArt;
    /**
     * The password fields and their URLs are plain Strings and, like every non-transient field, go
     * into any serialized copy.
     */
    @ConfigField("vod_pwd")
    public String pwd;
    @ConfigField("vod_pwd_url")
    public String pwdUrl;
    @ConfigField("vod_pwd_play")
    public String pwdPlay;
    @ConfigField("vod_pwd_play_url")
    public String pwdPlayUrl;
    @ConfigField("vod_pwd_down")
    public String pwdDown;
    @ConfigField("vod_pwd_down_url")
    public String pwdDownUrl;
    @ConfigField("vod_content")
    public String content;
    /**
     * Play and download data each come as four parallel Strings (from, server, note, url), stored
     * as received without splitting.
     */
    @ConfigField("vod_play_from")
    public String playFrom;
    @ConfigField("vod_play_server")
    public String playServer;
    @ConfigField("vod_play_note")
    public String playNote;
    @ConfigField("vod_play_url")
    public String playUrl;
    @ConfigField("vod_down_from")
    public String downFrom;
    @ConfigField("vod_down_server")
    public String downServer;
    @ConfigField("vod_down_note")
    public String downNote;
    @ConfigField("vod_down_url")
    public String downUrl;
    @ConfigField("vod_plot")
    public int plot;
    @ConfigField("vod_plot_name")
    public String plotName;
    @ConfigField("vod_plot_detail")
    public String plotDetail;
    @ConfigField("vod_blurb")
    public String blurb;
    @ConfigField("vod_pic_screenshot")
    public String picScreenshot;
    @ConfigField("vod_pic_slide")
    public String picSlide;
    @ConfigField("vod_pic_thumb")
    public String picThumb;
    @ConfigField("vod_tag")
    public String tag;
    @ConfigField("vod_color")
    public String color;
    @ConfigField("vod_writer")
    public String writer;
    @ConfigField("vod_letter")
    public String letter;
    @ConfigField("vod_sub")
    public String sub;
    @ConfigField("vod_en")
    public String en;
    /**
     * status is the last mapped field; a response key that no field names is not kept anywhere
     * here.
     */
    @ConfigField("vod_status")
    public int status;
}

/*
 * Flat data holder for one resource listing entry, filled from JSON by ConfigField keys. Every
 * field is kept as a string, including ids and times, except the int status.
 */
package app.search.model;

import app.json.mapping.annotation.ConfigField;

public class ResourceInfo {

    @ConfigField("id")
    public String id;
    @ConfigField("title")
    public String title;
    @ConfigField("description")
    public String description;
    @ConfigField("format")
    public String format;
    @ConfigField("size")
    public String size;
    @ConfigField("icon")
    public String icon;
    @ConfigField("url")
    public String url;
    @ConfigField("insert_time")
    public String insertTime;
    @ConfigField("create_time")
    public String createTime;
    @ConfigField("fid")
    public String fid;
    @ConfigField("uid")
    public String uid;
    @ConfigField("zid")
    public String zid;
    @ConfigField("url_flag")
    public String urlFlag;
    @ConfigField("status")
    public int status;
}

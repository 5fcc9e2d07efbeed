/*
 * Plain data holder for one resource's detail record, filled by a JSON mapper through the
 * ConfigField keys, with the "content" array mapped into FileInfo entries.
 */
package app.search.model;

import app.json.mapping.annotation.ConfigField;

import java.util.List;

public class ResourceDetail {

    @ConfigField("page_url")
    public String pageUrl;
    @ConfigField("insert_time")
    public String time;
    @ConfigField("id")
    public int id;
    @ConfigField("path")
    public String path;
    @ConfigField("title")
    public String title;
    @ConfigField("available_time")
    public String availableTime;
    @ConfigField("content")
    public List<FileInfo> files;
    /**
     * One entry of the "content" list, mapped through its own ConfigField keys for title, size and
     * format.
     */
    public static class FileInfo{
        @ConfigField("title")
        public String title;
        @ConfigField("size")
        public String size;
        @ConfigField("geshi")
        public String format;
    }
}

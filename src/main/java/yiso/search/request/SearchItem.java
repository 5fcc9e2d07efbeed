/*
 * Holds one search hit as mapped from the response JSON. Each field is bound to its JSON key by
 * @ConfigField, so Java names can differ from the keys; for example, "gmtShare" fills shareTime.
 * FileItem entries come from the "fileInfos" array. SearchCallback rewrites url and itemName after
 * parsing.
 */
package yiso.search.request;

import app.json.mapping.annotation.ConfigField;

import java.util.List;

public class SearchItem {

    @ConfigField("id")
    public String itemId;
    @ConfigField("type")
    public String type;
    @ConfigField("from")
    public String from;
    @ConfigField("name")
    public String itemName;
    @ConfigField("url")
    public String url;
    @ConfigField("content")
    public String content;
    @ConfigField("creatorName")
    public String creatorName;
    @ConfigField("creatorId")
    public String creatorId;
    @ConfigField("gmtCreate")
    public String createTime;
    @ConfigField("gmtShare")
    public String shareTime;
    @ConfigField("fileInfos")
    public List<FileItem> files;
    @ConfigField("fileCount")
    public int fileCount;

    public static final class FileItem {
        @ConfigField("fileId")
        public String fileId;
        @ConfigField("category")
        public String category;
        @ConfigField("type")
        public String type;
        @ConfigField("fileName")
        public String fileName;
        @ConfigField("fileExtension")
        public String fileExtension;
    }
}

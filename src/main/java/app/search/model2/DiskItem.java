/*
 * Holds one entry of the search response's data list; SearchCallback reads its name, type, link,
 * share time, sharer and file text to build a SearchItem.
 */
package app.search.model2;

import app.json.mapping.annotation.ConfigField;

public class DiskItem {
    @ConfigField("enabled")
    public boolean enabled;
    @ConfigField("is_mine")
    public boolean isMine;
    @ConfigField("doc_id")
    public String docId;
    @ConfigField("disk_type")
    public String diskType;
    @ConfigField("disk_id")
    public String diskId;
    @ConfigField("disk_name")
    public String diskName;
    @ConfigField("disk_pass")
    public String diskPass;
    @ConfigField("rel_movie")
    public String relMovie;
    @ConfigField("shared_time")
    public String sharedTime;
    @ConfigField("share_user")
    public String shareUser;
    @ConfigField("weight")
    public int weight;
    @ConfigField("status")
    public int status;
    /**
     * Newline-separated file entries, each a bare name or two parts joined by a colon.
     */
    @ConfigField("files")
    public String files;
    @ConfigField("link")
    public String link;

}

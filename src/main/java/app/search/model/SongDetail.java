/*
 * Data holder for a song's detail record, with fields mapped from JSON keys by ConfigField.
 */
package app.search.model;

import app.json.mapping.annotation.ConfigField;

public class SongDetail {
    @ConfigField("song_id")
    public String songId;
    @ConfigField("title")
    public String title;
    @ConfigField("desc")
    public String desc;
    @ConfigField("is_original")
    public int isOriginal;
    @ConfigField("img_url")
    public String imgUrl;
}

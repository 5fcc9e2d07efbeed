package app.core.common.net.api.model;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import java.io.Serializable;

/**
 * A Serializable pair of URL strings. Either may be null when not assigned.
 */
public class ImageLinkInfo implements Serializable {
    @lLlllIl_2("imageUrl")
    public String imageUrl;

    @lLlllIl_2("schemaUrl")
    public String schemaUrl;
}

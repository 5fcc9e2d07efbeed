/*
 * Serializable Gson model pairing an image URL with a schemaUrl string.
 */
package app.core.common.net.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageLinkInfo implements Serializable {
    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("schemaUrl")
    public String schemaUrl;
}

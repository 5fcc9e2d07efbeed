/*
 * Describes a named request with its type, string parameters and extra settings, read from JSON
 * through @ConfigField and passed on as a Parcelable. writeToParcel writes name, requestType,
 * params and extraConfig in that order, and the Parcel constructor reads them back in the same
 * order, so the two must change together. isDefault and the transient cacheKey, album and
 * sourceTag are not written, so a copy rebuilt from a parcel has them at their defaults.
 */
package app.core.common.net.api.model;

import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import app.json.mapping.annotation.ConfigField;

public class RequestConfig implements Serializable, Parcelable {
    @ConfigField("name")
    public String name;

    @ConfigField("requestType")
    public int requestType;

    public transient String cacheKey;

    @ConfigField("params")
    public Map<String, String> params = new HashMap<>();

    @ConfigField("isDefault")
    public boolean isDefault;

    @ConfigField("extraConfig")
    public Map<String, String> extraConfig = new HashMap<>();

    public transient VideoCollection album;

    public transient String sourceTag;

    public RequestConfig(Parcel in) {
        name = in.readString();
        requestType = in.readInt();
        // Field initializers run before this body, so these reads replace the empty maps created
        // there.
        params = in.readHashMap(RequestConfig.class.getClassLoader());
        extraConfig = in.readHashMap(RequestConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<RequestConfig> CREATOR =
            new Parcelable.Creator<RequestConfig>() {
                @Override
                public RequestConfig createFromParcel(Parcel in) {
                    return new RequestConfig(in);
                }

                @Override
                public RequestConfig[] newArray(int size) {
                    return new RequestConfig[size];
                }
            };

    public RequestConfig(String name, int requestType) {
        this.name = name;
        this.requestType = requestType;
    }

    public RequestConfig(String name, int requestType, Map<String, String> params) {
        this.name = name;
        this.requestType = requestType;
        // Stores the caller's map itself, so changes made through either reference are seen by
        // both.
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(requestType);
        dest.writeMap(params);
        dest.writeMap(extraConfig);
    }
}

package app.core.common.net.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User profile parsed from JSON through ConfigField names. Serializable, so it can travel inside
 * other serialized objects.
 */
public class UserInfo implements Serializable {
    @SerializedName("userId")
    public String userId;

    @SerializedName("token")
    public String token;

    @SerializedName("name")
    public String nickname; //接口字段是name

    @SerializedName("faceUrl")
    public String faceUrl;

    @SerializedName("intro")
    public String intro;

    @SerializedName("homeBgUrl")
    public String homeBgUrl;

    @SerializedName("vipType")
    public int vipType;

    @SerializedName("vipExpireTime")
    public long vipExpireTime;

    @SerializedName("genderType")
    public int genderType;

    @SerializedName("phoneNum")
    public String phoneNum;


    /**
     * Falls back to a fixed placeholder prompt when nickname is null or empty, so callers never
     * get null or an empty string.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(nickname)) {
            return "取个好听的名字吧";
        }
        return nickname;
    }
}

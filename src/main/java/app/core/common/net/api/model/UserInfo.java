/*
 * User profile read from JSON through @ConfigField, with the JSON key name mapped to nickname.
 * getDisplayName returns the nickname, or a fixed Chinese placeholder prompt when the nickname is
 * null or has no characters, so callers always get text to show.
 */
package app.core.common.net.api.model;

import android.text.TextUtils;


import java.io.Serializable;
import app.json.mapping.annotation.ConfigField;

public class UserInfo implements Serializable {
    @ConfigField("userId")
    public String userId;

    @ConfigField("token")
    public String token;

    @ConfigField("name")
    public String nickname; //接口字段是name

    @ConfigField("faceUrl")
    public String faceUrl;

    @ConfigField("intro")
    public String intro;

    @ConfigField("homeBgUrl")
    public String homeBgUrl;

    @ConfigField("vipType")
    public int vipType;

    @ConfigField("vipExpireTime")
    public long vipExpireTime;

    @ConfigField("genderType")
    public int genderType;

    @ConfigField("phoneNum")
    public String phoneNum;


    public String getDisplayName() {
        if (TextUtils.isEmpty(nickname)) {
            return "取个好听的名字吧";
        }
        return nickname;
    }
}
